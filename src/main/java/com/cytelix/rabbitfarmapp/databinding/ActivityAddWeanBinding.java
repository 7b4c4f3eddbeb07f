/*
 * Collects the ten widgets of the activity_add_wean layout into one object with a typed final
 * field for each. The inflate overloads build the layout and pass its root to bind. bind looks up
 * each required id in field order, fills every field through the private constructor and throws on
 * the first view it cannot find. An instance never changes after bind returns.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddWeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addWeanPb;

  @NonNull
  public final ExtendedFloatingActionButton btnSaveAndService;

  @NonNull
  public final EditText edtAverageWeight;

  /**
   * A TextInputLayout with its own id, looked up apart from edtAverageWeight; if either one is
   * absent, bind fails.
   */
  @NonNull
  public final TextInputLayout edtAverageWeightCtn;

  @NonNull
  public final EditText edtLine;

  @NonNull
  public final EditText edtMaturity;

  @NonNull
  public final EditText edtMonthLot;

  @NonNull
  public final EditText edtNoOfBunnies;

  @NonNull
  public final EditText edtPen;

  @NonNull
  public final EditText edtWeanDate;

  private ActivityAddWeanBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar addWeanPb,
      @NonNull ExtendedFloatingActionButton btnSaveAndService,
      @NonNull EditText edtAverageWeight, @NonNull TextInputLayout edtAverageWeightCtn,
      @NonNull EditText edtLine, @NonNull EditText edtMaturity, @NonNull EditText edtMonthLot,
      @NonNull EditText edtNoOfBunnies, @NonNull EditText edtPen, @NonNull EditText edtWeanDate) {
    this.rootView = rootView;
    this.addWeanPb = addWeanPb;
    this.btnSaveAndService = btnSaveAndService;
    this.edtAverageWeight = edtAverageWeight;
    this.edtAverageWeightCtn = edtAverageWeightCtn;
    this.edtLine = edtLine;
    this.edtMaturity = edtMaturity;
    this.edtMonthLot = edtMonthLot;
    this.edtNoOfBunnies = edtNoOfBunnies;
    this.edtPen = edtPen;
    this.edtWeanDate = edtWeanDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddWeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the branch below, so the returned root is the layout's own top
    // view and never the parent.
    View root = inflater.inflate(R.layout.activity_add_wean, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddWeanBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // The lookups run in a fixed order, and only the first failure is reported: if edt_line and
      // edt_pen are both absent, the exception names edt_line.
      id = R.id.add_wean_pb;
      ProgressBar addWeanPb = rootView.findViewById(id);
      if (addWeanPb == null) {
        break missingId;
      }

      id = R.id.btn_save_and_service;
      ExtendedFloatingActionButton btnSaveAndService = rootView.findViewById(id);
      if (btnSaveAndService == null) {
        break missingId;
      }

      id = R.id.edt_average_weight;
      EditText edtAverageWeight = rootView.findViewById(id);
      if (edtAverageWeight == null) {
        break missingId;
      }

      id = R.id.edt_average_weight_ctn;
      TextInputLayout edtAverageWeightCtn = rootView.findViewById(id);
      if (edtAverageWeightCtn == null) {
        break missingId;
      }

      id = R.id.edt_line;
      EditText edtLine = rootView.findViewById(id);
      if (edtLine == null) {
        break missingId;
      }

      id = R.id.edt_maturity;
      EditText edtMaturity = rootView.findViewById(id);
      if (edtMaturity == null) {
        break missingId;
      }

      id = R.id.edt_month_lot;
      EditText edtMonthLot = rootView.findViewById(id);
      if (edtMonthLot == null) {
        break missingId;
      }

      id = R.id.edt_no_of_bunnies;
      EditText edtNoOfBunnies = rootView.findViewById(id);
      if (edtNoOfBunnies == null) {
        break missingId;
      }

      id = R.id.edt_pen;
      EditText edtPen = rootView.findViewById(id);
      if (edtPen == null) {
        break missingId;
      }

      id = R.id.edt_wean_date;
      EditText edtWeanDate = rootView.findViewById(id);
      if (edtWeanDate == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root view of the layout is a LinearLayout.
      return new ActivityAddWeanBinding((LinearLayout) rootView, addWeanPb, btnSaveAndService,
          edtAverageWeight, edtAverageWeightCtn, edtLine, edtMaturity, edtMonthLot,
          edtNoOfBunnies, edtPen, edtWeanDate);
    }
    // The last id assigned before the break is the missing one; getResourceName turns it into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
