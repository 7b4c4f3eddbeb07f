/*
 * Inflates the activity_add_palpation layout and binds its LinearLayout root to two
 * ExtendedFloatingActionButtons, an EditText and a ProgressBar. The two-argument inflate creates
 * the tree and always defers view lookup to bind. bind throws instead of returning a partly filled
 * binding, so every field of an instance is set.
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

public final class ActivityAddPalpationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnNo;

  @NonNull
  public final ExtendedFloatingActionButton btnYes;

  @NonNull
  public final EditText edtPalpationDate;

  @NonNull
  public final ProgressBar pulpatePb;

  /**
   * Private so that instances come only from bind, which passes views already checked for null.
   */
  private ActivityAddPalpationBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton btnNo, @NonNull ExtendedFloatingActionButton btnYes,
      @NonNull EditText edtPalpationDate, @NonNull ProgressBar pulpatePb) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.edtPalpationDate = edtPalpationDate;
    this.pulpatePb = pulpatePb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPalpationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPalpationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which therefore returns the new root
    // itself; the parent, if given, only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_palpation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPalpationBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A break ends the block early and skips the return, so control reaches the throw with id
    // naming the view whose lookup returned null, for example R.id.btn_yes when only that button
    // is absent.
    missingId: {
      id = R.id.btn_no;
      ExtendedFloatingActionButton btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      ExtendedFloatingActionButton btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.edt_palpation_date;
      EditText edtPalpationDate = rootView.findViewById(id);
      if (edtPalpationDate == null) {
        break missingId;
      }

      id = R.id.pulpate_pb;
      ProgressBar pulpatePb = rootView.findViewById(id);
      if (pulpatePb == null) {
        break missingId;
      }

      // A ClassCastException is raised here if the bound root is not a LinearLayout.
      return new ActivityAddPalpationBinding((LinearLayout) rootView, btnNo, btnYes,
          edtPalpationDate, pulpatePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
