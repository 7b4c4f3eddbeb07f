/*
 * Binds the fragment_profile layout, holding two ImageViews under a FrameLayout root. The inflate
 * overloads create the view tree and forward it to bind. Bind looks up both images and returns the
 * holder only if both exist.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnEditFarm;

  @NonNull
  public final ImageView btnEditProfile;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnEditFarm,
      @NonNull ImageView btnEditProfile) {
    this.rootView = rootView;
    this.btnEditFarm = btnEditFarm;
    this.btnEditProfile = btnEditProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when asked, keeping the
    // parent-derived layout parameters either way.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // btn_edit_farm is checked before btn_edit_profile, so when both are missing the error names
    // btn_edit_farm.
    missingId: {
      id = R.id.btn_edit_farm;
      ImageView btnEditFarm = rootView.findViewById(id);
      if (btnEditFarm == null) {
        break missingId;
      }

      id = R.id.btn_edit_profile;
      ImageView btnEditProfile = rootView.findViewById(id);
      if (btnEditProfile == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout makes this cast throw ClassCastException.
      return new FragmentProfileBinding((FrameLayout) rootView, btnEditFarm, btnEditProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message joins the fixed prefix with the resource name of the missing image view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
