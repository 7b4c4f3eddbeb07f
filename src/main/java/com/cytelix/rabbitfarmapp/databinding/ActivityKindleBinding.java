/*
 * Inflates the activity_kindle layout and binds its root CoordinatorLayout with a
 * SwipeRefreshLayout and a RecyclerView, both found by id. The two inflate overloads end in bind.
 * Bind looks up kindle_pb first and rv_kindle second and throws naming the first one missing, so a
 * caller gets either three non-null fields or an exception.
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

public final class ActivityKindleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout kindlePb;

  @NonNull
  public final RecyclerView rvKindle;

  private ActivityKindleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout kindlePb, @NonNull RecyclerView rvKindle) {
    this.rootView = rootView;
    this.kindlePb = kindlePb;
    this.rvKindle = rvKindle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKindleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKindleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root that bind needs, while the parent still
    // supplies layout params. Attaching with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_kindle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKindleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Because id is reassigned before each lookup, an absent kindle_pb is named in the error
      // even when rv_kindle is missing too.
      id = R.id.kindle_pb;
      SwipeRefreshLayout kindlePb = rootView.findViewById(id);
      if (kindlePb == null) {
        break missingId;
      }

      id = R.id.rv_kindle;
      RecyclerView rvKindle = rootView.findViewById(id);
      if (rvKindle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other type throws ClassCastException here after
      // both lookups pass.
      return new ActivityKindleBinding((CoordinatorLayout) rootView, kindlePb, rvKindle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
