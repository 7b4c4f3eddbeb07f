/*
 * Inflates the activity_add_fryer_weight layout and keeps final references to its LinearLayout
 * root and three child views. Either inflate overload ends in bind, which finds every child by id
 * before the private constructor runs, so no instance ever holds a null view. bind also works
 * alone on a view tree inflated elsewhere.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityAddFryerWeightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final TextInputLayout edtWeightCtn;

  private ActivityAddFryerWeightBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton btnSave, @NonNull EditText edtWeight,
      @NonNull TextInputLayout edtWeightCtn) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtWeight = edtWeight;
    this.edtWeightCtn = edtWeightCtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFryerWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFryerWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching happens below, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_add_fryer_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFryerWeightBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Each break leaves this block with id still set to the lookup that failed: if edt_weight is
    // absent, the throw below reports the name of R.id.edt_weight.
    missingId: {
      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_weight;
      EditText edtWeight = rootView.findViewById(id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.edt_weight_ctn;
      TextInputLayout edtWeightCtn = rootView.findViewById(id);
      if (edtWeightCtn == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAddFryerWeightBinding((LinearLayout) rootView, btnSave, edtWeight,
          edtWeightCtn);
    }
    // getResourceName maps the int id back to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
