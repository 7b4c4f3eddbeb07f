/*
 * Inflates the activity_putbox layout and binds its root CoordinatorLayout to a SwipeRefreshLayout
 * and a RecyclerView found by id. Both inflate overloads reach bind, which either returns an
 * object whose three fields are all non-null or throws for a missing view.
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

public final class ActivityPutboxBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout putBoxPb;

  @NonNull
  public final RecyclerView rvPutBox;

  private ActivityPutboxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout putBoxPb, @NonNull RecyclerView rvPutBox) {
    this.rootView = rootView;
    this.putBoxPb = putBoxPb;
    this.rvPutBox = rvPutBox;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPutboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params; the caller
    // must add getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPutboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view as the layout root that bind expects. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_putbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPutboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // putBox_pb is checked before rv_put_box. When both are missing, only putBox_pb is named.
    missingId: {
      id = R.id.putBox_pb;
      SwipeRefreshLayout putBoxPb = rootView.findViewById(id);
      if (putBoxPb == null) {
        break missingId;
      }

      id = R.id.rv_put_box;
      RecyclerView rvPutBox = rootView.findViewById(id);
      if (rvPutBox == null) {
        break missingId;
      }

      // Fails with ClassCastException if bind is given a root that is not a CoordinatorLayout,
      // even after both lookups succeed.
      return new ActivityPutboxBinding((CoordinatorLayout) rootView, putBoxPb, rvPutBox);
    }
    // Runs only after a break, so id holds the lookup that failed; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so a layout that lost an
    // id fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
