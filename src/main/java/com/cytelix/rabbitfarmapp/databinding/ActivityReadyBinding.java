/*
 * Binds the activity_ready layout: a CoordinatorLayout root with a SwipeRefreshLayout and a
 * RecyclerView, both required. inflate produces the tree and passes it to bind, which finds the
 * two views by ID in order and only then builds the instance; the first ID not found is thrown by
 * name in a NullPointerException.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class ActivityReadyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as SwipeRefreshLayout, so the view with ID ready_pb must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout readyPb;

  @NonNull
  public final RecyclerView rvReady;

  private ActivityReadyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout readyPb, @NonNull RecyclerView rvReady) {
    this.rootView = rootView;
    this.readyPb = readyPb;
    this.rvReady = rvReady;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ready, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent and happens before bind, so a failed lookup still
      // leaves the root in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadyBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ready_pb;
      SwipeRefreshLayout readyPb = rootView.findViewById(id);
      if (readyPb == null) {
        break missingId;
      }

      // Reached only when ready_pb was found, so an error naming rv_ready means the first view was
      // present.
      id = R.id.rv_ready;
      RecyclerView rvReady = rootView.findViewById(id);
      if (rvReady == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after both lookups succeed; another root class
      // throws ClassCastException here.
      return new ActivityReadyBinding((CoordinatorLayout) rootView, readyPb, rvReady);
    }
    // id holds whichever of the two IDs failed first and is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
