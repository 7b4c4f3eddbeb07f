/*
 * Binds the wean editing layout, a LinearLayoutCompat with a progress bar, one save-and-service
 * button and a wean date field. Both inflate overloads end in bind, which locates the three views
 * beneath the root and throws a NullPointerException naming the first absent id. Any returned
 * instance therefore carries all three views.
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

public final class ActivityEditWeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar addWeanPb;

  /**
   * The only action button here is btn_save_and_service; unlike the other edit bindings shown,
   * bind performs no btn_save lookup.
   */
  @NonNull
  public final ExtendedFloatingActionButton btnSaveAndService;

  @NonNull
  public final EditText edtWeanDate;

  private ActivityEditWeanBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar addWeanPb, @NonNull ExtendedFloatingActionButton btnSaveAndService,
      @NonNull EditText edtWeanDate) {
    this.rootView = rootView;
    this.addWeanPb = addWeanPb;
    this.btnSaveAndService = btnSaveAndService;
    this.edtWeanDate = edtWeanDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditWeanBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent and no attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditWeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the parent only shapes layout params, and it must be non-null if
    // the flag asks for addView.
    View root = inflater.inflate(R.layout.activity_edit_wean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditWeanBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The progress bar lookup comes first, so it is reported when it and later views are all
      // missing.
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

      id = R.id.edt_wean_date;
      EditText edtWeanDate = rootView.findViewById(id);
      if (edtWeanDate == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayoutCompat.
      return new ActivityEditWeanBinding((LinearLayoutCompat) rootView, addWeanPb,
          btnSaveAndService, edtWeanDate);
    }
    // id still holds whichever lookup failed, and its full resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
