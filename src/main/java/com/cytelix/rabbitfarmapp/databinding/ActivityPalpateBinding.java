/*
 * Inflates the activity_palpate layout and binds its root CoordinatorLayout to a
 * SwipeRefreshLayout and a RecyclerView located by id. Either inflate overload leads to bind. Bind
 * checks palpate_pb and then rv_palpate, and either throws for the first one absent or builds an
 * object with every field non-null.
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

public final class ActivityPalpateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout palpatePb;

  @NonNull
  public final RecyclerView rvPalpate;

  private ActivityPalpateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout palpatePb, @NonNull RecyclerView rvPalpate) {
    this.rootView = rootView;
    this.palpatePb = palpatePb;
    this.rvPalpate = rvPalpate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPalpateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPalpateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root, not parent. Parent
    // must then be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_palpate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPalpateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If palpate_pb is missing, the break leaves this id in place, so rv_palpate is never looked
      // up and never named.
      id = R.id.palpate_pb;
      SwipeRefreshLayout palpatePb = rootView.findViewById(id);
      if (palpatePb == null) {
        break missingId;
      }

      id = R.id.rv_palpate;
      RecyclerView rvPalpate = rootView.findViewById(id);
      if (rvPalpate == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root that is not a CoordinatorLayout, even
      // when both child views exist.
      return new ActivityPalpateBinding((CoordinatorLayout) rootView, palpatePb, rvPalpate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
