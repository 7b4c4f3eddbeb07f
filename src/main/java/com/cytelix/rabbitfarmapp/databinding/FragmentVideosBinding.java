/*
 * Holds typed references to the two views of the R.layout.fragment_videos layout, a
 * SwipeRefreshLayout and a RecyclerView, under a CoordinatorLayout root. The inflate overloads
 * build the tree and pass its root to bind. bind finds both children by id and constructs the
 * instance only if both exist, so its fields are never null.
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

public final class FragmentVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout videosPb;

  @NonNull
  public final RecyclerView videosRv;

  private FragmentVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout videosPb, @NonNull RecyclerView videosRv) {
    this.rootView = rootView;
    this.videosPb = videosPb;
    this.videosRv = videosRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, the root is added to
    // parent afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideosBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.videos_pb;
      SwipeRefreshLayout videosPb = rootView.findViewById(id);
      if (videosPb == null) {
        break missingId;
      }

      id = R.id.videos_rv;
      RecyclerView videosRv = rootView.findViewById(id);
      if (videosRv == null) {
        break missingId;
      }

      // If videos_pb is missing, videos_rv is never looked up and the exception names videos_pb.
      return new FragmentVideosBinding((CoordinatorLayout) rootView, videosPb, videosRv);
    }
    // The id left in place decides the message, for example one ending in "id/videos_rv" when only
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
