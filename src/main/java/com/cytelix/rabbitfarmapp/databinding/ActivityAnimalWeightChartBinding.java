/*
 * Collects the chart view and progress bar of the activity_animal_weight_chart layout into one
 * object. The inflate overloads build the layout and pass its root to bind. bind looks up both
 * ids, fills the two final fields through the private constructor and throws naming the first view
 * it cannot find.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.anychart.AnyChartView;

public final class ActivityAnimalWeightChartBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnyChartView anyChartView;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAnimalWeightChartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnyChartView anyChartView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.anyChartView = anyChartView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnimalWeightChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnimalWeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled below rather than by the inflater, so bind always receives the
    // layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_animal_weight_chart, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnimalWeightChartBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // If both views are absent, only anyChartView is reported, since its lookup runs first.
      id = R.id.anyChartView;
      AnyChartView anyChartView = rootView.findViewById(id);
      if (anyChartView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root view is a CoordinatorLayout.
      return new ActivityAnimalWeightChartBinding((CoordinatorLayout) rootView, anyChartView,
          progressBar);
    }
    // id holds the id whose lookup failed, turned here into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
