/*
 * Collects a proceed button and two text views, a title and its content, from the
 * activity_alerts_preview layout into one object. The inflate overloads build the view tree and
 * give its root to bind. bind finds the three required views in order and fills the final fields
 * through the private constructor. If any view is absent, it throws instead of returning a partly
 * filled object.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAlertsPreviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton buttonProceed;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  private ActivityAlertsPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton buttonProceed, @NonNull TextView contentView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.buttonProceed = buttonProceed;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; doing so would return the parent, while bind must receive the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_alerts_preview, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsPreviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId:
    {
      // Checked first, so when several views are absent the exception names buttonProceed ahead of
      // contentView and titleView.
      id = R.id.buttonProceed;
      ExtendedFloatingActionButton buttonProceed = rootView.findViewById(id);
      if (buttonProceed == null) {
        break missingId;
      }

      id = R.id.contentView;
      TextView contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the layout's top view to be a CoordinatorLayout; any other type throws
      // ClassCastException.
      return new ActivityAlertsPreviewBinding((CoordinatorLayout) rootView, buttonProceed,
          contentView, titleView);
    }
    // id still holds the failed lookup, and getResourceName expands it into the full name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
