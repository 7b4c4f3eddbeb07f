/*
 * Holds the row_kindle layout's ConstraintLayout root and twelve of its child views as final
 * fields, so callers reach them without repeated lookups. Both inflate overloads create the layout
 * and pass the new view to bind. bind can also wrap a view inflated elsewhere. It resolves each
 * child by ID and builds the instance through the private constructor. The object keeps no other
 * state, and a layout missing any of the twelve IDs fails inside bind rather than later when a
 * field is read.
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

public final class RowKindleBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands it out so the owner can place
   * the row in a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnKindleEdit;

  @NonNull
  public final ExtendedFloatingActionButton btnService;

  @NonNull
  public final ExtendedFloatingActionButton btnWean;

  @NonNull
  public final MaterialCardView cardContainer;

  /**
   * Declared as the rounded-image library type, so a plain ImageView under the imageView ID fails
   * bind with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView kRabbitName;

  @NonNull
  public final TextView kindleDate;

  @NonNull
  public final TextView nextServiceDate;

  @NonNull
  public final TextView noOfDead;

  @NonNull
  public final TextView noOfLive;

  @NonNull
  public final TextView txtHasBeenServicedAgain;

  @NonNull
  public final TextView weanDate;

  /**
   * Private, so instances come only from bind, which has already rejected every null before the
   * values are stored.
   */
  private RowKindleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnKindleEdit,
      @NonNull ExtendedFloatingActionButton btnService,
      @NonNull ExtendedFloatingActionButton btnWean, @NonNull MaterialCardView cardContainer,
      @NonNull RoundedImageView imageView, @NonNull TextView kRabbitName,
      @NonNull TextView kindleDate, @NonNull TextView nextServiceDate, @NonNull TextView noOfDead,
      @NonNull TextView noOfLive, @NonNull TextView txtHasBeenServicedAgain,
      @NonNull TextView weanDate) {
    this.rootView = rootView;
    this.btnKindleEdit = btnKindleEdit;
    this.btnService = btnService;
    this.btnWean = btnWean;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.kRabbitName = kRabbitName;
    this.kindleDate = kindleDate;
    this.nextServiceDate = nextServiceDate;
    this.noOfDead = noOfDead;
    this.noOfLive = noOfLive;
    this.txtHasBeenServicedAgain = txtHasBeenServicedAgain;
    this.weanDate = weanDate;
  }

  /**
   * Narrows the ViewBinding return type so callers get the ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and stays detached.
   */
  @NonNull
  public static RowKindleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowKindleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attachment is done separately because inflating with attach set to true would
    // return the parent instead of the row root.
    View root = inflater.inflate(R.layout.row_kindle, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes false, so its
    // null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowKindleBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall to the error
    // path, with id still holding the ID that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is named, for
      // example btn_kindle_edit ahead of btn_service.
      id = R.id.btn_kindle_edit;
      ImageView btnKindleEdit = rootView.findViewById(id);
      if (btnKindleEdit == null) {
        break missingId;
      }

      id = R.id.btn_service;
      ExtendedFloatingActionButton btnService = rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.btn_wean;
      ExtendedFloatingActionButton btnWean = rootView.findViewById(id);
      if (btnWean == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.k_rabbit_name;
      TextView kRabbitName = rootView.findViewById(id);
      if (kRabbitName == null) {
        break missingId;
      }

      id = R.id.kindle_date;
      TextView kindleDate = rootView.findViewById(id);
      if (kindleDate == null) {
        break missingId;
      }

      id = R.id.next_service_date;
      TextView nextServiceDate = rootView.findViewById(id);
      if (nextServiceDate == null) {
        break missingId;
      }

      id = R.id.no_of_dead;
      TextView noOfDead = rootView.findViewById(id);
      if (noOfDead == null) {
        break missingId;
      }

      id = R.id.no_of_live;
      TextView noOfLive = rootView.findViewById(id);
      if (noOfLive == null) {
        break missingId;
      }

      id = R.id.txt_has_been_serviced_again;
      TextView txtHasBeenServicedAgain = rootView.findViewById(id);
      if (txtHasBeenServicedAgain == null) {
        break missingId;
      }

      id = R.id.wean_date;
      TextView weanDate = rootView.findViewById(id);
      if (weanDate == null) {
        break missingId;
      }

      // Requires the layout's root element itself to be a ConstraintLayout, otherwise this cast
      // throws.
      return new RowKindleBinding((ConstraintLayout) rootView, btnKindleEdit, btnService, btnWean,
          cardContainer, imageView, kRabbitName, kindleDate, nextServiceDate, noOfDead, noOfLive,
          txtHasBeenServicedAgain, weanDate);
    }
    // getResourceName returns the full package:type/entry form, so a missing wean_date is reported
    // with a name ending in id/wean_date.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here keeps a null out of the @NonNull fields instead of letting it surface at first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
