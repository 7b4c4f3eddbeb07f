/*
 * Inflates the activity_profile layout and binds its root CoordinatorLayout with fifteen child
 * views found by id. These are nine TextViews, two ImageViews, two MaterialCardViews, a
 * FloatingActionButton and a RoundedImageView. Both inflate overloads end in bind, which looks the
 * views up in a fixed order and throws naming the first one absent. A returned object therefore
 * always has every field non-null.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Built only by bind through the private constructor, and holds just the view references fixed at
 * that point.
 */
public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView breedingCycle;

  @NonNull
  public final ImageView btnEditFarm;

  @NonNull
  public final ImageView btnEditProfile;

  @NonNull
  public final MaterialCardView cardFryerReady;

  @NonNull
  public final TextView district;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView farmName;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final MaterialCardView generateReportCtn;

  @NonNull
  public final TextView housingStructure;

  @NonNull
  public final TextView lastName;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView phone;

  @NonNull
  public final FloatingActionButton userProfileButton;

  @NonNull
  public final RoundedImageView userProfileImage;

  /**
   * Stores the already-checked views unchanged, without any lookup or validation of its own.
   */
  private ActivityProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView breedingCycle, @NonNull ImageView btnEditFarm,
      @NonNull ImageView btnEditProfile, @NonNull MaterialCardView cardFryerReady,
      @NonNull TextView district, @NonNull TextView email, @NonNull TextView farmName,
      @NonNull TextView firstName, @NonNull MaterialCardView generateReportCtn,
      @NonNull TextView housingStructure, @NonNull TextView lastName, @NonNull TextView logout,
      @NonNull TextView phone, @NonNull FloatingActionButton userProfileButton,
      @NonNull RoundedImageView userProfileImage) {
    this.rootView = rootView;
    this.breedingCycle = breedingCycle;
    this.btnEditFarm = btnEditFarm;
    this.btnEditProfile = btnEditProfile;
    this.cardFryerReady = cardFryerReady;
    this.district = district;
    this.email = email;
    this.farmName = farmName;
    this.firstName = firstName;
    this.generateReportCtn = generateReportCtn;
    this.housingStructure = housingStructure;
    this.lastName = lastName;
    this.logout = logout;
    this.phone = phone;
    this.userProfileButton = userProfileButton;
    this.userProfileImage = userProfileImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so LayoutInflater returns the layout root, which bind needs, instead of
    // parent. Parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before findViewById, so a break leaves id on the first view not found and
    // skips the return. Control then falls through to the throw below.
    missingId: {
      id = R.id.breeding_cycle;
      TextView breedingCycle = rootView.findViewById(id);
      if (breedingCycle == null) {
        break missingId;
      }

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

      id = R.id.card_fryer_ready;
      MaterialCardView cardFryerReady = rootView.findViewById(id);
      if (cardFryerReady == null) {
        break missingId;
      }

      id = R.id.district;
      TextView district = rootView.findViewById(id);
      if (district == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.farm_name;
      TextView farmName = rootView.findViewById(id);
      if (farmName == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.generate_report_ctn;
      MaterialCardView generateReportCtn = rootView.findViewById(id);
      if (generateReportCtn == null) {
        break missingId;
      }

      id = R.id.housing_structure;
      TextView housingStructure = rootView.findViewById(id);
      if (housingStructure == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextView lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      // These two ids keep camelCase resource names, so the field names equal them unchanged.
      // Snake_case ids such as btn_edit_farm become btnEditFarm.
      id = R.id.userProfileButton;
      FloatingActionButton userProfileButton = rootView.findViewById(id);
      if (userProfileButton == null) {
        break missingId;
      }

      id = R.id.userProfileImage;
      // findViewById returns a generic view cast to the assigned type. If the view under this id
      // is of another class, the assignment throws ClassCastException instead of taking the
      // missing-id path.
      RoundedImageView userProfileImage = rootView.findViewById(id);
      if (userProfileImage == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. Any other root throws ClassCastException here, after
      // all fifteen lookups have passed.
      return new ActivityProfileBinding((CoordinatorLayout) rootView, breedingCycle, btnEditFarm,
          btnEditProfile, cardFryerReady, district, email, farmName, firstName, generateReportCtn,
          housingStructure, lastName, logout, phone, userProfileButton, userProfileImage);
    }
    // Gives package:type/entry, for example com.cytelix.rabbitfarmapp:id/breeding_cycle when the
    // first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so a layout that lost an id fails at bind time instead of at
    // first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
