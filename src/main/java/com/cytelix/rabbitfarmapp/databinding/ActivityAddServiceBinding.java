/*
 * Collects the widgets of the activity_add_service layout into one object, so callers reach each
 * one through a typed final field instead of looking it up again. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds the six required children in a fixed order
 * and throws on the first one that is absent. The constructor is private, so bind is the only way
 * to get an instance, and every field is set once there.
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

public final class ActivityAddServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addServicePb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtBuck;

  @NonNull
  public final EditText edtRabbit;

  @NonNull
  public final TextInputLayout edtRabbitCtn;

  @NonNull
  public final EditText edtServiceDate;

  private ActivityAddServiceBinding(@NonNull LinearLayout rootView,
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no container layout params to the root and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would return the parent
    // instead of the layout's root, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_add_service, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddServiceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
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

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddServiceBinding((LinearLayout) rootView, addServicePb, btnSave, edtBuck,
          edtRabbit, edtRabbitCtn, edtServiceDate);
    }
    // Reached only through a break, so id still holds the lookup that failed; if only the save
    // button is absent, the name ends in id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
