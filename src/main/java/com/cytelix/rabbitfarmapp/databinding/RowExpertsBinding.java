/*
 * Holds typed references to the nine views of the R.layout.row_experts layout: three Button fields
 * and six TextView fields under a CoordinatorLayout root. bind checks the ids in declaration order
 * and builds the instance only when every one of them resolves. The first missing id ends the
 * lookup and is reported in a NullPointerException. Both inflate overloads end in bind, so an
 * instance from either path carries the same non-null fields, and getRoot hands back the root
 * passed to bind.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class RowExpertsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The call, chat and email buttons are typed as Button, so the views under btn_expert_call,
   * btn_expert_chat and btn_expert_email must be Button instances or subclasses.
   */
  @NonNull
  public final Button btnExpertCall;

  @NonNull
  public final Button btnExpertChat;

  @NonNull
  public final Button btnExpertEmail;

  /**
   * Each of the six TextView fields is final and set once. The binding stores only the view
   * references, not any text.
   */
  @NonNull
  public final TextView txtExpertAddress;

  @NonNull
  public final TextView txtExpertDescription;

  @NonNull
  public final TextView txtExpertEmail;

  @NonNull
  public final TextView txtExpertGender;

  @NonNull
  public final TextView txtExpertName;

  @NonNull
  public final TextView txtExpertPhoneNumber;

  /**
   * Reached only from bind, so the constructor trusts that none of its ten arguments is null.
   */
  private RowExpertsBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnExpertCall,
      @NonNull Button btnExpertChat, @NonNull Button btnExpertEmail,
      @NonNull TextView txtExpertAddress, @NonNull TextView txtExpertDescription,
      @NonNull TextView txtExpertEmail, @NonNull TextView txtExpertGender,
      @NonNull TextView txtExpertName, @NonNull TextView txtExpertPhoneNumber) {
    this.rootView = rootView;
    this.btnExpertCall = btnExpertCall;
    this.btnExpertChat = btnExpertChat;
    this.btnExpertEmail = btnExpertEmail;
    this.txtExpertAddress = txtExpertAddress;
    this.txtExpertDescription = txtExpertDescription;
    this.txtExpertEmail = txtExpertEmail;
    this.txtExpertGender = txtExpertGender;
    this.txtExpertName = txtExpertName;
    this.txtExpertPhoneNumber = txtExpertPhoneNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, so it keeps none until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout params. The explicit addView below attaches it,
    // and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.row_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExpertsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_expert_call;
      Button btnExpertCall = rootView.findViewById(id);
      if (btnExpertCall == null) {
        break missingId;
      }

      id = R.id.btn_expert_chat;
      Button btnExpertChat = rootView.findViewById(id);
      if (btnExpertChat == null) {
        break missingId;
      }

      id = R.id.btn_expert_email;
      Button btnExpertEmail = rootView.findViewById(id);
      if (btnExpertEmail == null) {
        break missingId;
      }

      id = R.id.txt_expert_address;
      TextView txtExpertAddress = rootView.findViewById(id);
      if (txtExpertAddress == null) {
        break missingId;
      }

      id = R.id.txt_expert_description;
      TextView txtExpertDescription = rootView.findViewById(id);
      if (txtExpertDescription == null) {
        break missingId;
      }

      id = R.id.txt_expert_email;
      TextView txtExpertEmail = rootView.findViewById(id);
      if (txtExpertEmail == null) {
        break missingId;
      }

      id = R.id.txt_expert_gender;
      TextView txtExpertGender = rootView.findViewById(id);
      if (txtExpertGender == null) {
        break missingId;
      }

      id = R.id.txt_expert_name;
      TextView txtExpertName = rootView.findViewById(id);
      if (txtExpertName == null) {
        break missingId;
      }

      id = R.id.txt_expert_phone_number;
      TextView txtExpertPhoneNumber = rootView.findViewById(id);
      if (txtExpertPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views. The root is cast to
      // CoordinatorLayout at this point.
      return new RowExpertsBinding((CoordinatorLayout) rootView, btnExpertCall, btnExpertChat,
          btnExpertEmail, txtExpertAddress, txtExpertDescription, txtExpertEmail, txtExpertGender,
          txtExpertName, txtExpertPhoneNumber);
    }
    // The message carries the full resource name of the failed id, for example ending in
    // "id/txt_expert_phone_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
