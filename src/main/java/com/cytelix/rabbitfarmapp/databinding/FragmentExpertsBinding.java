/*
 * Binds the fragment_experts layout, holding its SwipeRefreshLayout and RecyclerView under a
 * CoordinatorLayout root. Inflate builds the view tree from the layout resource and passes it to
 * bind. Bind fetches both children by ID and throws if either is missing, so the holder's fields
 * are always set once it exists.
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

public final class FragmentExpertsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout expertsPb;

  @NonNull
  public final RecyclerView rvExperts;

  private FragmentExpertsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout expertsPb, @NonNull RecyclerView rvExperts) {
    this.rootView = rootView;
    this.expertsPb = expertsPb;
    this.rvExperts = rvExperts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and attaches afterward only on request, so one code path
    // serves both cases and bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpertsBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup skips the remaining ones and jumps past the return to the throw,
    // with id set to the missing view's ID.
    missingId: {
      id = R.id.experts_pb;
      SwipeRefreshLayout expertsPb = rootView.findViewById(id);
      if (expertsPb == null) {
        break missingId;
      }

      id = R.id.rv_experts;
      RecyclerView rvExperts = rootView.findViewById(id);
      if (rvExperts == null) {
        break missingId;
      }

      // The CoordinatorLayout cast holds only if that is the layout's top element; otherwise a
      // ClassCastException replaces the normal result.
      return new FragmentExpertsBinding((CoordinatorLayout) rootView, expertsPb, rvExperts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the failure type, so callers see a missing view as that
    // exception and not as a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
