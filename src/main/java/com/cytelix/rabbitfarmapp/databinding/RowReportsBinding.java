/*
 * Holds the row_reports layout's CoordinatorLayout root, two ImageViews and two TextViews as final
 * fields. Calling inflate creates the layout and hands it to bind. bind finds each child by ID,
 * then builds the instance through the private constructor. A missing ID throws before
 * construction, so fields are never null.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class RowReportsBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final TextView reportsDateTime;

  @NonNull
  public final TextView reportsTopic;

  private RowReportsBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnDelete,
      @NonNull ImageView btnShare, @NonNull TextView reportsDateTime,
      @NonNull TextView reportsTopic) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnShare = btnShare;
    this.reportsDateTime = reportsDateTime;
    this.reportsTopic = reportsTopic;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. It is attached separately so the row root, not the
    // parent, reaches bind.
    View root = inflater.inflate(R.layout.row_reports, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowReportsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out here, leaving id on the ID that failed.
    missingId: {
      // Checked first, so btn_delete is named ahead of any other absent view.
      id = R.id.btn_delete;
      ImageView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.reports_date_time;
      TextView reportsDateTime = rootView.findViewById(id);
      if (reportsDateTime == null) {
        break missingId;
      }

      id = R.id.reports_topic;
      TextView reportsTopic = rootView.findViewById(id);
      if (reportsTopic == null) {
        break missingId;
      }

      // The layout's root element must be a CoordinatorLayout for this cast.
      return new RowReportsBinding((CoordinatorLayout) rootView, btnDelete, btnShare,
          reportsDateTime, reportsTopic);
    }
    // For a missing reports_topic the message ends with id/reports_topic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
