/*
 * Wraps the activity_add_old_breeding layout, whose root is a LinearLayoutCompat, and exposes
 * twelve of its child views as public final fields, among them eight EditText fields and a
 * MaterialSpinner. Inflation and lookup are kept apart: the inflate overloads only create the tree
 * and hand its root to bind. bind alone resolves ids, in a fixed order, before the private
 * constructor stores the results. Because the constructor is private, every instance comes from
 * bind and so has all twelve fields non-null.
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
import com.tiper.MaterialSpinner;

public final class ActivityAddOldBreedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar addServicePb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtBuck;

  @NonNull
  public final EditText edtKindledDate;

  @NonNull
  public final EditText edtNoOfAlive;

  @NonNull
  public final EditText edtNoOfDead;

  @NonNull
  public final EditText edtPalpationDate;

  @NonNull
  public final EditText edtPutboxDate;

  @NonNull
  public final EditText edtRabbit;

  @NonNull
  public final TextInputLayout edtRabbitCtn;

  @NonNull
  public final EditText edtServiceDate;

  @NonNull
  public final MaterialSpinner spinnerPalpationResult;

  private ActivityAddOldBreedingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar addServicePb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtBuck, @NonNull EditText edtKindledDate, @NonNull EditText edtNoOfAlive,
      @NonNull EditText edtNoOfDead, @NonNull EditText edtPalpationDate,
      @NonNull EditText edtPutboxDate, @NonNull EditText edtRabbit,
      @NonNull TextInputLayout edtRabbitCtn, @NonNull EditText edtServiceDate,
      @NonNull MaterialSpinner spinnerPalpationResult) {
    this.rootView = rootView;
    this.addServicePb = addServicePb;
    this.btnSave = btnSave;
    this.edtBuck = edtBuck;
    this.edtKindledDate = edtKindledDate;
    this.edtNoOfAlive = edtNoOfAlive;
    this.edtNoOfDead = edtNoOfDead;
    this.edtPalpationDate = edtPalpationDate;
    this.edtPutboxDate = edtPutboxDate;
    this.edtRabbit = edtRabbit;
    this.edtRabbitCtn = edtRabbitCtn;
    this.edtServiceDate = edtServiceDate;
    this.spinnerPalpationResult = spinnerPalpationResult;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddOldBreedingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the returned root has no parent
    // and must be attached by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddOldBreedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so the root can get matching LayoutParams.
    // Attaching is left to the addView below, which throws NullPointerException if attachToParent
    // is true but parent is null.
    View root = inflater.inflate(R.layout.activity_add_old_breeding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddOldBreedingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Checks run top to bottom and stop at the first null: with both edt_buck and
    // spinnerPalpationResult missing, the break happens at edt_buck and only that id reaches the
    // message.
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

      id = R.id.edt_kindled_date;
      EditText edtKindledDate = rootView.findViewById(id);
      if (edtKindledDate == null) {
        break missingId;
      }

      id = R.id.edt_no_of_alive;
      EditText edtNoOfAlive = rootView.findViewById(id);
      if (edtNoOfAlive == null) {
        break missingId;
      }

      id = R.id.edt_no_of_dead;
      EditText edtNoOfDead = rootView.findViewById(id);
      if (edtNoOfDead == null) {
        break missingId;
      }

      id = R.id.edt_palpation_date;
      EditText edtPalpationDate = rootView.findViewById(id);
      if (edtPalpationDate == null) {
        break missingId;
      }

      id = R.id.edt_putbox_date;
      EditText edtPutboxDate = rootView.findViewById(id);
      if (edtPutboxDate == null) {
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

      id = R.id.spinnerPalpationResult;
      MaterialSpinner spinnerPalpationResult = rootView.findViewById(id);
      if (spinnerPalpationResult == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, the type getRoot() returns; a root of any other
      // type throws ClassCastException here even after all twelve lookups succeed.
      return new ActivityAddOldBreedingBinding((LinearLayoutCompat) rootView, addServicePb, btnSave,
          edtBuck, edtKindledDate, edtNoOfAlive, edtNoOfDead, edtPalpationDate, edtPutboxDate,
          edtRabbit, edtRabbitCtn, edtServiceDate, spinnerPalpationResult);
    }
    // Reached only through a break, so id always holds a looked-up value here, and getResourceName
    // converts it to a readable name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
