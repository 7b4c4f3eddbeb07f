/*
 * Collects the views of the activity_blog_comments layout into one object: a comment list, a
 * comment input with its send button, a progress bar and a swipe-to-refresh container. The inflate
 * overloads build the layout and hand its root to bind. bind finds all five views in order and
 * fills the final fields through the private constructor. If any lookup fails, it throws and names
 * that id.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityBlogCommentsBinding implements ViewBinding {
  /**
   * The root given to bind, as a CoordinatorLayout; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView blogCommentsRv;

  /**
   * A ProgressBar, unlike commentsPb below, whose name differs by one letter but whose type is
   * SwipeRefreshLayout.
   */
  @NonNull
  public final ProgressBar commentPb;

  @NonNull
  public final SwipeRefreshLayout commentsPb;

  @NonNull
  public final EditText edtComment;

  @NonNull
  public final FloatingActionButton sendCommentBtn;

  private ActivityBlogCommentsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView blogCommentsRv, @NonNull ProgressBar commentPb,
      @NonNull SwipeRefreshLayout commentsPb, @NonNull EditText edtComment,
      @NonNull FloatingActionButton sendCommentBtn) {
    this.rootView = rootView;
    this.blogCommentsRv = blogCommentsRv;
    this.commentPb = commentPb;
    this.commentsPb = commentsPb;
    this.edtComment = edtComment;
    this.sendCommentBtn = sendCommentBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlogCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlogCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_blog_comments, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlogCommentsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blog_comments_rv;
      RecyclerView blogCommentsRv = rootView.findViewById(id);
      if (blogCommentsRv == null) {
        break missingId;
      }

      id = R.id.comment_pb;
      ProgressBar commentPb = rootView.findViewById(id);
      if (commentPb == null) {
        break missingId;
      }

      // The assigned type must match the view in the layout; if the view with this id is not a
      // SwipeRefreshLayout, this assignment fails with ClassCastException.
      id = R.id.comments_pb;
      SwipeRefreshLayout commentsPb = rootView.findViewById(id);
      if (commentsPb == null) {
        break missingId;
      }

      id = R.id.edt_comment;
      EditText edtComment = rootView.findViewById(id);
      if (edtComment == null) {
        break missingId;
      }

      id = R.id.send_comment_btn;
      FloatingActionButton sendCommentBtn = rootView.findViewById(id);
      if (sendCommentBtn == null) {
        break missingId;
      }

      // Throws ClassCastException unless the top view is a CoordinatorLayout.
      return new ActivityBlogCommentsBinding((CoordinatorLayout) rootView, blogCommentsRv, commentPb,
          commentsPb, edtComment, sendCommentBtn);
    }
    // Only a break leads here, so id names the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
