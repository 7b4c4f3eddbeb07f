/*
 * Exposes the search field, list and refresh container of the fragment_flyers layout, rooted in a
 * CoordinatorLayout. Inflate creates the views and bind resolves the three children in order. Bind
 * stops with an exception naming the first missing one, otherwise it builds an immutable holder.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class FragmentFlyersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText flyersInputSearch;

  @NonNull
  public final RecyclerView flyersRv;

  /**
   * The field and its ID are both spelled fryers_pb, unlike the flyers prefix of the other two,
   * and the lookup in bind uses that spelling.
   */
  @NonNull
  public final SwipeRefreshLayout fryersPb;

  private FragmentFlyersBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText flyersInputSearch, @NonNull RecyclerView flyersRv,
      @NonNull SwipeRefreshLayout fryersPb) {
    this.rootView = rootView;
    this.flyersInputSearch = flyersInputSearch;
    this.flyersRv = flyersRv;
    this.fryersPb = fryersPb;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // layout parameters from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_flyers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlyersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search field is looked up first. If it is missing, id already equals
      // R.id.flyers_input_search, and neither the list nor the refresh container is searched.
      id = R.id.flyers_input_search;
      EditText flyersInputSearch = rootView.findViewById(id);
      if (flyersInputSearch == null) {
        break missingId;
      }

      id = R.id.flyers_rv;
      RecyclerView flyersRv = rootView.findViewById(id);
      if (flyersRv == null) {
        break missingId;
      }

      id = R.id.fryers_pb;
      SwipeRefreshLayout fryersPb = rootView.findViewById(id);
      if (fryersPb == null) {
        break missingId;
      }

      // The three views are passed in the same order as the constructor's parameters, which
      // differs from neither the field order nor the lookup order.
      return new FragmentFlyersBinding((CoordinatorLayout) rootView, flyersInputSearch, flyersRv,
          fryersPb);
    }
    // Converts the integer ID left in id into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
