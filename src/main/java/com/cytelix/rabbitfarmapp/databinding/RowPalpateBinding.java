/*
 * Holds the row_palpate layout's ConstraintLayout root and seven of its child views: an edit icon,
 * an extended action button, a card, a rounded image and three TextViews. The inflate overloads
 * create the layout and hand it to bind, which can also wrap an existing view. bind looks up each
 * child by ID before calling the private constructor, so no field is ever null. The object holds
 * only these references.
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

public final class RowPalpateBinding implements ViewBinding {
  /**
   * The view passed to bind after a cast to ConstraintLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ExtendedFloatingActionButton btnPutBox;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView pRabbitName;

  @NonNull
  public final TextView palpationDate;

  @NonNull
  public final TextView toPutBox;

  /**
   * Private, so every instance goes through bind's null checks first.
   */
  private RowPalpateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ExtendedFloatingActionButton btnPutBox, @NonNull MaterialCardView cardContainer,
      @NonNull RoundedImageView imageView, @NonNull TextView pRabbitName,
      @NonNull TextView palpationDate, @NonNull TextView toPutBox) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnPutBox = btnPutBox;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.pRabbitName = pRabbitName;
    this.palpationDate = palpationDate;
    this.toPutBox = toPutBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent leaves the root without container LayoutParams and detached.
   */
  @NonNull
  public static RowPalpateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowPalpateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to resolve LayoutParams. Adding is done separately so the
    // call returns the row root rather than the parent.
    View root = inflater.inflate(R.layout.row_palpate, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowPalpateBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, bypassing the constructor. id then holds the ID
    // of the failed lookup.
    missingId: {
      // Order matters for the error: if btn_edit and palpation_date are both absent, only btn_edit
      // is reported.
      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_put_box;
      ExtendedFloatingActionButton btnPutBox = rootView.findViewById(id);
      if (btnPutBox == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // The assignment casts to RoundedImageView, so a plain image view under this ID throws
      // ClassCastException here.
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.p_rabbit_name;
      TextView pRabbitName = rootView.findViewById(id);
      if (pRabbitName == null) {
        break missingId;
      }

      id = R.id.palpation_date;
      TextView palpationDate = rootView.findViewById(id);
      if (palpationDate == null) {
        break missingId;
      }

      id = R.id.to_putBox;
      TextView toPutBox = rootView.findViewById(id);
      if (toPutBox == null) {
        break missingId;
      }

      // The root element of row_palpate must be a ConstraintLayout for this cast.
      return new RowPalpateBinding((ConstraintLayout) rootView, btnEdit, btnPutBox, cardContainer,
          imageView, pRabbitName, palpationDate, toPutBox);
    }
    // Yields the full package:type/entry name, e.g. one ending in id/to_putBox when that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
