/*
 * Binds the activity_rabbit_weight layout, whose LinearLayout root holds one required
 * RecyclerView. inflate creates the tree and hands it to bind, which looks up rv_rabbit_weight and
 * throws a NullPointerException naming that ID if it is absent.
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

public final class ActivityRabbitWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRabbitWeight;

  private ActivityRabbitWeightBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRabbitWeight) {
    this.rootView = rootView;
    this.rvRabbitWeight = rvRabbitWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRabbitWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRabbitWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_rabbit_weight, parent, false);
    // parent must be non-null here; the view is added only after inflation, which ran with attach
    // set to false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRabbitWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.rv_rabbit_weight;
      RecyclerView rvRabbitWeight = rootView.findViewById(id);
      if (rvRabbitWeight == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException at this
      // cast even though the RecyclerView was found.
      return new ActivityRabbitWeightBinding((LinearLayout) rootView, rvRabbitWeight);
    }
    // Only one lookup precedes this, so a name thrown here always refers to rv_rabbit_weight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
