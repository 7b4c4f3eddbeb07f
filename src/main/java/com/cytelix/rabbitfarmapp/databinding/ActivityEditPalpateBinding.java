/*
 * Ties the palpation editing layout to a LinearLayoutCompat root and four typed views: yes and no
 * buttons, a palpation date field and a progress bar. inflate produces the tree and delegates to
 * bind, which must find every view before it builds the object. A caller holding an instance can
 * therefore use any field without a null check.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityEditPalpateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * btn_no and btn_yes are two separate ExtendedFloatingActionButton views with their own ids, and
   * each is looked up on its own.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnNo;

  @NonNull
  public final ExtendedFloatingActionButton btnYes;

  @NonNull
  public final EditText edtPalpationDate;

  @NonNull
  public final ProgressBar pulpatePb;

  private ActivityEditPalpateBinding(@NonNull LinearLayoutCompat rootView,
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
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPalpateBinding inflate(@NonNull LayoutInflater inflater) {
    // This form suits callers that place the root themselves: nothing is attached, and no parent
    // affects the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPalpateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_palpate, parent, false);
    // A true attachToParent needs a non-null parent, because the inflater call above never
    // attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPalpateBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // btn_no is tried before btn_yes, so when both are absent the error names btn_no.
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

      // The id used here must match the one declared in the layout, or bind throws at runtime and
      // the screen cannot be built.
      id = R.id.pulpate_pb;
      ProgressBar pulpatePb = rootView.findViewById(id);
      if (pulpatePb == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so the layout's top element must be that class or
      // a subclass.
      return new ActivityEditPalpateBinding((LinearLayoutCompat) rootView, btnNo, btnYes,
          edtPalpationDate, pulpatePb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
