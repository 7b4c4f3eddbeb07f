/*
 * Inflates the activity_flyer_detailed layout and pairs its root CoordinatorLayout with seventeen
 * child views found by id. Each view is kept in a final public field, so callers can read or
 * change it without looking it up again. Both inflate overloads end in bind, and bind can also be
 * called directly on a view tree inflated elsewhere. If any listed view is absent, bind throws
 * before a binding object exists, so a caller gets either all fields non-null or no object at all.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

/**
 * Instances come only from bind because the constructor is private. The object holds nothing
 * beyond the view references fixed at construction.
 */
public final class ActivityFlyerDetailedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView averageWeight;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView balanceCount;

  @NonNull
  public final TextView deadCount;

  @NonNull
  public final LinearLayout deadCountCtn;

  @NonNull
  public final ImageButton editPenBtn;

  @NonNull
  public final ImageView edtAverageWeight;

  @NonNull
  public final LinearLayout edtAverageWeightCtn;

  @NonNull
  public final TextView father;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView maturityDate;

  @NonNull
  public final TextView monthLot;

  @NonNull
  public final TextView mother;

  @NonNull
  public final TextView pen;

  @NonNull
  public final TextView removedCount;

  @NonNull
  public final LinearLayout removedCountCtn;

  @NonNull
  public final TextView weanedCount;

  /**
   * Stores the views that bind has already found and checked, without any lookup or null check of
   * its own.
   */
  private ActivityFlyerDetailedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView averageWeight, @NonNull ImageButton backButton,
      @NonNull TextView balanceCount, @NonNull TextView deadCount,
      @NonNull LinearLayout deadCountCtn, @NonNull ImageButton editPenBtn,
      @NonNull ImageView edtAverageWeight, @NonNull LinearLayout edtAverageWeightCtn,
      @NonNull TextView father, @NonNull TextView line, @NonNull TextView maturityDate,
      @NonNull TextView monthLot, @NonNull TextView mother, @NonNull TextView pen,
      @NonNull TextView removedCount, @NonNull LinearLayout removedCountCtn,
      @NonNull TextView weanedCount) {
    this.rootView = rootView;
    this.averageWeight = averageWeight;
    this.backButton = backButton;
    this.balanceCount = balanceCount;
    this.deadCount = deadCount;
    this.deadCountCtn = deadCountCtn;
    this.editPenBtn = editPenBtn;
    this.edtAverageWeight = edtAverageWeight;
    this.edtAverageWeightCtn = edtAverageWeightCtn;
    this.father = father;
    this.line = line;
    this.maturityDate = maturityDate;
    this.monthLot = monthLot;
    this.mother = mother;
    this.pen = pen;
    this.removedCount = removedCount;
    this.removedCountCtn = removedCountCtn;
    this.weanedCount = weanedCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlyerDetailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is attached nowhere and gets no layout params from a
    // container; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlyerDetailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, LayoutInflater returns the layout's own root instead of parent,
    // and bind needs that root. Parent is still passed so the root gets layout params suited to
    // it.
    View root = inflater.inflate(R.layout.activity_flyer_detailed, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlyerDetailedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before calling findViewById, so a break leaves id holding the first view
    // that could not be found. The break skips the return and falls through to the throw.
    // findViewById searches rootView and its descendants and returns the first match.
    missingId: {
      id = R.id.average_weight;
      TextView averageWeight = rootView.findViewById(id);
      if (averageWeight == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.balance_count;
      TextView balanceCount = rootView.findViewById(id);
      if (balanceCount == null) {
        break missingId;
      }

      id = R.id.dead_count;
      TextView deadCount = rootView.findViewById(id);
      if (deadCount == null) {
        break missingId;
      }

      id = R.id.dead_count_ctn;
      LinearLayout deadCountCtn = rootView.findViewById(id);
      if (deadCountCtn == null) {
        break missingId;
      }

      id = R.id.edit_pen_btn;
      ImageButton editPenBtn = rootView.findViewById(id);
      if (editPenBtn == null) {
        break missingId;
      }

      id = R.id.edt_average_weight;
      ImageView edtAverageWeight = rootView.findViewById(id);
      if (edtAverageWeight == null) {
        break missingId;
      }

      id = R.id.edt_average_weight_ctn;
      LinearLayout edtAverageWeightCtn = rootView.findViewById(id);
      if (edtAverageWeightCtn == null) {
        break missingId;
      }

      id = R.id.father;
      TextView father = rootView.findViewById(id);
      if (father == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.maturity_date;
      TextView maturityDate = rootView.findViewById(id);
      if (maturityDate == null) {
        break missingId;
      }

      id = R.id.month_lot;
      TextView monthLot = rootView.findViewById(id);
      if (monthLot == null) {
        break missingId;
      }

      id = R.id.mother;
      TextView mother = rootView.findViewById(id);
      if (mother == null) {
        break missingId;
      }

      id = R.id.pen;
      TextView pen = rootView.findViewById(id);
      if (pen == null) {
        break missingId;
      }

      id = R.id.removed_count;
      TextView removedCount = rootView.findViewById(id);
      if (removedCount == null) {
        break missingId;
      }

      id = R.id.removed_count_ctn;
      LinearLayout removedCountCtn = rootView.findViewById(id);
      if (removedCountCtn == null) {
        break missingId;
      }

      id = R.id.weaned_count;
      TextView weanedCount = rootView.findViewById(id);
      if (weanedCount == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a CoordinatorLayout. Any other root ends here with
      // ClassCastException, even after all seventeen lookups have succeeded.
      return new ActivityFlyerDetailedBinding((CoordinatorLayout) rootView, averageWeight,
          backButton, balanceCount, deadCount, deadCountCtn, editPenBtn, edtAverageWeight,
          edtAverageWeightCtn, father, line, maturityDate, monthLot, mother, pen, removedCount,
          removedCountCtn, weanedCount);
    }
    // The name has the form package:type/entry, for example
    // com.cytelix.rabbitfarmapp:id/average_weight when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a layout that lost or renamed an id fails here at bind time
    // rather than later when the field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
