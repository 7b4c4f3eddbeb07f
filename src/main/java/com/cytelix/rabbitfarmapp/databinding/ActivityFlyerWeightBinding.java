/*
 * Inflates the activity_flyer_weight layout and binds its root LinearLayout together with one
 * RecyclerView found by id. Both inflate overloads end in bind, which throws if the RecyclerView
 * is absent and otherwise returns an object whose two fields are both non-null.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class ActivityFlyerWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFryerWeight;

  private ActivityFlyerWeightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFryerWeight) {
    this.rootView = rootView;
    this.rvFryerWeight = rvFryerWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlyerWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlyerWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the layout root for bind, not parent. When
    // attachToParent is true, addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_flyer_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlyerWeightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_fryer_weight;
      RecyclerView rvFryerWeight = rootView.findViewById(id);
      if (rvFryerWeight == null) {
        break missingId;
      }

      // Fails with ClassCastException if the view given to bind is not a LinearLayout, even when
      // the RecyclerView was found.
      return new ActivityFlyerWeightBinding((LinearLayout) rootView, rvFryerWeight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
