/*
 * Holds the row_service layout's ConstraintLayout root and seven child views: an edit icon, an
 * extended action button, a card, a rounded image and three TextViews. The inflate overloads
 * create the layout and pass it to bind, which also accepts an already inflated view. bind
 * resolves every child by ID before the private constructor stores them. A missing ID aborts with
 * an exception naming it, so a returned object has every field set.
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

public final class RowServiceBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ExtendedFloatingActionButton btnPalpate;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView sRabbitName;

  @NonNull
  public final TextView serviceDate;

  @NonNull
  public final TextView toPalpate;

  /**
   * Private, so bind's null checks always run before construction.
   */
  private RowServiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
      @NonNull ExtendedFloatingActionButton btnPalpate, @NonNull MaterialCardView cardContainer,
      @NonNull RoundedImageView imageView, @NonNull TextView sRabbitName,
      @NonNull TextView serviceDate, @NonNull TextView toPalpate) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnPalpate = btnPalpate;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.sRabbitName = sRabbitName;
    this.serviceDate = serviceDate;
    this.toPalpate = toPalpate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container LayoutParams and a detached root.
   */
  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves LayoutParams. Adding is separate so the inflater returns the row
    // root instead of the parent.
    View root = inflater.inflate(R.layout.row_service, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowServiceBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks to the error path, with id still set to the missing ID.
    missingId: {
      // Lookups run in this order, so with btn_edit and to_palpate both absent only btn_edit is
      // reported.
      id = R.id.btn_edit;
      ImageView btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_palpate;
      ExtendedFloatingActionButton btnPalpate = rootView.findViewById(id);
      if (btnPalpate == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // The assignment casts to RoundedImageView; another view type under this ID throws
      // ClassCastException.
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.s_rabbit_name;
      TextView sRabbitName = rootView.findViewById(id);
      if (sRabbitName == null) {
        break missingId;
      }

      id = R.id.service_date;
      TextView serviceDate = rootView.findViewById(id);
      if (serviceDate == null) {
        break missingId;
      }

      id = R.id.to_palpate;
      TextView toPalpate = rootView.findViewById(id);
      if (toPalpate == null) {
        break missingId;
      }

      // The root element of row_service must be a ConstraintLayout for this cast.
      return new RowServiceBinding((ConstraintLayout) rootView, btnEdit, btnPalpate, cardContainer,
          imageView, sRabbitName, serviceDate, toPalpate);
    }
    // Gives the package:type/entry name, e.g. one ending in id/service_date when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
