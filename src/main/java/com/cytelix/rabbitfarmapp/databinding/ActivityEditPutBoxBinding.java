/*
 * Binds the put-box editing layout, a LinearLayout holding a progress bar, a save button and a
 * date field. inflate turns the layout resource into views and passes the root to bind. bind
 * checks the three children in turn and throws naming the first absent id, so the private
 * constructor receives only views that were all found.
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

public final class ActivityEditPutBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addPutBoxPb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtPutboxDate;

  private ActivityEditPutBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addPutBoxPb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtPutboxDate) {
    this.rootView = rootView;
    this.addPutBoxPb = addPutBoxPb;
    this.btnSave = btnSave;
    this.edtPutboxDate = edtPutboxDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditPutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut overload: the root is not attached, and the inflater gets no parent from which to
    // derive layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditPutBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; the explicit addView below is the only
    // place the root joins the parent.
    View root = inflater.inflate(R.layout.activity_edit_put_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditPutBoxBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // add_putBox_pb is checked before btn_save, and that order decides which id the error
      // reports when several views are absent.
      id = R.id.add_putBox_pb;
      ProgressBar addPutBoxPb = rootView.findViewById(id);
      if (addPutBoxPb == null) {
        break missingId;
      }

      // btn_save is an app-wide id that other layouts use too. findViewById searches only beneath
      // this root, so the match comes from this layout's tree.
      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_putbox_date;
      EditText edtPutboxDate = rootView.findViewById(id);
      if (edtPutboxDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityEditPutBoxBinding((LinearLayout) rootView, addPutBoxPb, btnSave,
          edtPutboxDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
