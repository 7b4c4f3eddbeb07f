/*
 * Keeps the row_ready layout's ConstraintLayout root with an extended action button, a card, a
 * rounded image and two TextViews. The inflate overloads create the layout and pass it to bind,
 * which looks up each child by ID and calls the private constructor. Any missing child stops bind
 * with an exception naming its ID, so a returned object has all five fields set.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowReadyBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnService;

  @NonNull
  public final MaterialCardView cardContainer;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView rabbitBreed;

  @NonNull
  public final TextView rabbitName;

  private RowReadyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExtendedFloatingActionButton btnService, @NonNull MaterialCardView cardContainer,
      @NonNull RoundedImageView imageView, @NonNull TextView rabbitBreed,
      @NonNull TextView rabbitName) {
    this.rootView = rootView;
    this.btnService = btnService;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.rabbitBreed = rabbitBreed;
    this.rabbitName = rabbitName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root is created detached and without container LayoutParams.
   */
  @NonNull
  public static RowReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReadyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching afterwards keeps the returned view as the
    // row root rather than the parent.
    View root = inflater.inflate(R.layout.row_ready, parent, false);
    // Needs a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReadyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break from a failed lookup skips the constructor while id keeps the missing ID.
    missingId: {
      // Lookup order decides the error: btn_service is checked before rabbit_name, so it is the
      // one named if both are absent.
      id = R.id.btn_service;
      ExtendedFloatingActionButton btnService = rootView.findViewById(id);
      if (btnService == null) {
        break missingId;
      }

      id = R.id.card_container;
      MaterialCardView cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      // Assigning to RoundedImageView casts, so another view type under this ID throws
      // ClassCastException.
      id = R.id.imageView;
      RoundedImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rabbit_breed;
      TextView rabbitBreed = rootView.findViewById(id);
      if (rabbitBreed == null) {
        break missingId;
      }

      id = R.id.rabbit_name;
      TextView rabbitName = rootView.findViewById(id);
      if (rabbitName == null) {
        break missingId;
      }

      // The cast requires row_ready's root element to be a ConstraintLayout.
      return new RowReadyBinding((ConstraintLayout) rootView, btnService, cardContainer, imageView,
          rabbitBreed, rabbitName);
    }
    // A missing rabbit_breed yields a name ending in id/rabbit_breed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
