/*
 * Holds typed references to the views of the R.layout.row_fryer_ready layout: two TextView fields
 * and a nested RecyclerView under a CoordinatorLayout root. bind looks them up by id in order and
 * builds the instance only if all three exist. Otherwise it throws a NullPointerException naming
 * the first missing id. Both inflate overloads build the tree and call bind.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class RowFryerReadyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView fryerReadyNumber;

  @NonNull
  public final TextView fryerReadyPeriod;

  /**
   * A RecyclerView nested inside this row, found under R.id.rv_fryers. The binding only holds the
   * reference; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvFryers;

  private RowFryerReadyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView fryerReadyNumber, @NonNull TextView fryerReadyPeriod,
      @NonNull RecyclerView rvFryers) {
    this.rootView = rootView;
    this.fryerReadyNumber = fryerReadyNumber;
    this.fryerReadyPeriod = fryerReadyPeriod;
    this.rvFryers = rvFryers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFryerReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFryerReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes layout params only. Attaching is a separate addView step, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_fryer_ready, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFryerReadyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fryer_ready_number;
      TextView fryerReadyNumber = rootView.findViewById(id);
      if (fryerReadyNumber == null) {
        break missingId;
      }

      id = R.id.fryer_ready_period;
      TextView fryerReadyPeriod = rootView.findViewById(id);
      if (fryerReadyPeriod == null) {
        break missingId;
      }

      id = R.id.rv_fryers;
      RecyclerView rvFryers = rootView.findViewById(id);
      if (rvFryers == null) {
        break missingId;
      }

      // All three lookups have succeeded by this point, and the root is now cast to
      // CoordinatorLayout.
      return new RowFryerReadyBinding((CoordinatorLayout) rootView, fryerReadyNumber,
          fryerReadyPeriod, rvFryers);
    }
    // For example, if fryer_ready_period is absent, rv_fryers is never searched and the message
    // names fryer_ready_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
