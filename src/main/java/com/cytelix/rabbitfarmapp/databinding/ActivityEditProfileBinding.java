/*
 * Exposes the profile editing layout as a LinearLayout root with four text inputs (email, first
 * name, last name, phone) and a button held in signUpBtn. Inflation always goes through bind,
 * which resolves the five views in declaration order and throws if the tree lacks any of them. A
 * returned binding therefore has every field set.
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

public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText fNameInput;

  @NonNull
  public final EditText lNameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ExtendedFloatingActionButton signUpBtn;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView,
      @NonNull EditText emailInput, @NonNull EditText fNameInput, @NonNull EditText lNameInput,
      @NonNull EditText phoneInput, @NonNull ExtendedFloatingActionButton signUpBtn) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.fNameInput = fNameInput;
    this.lNameInput = lNameInput;
    this.phoneInput = phoneInput;
    this.signUpBtn = signUpBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params from the layout are
    // not applied to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params here. Attaching is done separately by addView,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The first absent view stops the lookup, and its package-qualified resource name, such as
      // com.cytelix.rabbitfarmapp:id/email_input, is appended to the exception message.
      id = R.id.email_input;
      EditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      // Each remaining lookup overwrites id before it searches, so after any break id names
      // exactly the view that was not found.
      id = R.id.fName_input;
      EditText fNameInput = rootView.findViewById(id);
      if (fNameInput == null) {
        break missingId;
      }

      id = R.id.lName_input;
      EditText lNameInput = rootView.findViewById(id);
      if (lNameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.sign_up_btn;
      ExtendedFloatingActionButton signUpBtn = rootView.findViewById(id);
      if (signUpBtn == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityEditProfileBinding((LinearLayout) rootView, emailInput, fNameInput,
          lNameInput, phoneInput, signUpBtn);
    }
    // This line is reached only through a break. If id were not a known resource, getResourceName
    // would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
