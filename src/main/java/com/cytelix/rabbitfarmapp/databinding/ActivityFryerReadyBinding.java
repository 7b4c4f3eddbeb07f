/*
 * Inflates the activity_fryer_ready layout and binds its root LinearLayout with a single
 * RecyclerView looked up by id. Both inflate overloads reach bind, which either returns an object
 * with both fields set or throws when the RecyclerView is missing.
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

public final class ActivityFryerReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFryerReady;

  private ActivityFryerReadyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFryerReady) {
    this.rootView = rootView;
    this.rvFryerReady = rvFryerReady;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFryerReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given layout params from a container, so
    // the caller must add getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFryerReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects; attaching is
    // done separately below so the same root is bound in both cases.
    View root = inflater.inflate(R.layout.activity_fryer_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFryerReadyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_fryer_ready;
      RecyclerView rvFryerReady = rootView.findViewById(id);
      if (rvFryerReady == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root gives
      // ClassCastException rather than the missing-view message.
      return new ActivityFryerReadyBinding((LinearLayout) rootView, rvFryerReady);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
