/*
 * Gives typed access to the nine child views of the fragment_dashboard layout under a
 * CoordinatorLayout root. The views are two ProgressBars, two RecyclerViews, a RoundedImageView
 * from an external library and four TextViews. Inflate creates the tree and forwards it to bind.
 * Bind looks up every child in field order and either returns a fully populated holder or throws
 * on the first absent view, so a holder never has null fields. The field types here are fixed by
 * the lookups in bind, so a view in the layout must be of the matching class or assignable to it.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDashboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar breedTotalsPb;

  @NonNull
  public final ProgressBar breedingPb;

  @NonNull
  public final RecyclerView breedingStatusRv;

  @NonNull
  public final RecyclerView breedsTotalsRv;

  /**
   * The declared type comes from the makeramen rounded image view library, so the layout must use
   * that class for this ID.
   */
  @NonNull
  public final RoundedImageView profileDashboard;

  @NonNull
  public final TextView rabbitTotal;

  @NonNull
  public final TextView txtSummaryBucks;

  @NonNull
  public final TextView txtSummaryDoes;

  @NonNull
  public final TextView txtSummaryFryers;

  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar breedTotalsPb, @NonNull ProgressBar breedingPb,
      @NonNull RecyclerView breedingStatusRv, @NonNull RecyclerView breedsTotalsRv,
      @NonNull RoundedImageView profileDashboard, @NonNull TextView rabbitTotal,
      @NonNull TextView txtSummaryBucks, @NonNull TextView txtSummaryDoes,
      @NonNull TextView txtSummaryFryers) {
    this.rootView = rootView;
    this.breedTotalsPb = breedTotalsPb;
    this.breedingPb = breedingPb;
    this.breedingStatusRv = breedingStatusRv;
    this.breedsTotalsRv = breedsTotalsRv;
    this.profileDashboard = profileDashboard;
    this.rabbitTotal = rabbitTotal;
    this.txtSummaryBucks = txtSummaryBucks;
    this.txtSummaryDoes = txtSummaryDoes;
    this.txtSummaryFryers = txtSummaryFryers;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root; attaching happens below, so the view is never
    // added twice.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The lookups run in field order, and each one only happens after the one before it succeeds.
    // For example, if txt_summary_does is absent, seven lookups have succeeded, id holds
    // R.id.txt_summary_does, and txt_summary_fryers is never searched.
    int id;
    missingId: {
      id = R.id.breed_totals_pb;
      ProgressBar breedTotalsPb = rootView.findViewById(id);
      if (breedTotalsPb == null) {
        break missingId;
      }

      id = R.id.breeding_pb;
      ProgressBar breedingPb = rootView.findViewById(id);
      if (breedingPb == null) {
        break missingId;
      }

      id = R.id.breeding_status_rv;
      RecyclerView breedingStatusRv = rootView.findViewById(id);
      if (breedingStatusRv == null) {
        break missingId;
      }

      id = R.id.breeds_totals_rv;
      RecyclerView breedsTotalsRv = rootView.findViewById(id);
      if (breedsTotalsRv == null) {
        break missingId;
      }

      id = R.id.profile_dashboard;
      RoundedImageView profileDashboard = rootView.findViewById(id);
      if (profileDashboard == null) {
        break missingId;
      }

      id = R.id.rabbit_total;
      TextView rabbitTotal = rootView.findViewById(id);
      if (rabbitTotal == null) {
        break missingId;
      }

      id = R.id.txt_summary_bucks;
      TextView txtSummaryBucks = rootView.findViewById(id);
      if (txtSummaryBucks == null) {
        break missingId;
      }

      id = R.id.txt_summary_does;
      TextView txtSummaryDoes = rootView.findViewById(id);
      if (txtSummaryDoes == null) {
        break missingId;
      }

      id = R.id.txt_summary_fryers;
      TextView txtSummaryFryers = rootView.findViewById(id);
      if (txtSummaryFryers == null) {
        break missingId;
      }

      // The constructor is private, so this is the only place a dashboard holder is created, and
      // only once all nine views are known to be non-null.
      return new FragmentDashboardBinding((CoordinatorLayout) rootView, breedTotalsPb, breedingPb,
          breedingStatusRv, breedsTotalsRv, profileDashboard, rabbitTotal, txtSummaryBucks,
          txtSummaryDoes, txtSummaryFryers);
    }
    // Reached only through a break, where id still holds the ID that failed; its resource name is
    // added to the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
