/*
 * Wraps the CoordinatorLayout root of row_rabbit_weight and its two TextViews. inflate builds the
 * layout and bind finds both children by ID before constructing the instance, so both fields are
 * non-null.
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

public final class RowRabbitWeightBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView weightDate;

  @NonNull
  public final TextView weightWeight;

  private RowRabbitWeightBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView weightDate,
      @NonNull TextView weightWeight) {
    this.rootView = rootView;
    this.weightDate = weightDate;
    this.weightWeight = weightWeight;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowRabbitWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowRabbitWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives LayoutParams; attachment is separate so the row root is what bind
    // receives.
    View root = inflater.inflate(R.layout.row_rabbit_weight, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowRabbitWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked first, so if both views are absent only weight_date is named.
      id = R.id.weight_date;
      TextView weightDate = rootView.findViewById(id);
      if (weightDate == null) {
        break missingId;
      }

      id = R.id.weight_weight;
      TextView weightWeight = rootView.findViewById(id);
      if (weightWeight == null) {
        break missingId;
      }

      // The root element must be a CoordinatorLayout, otherwise this cast throws.
      return new RowRabbitWeightBinding((CoordinatorLayout) rootView, weightDate, weightWeight);
    }
    // id holds whichever lookup failed and is reported in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
