/*
 * Connects the service editing layout to a LinearLayoutCompat root and six views: a progress bar,
 * a save button, text fields for buck, rabbit and service date, and a TextInputLayout kept in
 * edtRabbitCtn. Callers use inflate, which hands the tree to bind. bind resolves each view in a
 * fixed sequence and either builds the binding or throws naming the first missing id, so no field
 * is ever null.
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
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityEditServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar addServicePb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtBuck;

  @NonNull
  public final EditText edtRabbit;

  /**
   * This field is held as a TextInputLayout, not an EditText, so code using it reaches container
   * features such as hint and error display rather than the entered text.
   */
  @NonNull
  public final TextInputLayout edtRabbitCtn;

  @NonNull
  public final EditText edtServiceDate;

  /**
   * The arguments arrive in the order bind found them, and the constructor only stores them.
   */
  private ActivityEditServiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar addServicePb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtBuck, @NonNull EditText edtRabbit,
      @NonNull TextInputLayout edtRabbitCtn, @NonNull EditText edtServiceDate) {
    this.rootView = rootView;
    this.addServicePb = addServicePb;
    this.btnSave = btnSave;
    this.edtBuck = edtBuck;
    this.edtRabbit = edtRabbit;
    this.edtRabbitCtn = edtRabbitCtn;
    this.edtServiceDate = edtServiceDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no container's layout
    // params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the conditional below.
    View root = inflater.inflate(R.layout.activity_edit_service, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because this call dereferences it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditServiceBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_service_pb;
      ProgressBar addServicePb = rootView.findViewById(id);
      if (addServicePb == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_buck;
      EditText edtBuck = rootView.findViewById(id);
      if (edtBuck == null) {
        break missingId;
      }

      id = R.id.edt_rabbit;
      EditText edtRabbit = rootView.findViewById(id);
      if (edtRabbit == null) {
        break missingId;
      }

      // edt_rabbit and edt_rabbit_ctn are separate ids with separate null checks, so the layout
      // must define both for bind to succeed.
      id = R.id.edt_rabbit_ctn;
      TextInputLayout edtRabbitCtn = rootView.findViewById(id);
      if (edtRabbitCtn == null) {
        break missingId;
      }

      id = R.id.edt_service_date;
      EditText edtServiceDate = rootView.findViewById(id);
      if (edtServiceDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, matching the getRoot() return type; any other root
      // class throws ClassCastException.
      return new ActivityEditServiceBinding((LinearLayoutCompat) rootView, addServicePb, btnSave,
          edtBuck, edtRabbit, edtRabbitCtn, edtServiceDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
