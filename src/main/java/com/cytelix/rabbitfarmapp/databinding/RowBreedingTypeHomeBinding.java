/*
 * Holds typed references to the views of the R.layout.row_breeding_type_home layout. It looks up
 * the same three ids (_breeding_name, _breeding_number, btn_add) as RowBreedingTypeBinding, but
 * inside this layout. bind resolves them in that order, builds the instance only when all three
 * exist, and otherwise throws a NullPointerException naming the first missing id. The inflate
 * overloads only build the tree and call bind.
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

public final class RowBreedingTypeHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Read from R.id._breeding_name inside row_breeding_type_home. Sharing an id with the other
   * breeding row layout does not clash, because each binding searches only its own root.
   */
  @NonNull
  public final TextView BreedingName;

  @NonNull
  public final TextView BreedingNumber;

  @NonNull
  public final ExtendedFloatingActionButton btnAdd;

  private RowBreedingTypeHomeBinding(@NonNull CoordinatorLayout rootView,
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
  public static RowBreedingTypeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowBreedingTypeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation. When attachToParent is true the root is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_breeding_type_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowBreedingTypeHomeBinding bind(@NonNull View rootView) {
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

      // Runs only once every lookup has returned a view, and casts the root to CoordinatorLayout
      // at this point.
      return new RowBreedingTypeHomeBinding((CoordinatorLayout) rootView, BreedingName,
          BreedingNumber, btnAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
