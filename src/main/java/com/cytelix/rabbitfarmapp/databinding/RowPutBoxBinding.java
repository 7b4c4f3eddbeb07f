/*
 * Holds the row_put_box layout's ConstraintLayout root and seven child views as final fields:
 * three TextViews, an edit icon, an extended action button, a card and a rounded image. Calling
 * inflate creates the layout and passes it to bind. bind resolves every child by ID, in a fixed
 * order, before the private constructor stores them. A missing ID stops construction with an
 * exception naming that ID, so a returned instance always has all fields set.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowPutBoxBinding implements ViewBinding {
  /**
   * The row root, cast from the view passed to bind and handed out by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boxRabitName;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ExtendedFloatingActionButton btnKindle;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView putBoxDate;

  @NonNull
  public final TextView toKindle;

  /**
   * Private; bind is the only caller, so arguments are already checked for null.
   */
  private RowPutBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView boxRabitName,
      @NonNull ImageView btnEdit, @NonNull ExtendedFloatingActionButton btnKindle,
      @NonNull MaterialCardView cardContainer, @NonNull RoundedImageView imageView,
      @NonNull TextView putBoxDate, @NonNull TextView toKindle) {
    this.rootView = rootView;
    this.boxRabitName = boxRabitName;
    this.btnEdit = btnEdit;
    this.btnKindle = btnKindle;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.putBoxDate = putBoxDate;
    this.toKindle = toKindle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no container LayoutParams and is not attached anywhere.
   */
  @NonNull
  public static RowPutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPutBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams. Attaching later keeps the return value as the
    // row root instead of the parent.
    View root = inflater.inflate(R.layout.row_put_box, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPutBoxBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the error path with id left on the ID that was not found.
    missingId: {
      // First lookup, so box_rabit_name is reported ahead of any other missing view.
      id = R.id.box_rabit_name;
      TextView boxRabitName = rootView.findViewById(id);
      if (boxRabitName == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_kindle;
      ExtendedFloatingActionButton btnKindle = rootView.findViewById(id);
      if (btnKindle == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // The implicit cast to RoundedImageView throws ClassCastException if another view type
      // carries this ID.
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.put_box_date;
      TextView putBoxDate = rootView.findViewById(id);
      if (putBoxDate == null) {
        break missingId;
      }

      id = R.id.to_kindle;
      TextView toKindle = rootView.findViewById(id);
      if (toKindle == null) {
        break missingId;
      }

      // The cast requires row_put_box's root element to be a ConstraintLayout.
      return new RowPutBoxBinding((ConstraintLayout) rootView, boxRabitName, btnEdit, btnKindle,
          cardContainer, imageView, putBoxDate, toKindle);
    }
    // For a missing to_kindle, the message ends with id/to_kindle in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
