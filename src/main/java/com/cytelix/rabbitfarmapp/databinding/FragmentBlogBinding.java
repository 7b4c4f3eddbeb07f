/*
 * Wraps the fragment_blog layout and keeps typed references to its tab strip, view pager and
 * extended action button, so callers need not look them up by ID. Both inflate overloads build the
 * view tree and pass it to bind. Bind resolves each child in a fixed order and returns a holder
 * whose fields never change. Bind can also be called directly on a view inflated elsewhere, and
 * getRoot returns the top CoordinatorLayout to use as the fragment's view.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentBlogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout blogTabs;

  @NonNull
  public final ViewPager blogViewPager;

  @NonNull
  public final ExtendedFloatingActionButton btnAskReport;

  private FragmentBlogBinding(@NonNull CoordinatorLayout rootView, @NonNull TabLayout blogTabs,
      @NonNull ViewPager blogViewPager, @NonNull ExtendedFloatingActionButton btnAskReport) {
    this.rootView = rootView;
    this.blogTabs = blogTabs;
    this.blogViewPager = blogViewPager;
    this.btnAskReport = btnAskReport;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout parameters suited to that parent, while false defers
    // attaching to the explicit addView below. A true attachToParent therefore needs a non-null
    // parent, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_blog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBlogBinding bind(@NonNull View rootView) {
    int id;
    // The ID is stored before each lookup, so a break leaves id naming the first view not found.
    // For example, if blog_tabs resolves but blog_view_pager does not, the exception reports
    // blog_view_pager.
    missingId: {
      id = R.id.blog_tabs;
      TabLayout blogTabs = rootView.findViewById(id);
      if (blogTabs == null) {
        break missingId;
      }

      id = R.id.blog_view_pager;
      ViewPager blogViewPager = rootView.findViewById(id);
      if (blogViewPager == null) {
        break missingId;
      }

      id = R.id.btn_ask_report;
      ExtendedFloatingActionButton btnAskReport = rootView.findViewById(id);
      if (btnAskReport == null) {
        break missingId;
      }

      // The layout's top view must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentBlogBinding((CoordinatorLayout) rootView, blogTabs, blogViewPager,
          btnAskReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
