/*
 * Holds typed references to the three views of the R.layout.row_breeding_type layout under a
 * CoordinatorLayout root. bind looks up two TextView fields and an ExtendedFloatingActionButton by
 * id, in that order. It constructs the instance only if all three are found; otherwise it throws a
 * NullPointerException naming the first missing id. Both inflate overloads build the tree and
 * delegate to bind.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class RowBreedingTypeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Assigned from R.id._breeding_name, and BreedingNumber from R.id._breeding_number. The field
   * names keep the capital letters they are declared with.
   */
  @NonNull
  public final TextView BreedingName;

  @NonNull
  public final TextView BreedingNumber;

  @NonNull
  public final ExtendedFloatingActionButton btnAdd;

  private RowBreedingTypeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView BreedingName, @NonNull TextView BreedingNumber,
      @NonNull ExtendedFloatingActionButton btnAdd) {
    this.rootView = rootView;
    this.BreedingName = BreedingName;
    this.BreedingNumber = BreedingNumber;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowBreedingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBreedingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the root is added to it by
    // addView after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.row_breeding_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBreedingTypeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id._breeding_name;
      TextView BreedingName = rootView.findViewById(id);
      if (BreedingName == null) {
        break missingId;
      }

      id = R.id._breeding_number;
      TextView BreedingNumber = rootView.findViewById(id);
      if (BreedingNumber == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ExtendedFloatingActionButton btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all three lookups succeed. A root of
      // another type therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new RowBreedingTypeBinding((CoordinatorLayout) rootView, BreedingName, BreedingNumber,
          btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
