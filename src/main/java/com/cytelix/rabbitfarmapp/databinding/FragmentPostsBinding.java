/*
 * Gives typed access to the fragment_posts layout's SwipeRefreshLayout and RecyclerView under a
 * CoordinatorLayout root. Inflate builds the views and bind checks for both children in turn. Bind
 * returns the holder or throws naming the first absent one.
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

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout blogPb;

  @NonNull
  public final RecyclerView blogRv;

  private FragmentPostsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout blogPb, @NonNull RecyclerView blogRv) {
    this.rootView = rootView;
    this.blogPb = blogPb;
    this.blogRv = blogRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the code below, so the value returned for binding is the
    // inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    int id;
    // If blog_pb is found but blog_rv is missing, id moves to R.id.blog_rv before the break, so
    // the message names the list rather than the refresh container.
    missingId: {
      id = R.id.blog_pb;
      SwipeRefreshLayout blogPb = rootView.findViewById(id);
      if (blogPb == null) {
        break missingId;
      }

      id = R.id.blog_rv;
      RecyclerView blogRv = rootView.findViewById(id);
      if (blogRv == null) {
        break missingId;
      }

      // Assumes the layout's top element is a CoordinatorLayout.
      return new FragmentPostsBinding((CoordinatorLayout) rootView, blogPb, blogRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
