/*
 * Keeps the CoordinatorLayout root of row_next_breeding with three TextViews and one rounded
 * image, each as a final field. inflate builds the layout and passes it to bind. bind finds each
 * child by ID and calls the private constructor, so every field is set once and is non-null.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class RowNextBreedingBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView breedingStatus;

  @NonNull
  public final TextView rabbitArea;

  @NonNull
  public final RoundedImageView rabbitImage;

  @NonNull
  public final TextView rabbitName;

  private RowNextBreedingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView breedingStatus, @NonNull TextView rabbitArea,
      @NonNull RoundedImageView rabbitImage, @NonNull TextView rabbitName) {
    this.rootView = rootView;
    this.breedingStatus = breedingStatus;
    this.rabbitArea = rabbitArea;
    this.rabbitImage = rabbitImage;
    this.rabbitName = rabbitName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNextBreedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNextBreedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's LayoutParams. Attachment happens below so the returned
    // view stays the row root, not the parent.
    View root = inflater.inflate(R.layout.row_next_breeding, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNextBreedingBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break from any failed lookup skips the constructor; id then names the view that was not
    // found.
    missingId: {
      id = R.id.breeding_status;
      TextView breedingStatus = rootView.findViewById(id);
      if (breedingStatus == null) {
        break missingId;
      }

      id = R.id.rabbit_area;
      TextView rabbitArea = rootView.findViewById(id);
      if (rabbitArea == null) {
        break missingId;
      }

      // The result is cast to RoundedImageView on assignment, so a different view type under
      // rabbit_image throws ClassCastException instead of the missing-view error.
      id = R.id.rabbit_image;
      RoundedImageView rabbitImage = rootView.findViewById(id);
      if (rabbitImage == null) {
        break missingId;
      }

      id = R.id.rabbit_name;
      TextView rabbitName = rootView.findViewById(id);
      if (rabbitName == null) {
        break missingId;
      }

      // The row's root element must be a CoordinatorLayout for this cast to succeed.
      return new RowNextBreedingBinding((CoordinatorLayout) rootView, breedingStatus, rabbitArea,
          rabbitImage, rabbitName);
    }
    // If only rabbit_area is absent, id still holds R.id.rabbit_area and the message names it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
