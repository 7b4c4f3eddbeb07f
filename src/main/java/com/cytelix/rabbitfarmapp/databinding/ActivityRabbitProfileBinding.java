/*
 * Keeps typed references to the twenty-two views of the activity_rabbit_profile layout, together
 * with its CoordinatorLayout root. inflate builds the tree from that layout, optionally adds it to
 * a parent, and passes it to bind; bind can also be called on an existing tree. bind looks up each
 * ID under the root in a fixed order and builds an instance through the private constructor only
 * when all are found. The first ID not found is turned into its resource name and thrown in a
 * NullPointerException.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.button.MaterialButton;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityRabbitProfileBinding implements ViewBinding {
  /**
   * Set from the view handed to bind and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView aliveRabbits;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView btnPlusRabbitWeight;

  @NonNull
  public final TextView deadRabbits;

  @NonNull
  public final ImageButton editRabbitBtn;

  @NonNull
  public final TextView rabbitAcquiredDate;

  @NonNull
  public final TextView rabbitAge;

  @NonNull
  public final TextView rabbitBreed;

  @NonNull
  public final MaterialButton rabbitBreedingHistoryBtn;

  @NonNull
  public final TextView rabbitBreedingStatus;

  @NonNull
  public final TextView rabbitFather;

  @NonNull
  public final TextView rabbitGender;

  @NonNull
  public final TextView rabbitHutch;

  @NonNull
  public final TextView rabbitMother;

  @NonNull
  public final TextView rabbitName;

  @NonNull
  public final RoundedImageView rabbitPicture;

  @NonNull
  public final TextView rabbitRemarks;

  @NonNull
  public final TextView rabbitSource;

  @NonNull
  public final TextView rabbitUnit;

  @NonNull
  public final TextView rabbitWeight;

  /**
   * Shares the CoordinatorLayout type with the root but is found by its own ID, so it can be a
   * different view from the one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rabbitWeightCtn;

  @NonNull
  public final TextView totalRabbits;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null.
   */
  private ActivityRabbitProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView aliveRabbits, @NonNull ImageButton backButton,
      @NonNull ImageView btnPlusRabbitWeight, @NonNull TextView deadRabbits,
      @NonNull ImageButton editRabbitBtn, @NonNull TextView rabbitAcquiredDate,
      @NonNull TextView rabbitAge, @NonNull TextView rabbitBreed,
      @NonNull MaterialButton rabbitBreedingHistoryBtn, @NonNull TextView rabbitBreedingStatus,
      @NonNull TextView rabbitFather, @NonNull TextView rabbitGender,
      @NonNull TextView rabbitHutch, @NonNull TextView rabbitMother, @NonNull TextView rabbitName,
      @NonNull RoundedImageView rabbitPicture, @NonNull TextView rabbitRemarks,
      @NonNull TextView rabbitSource, @NonNull TextView rabbitUnit, @NonNull TextView rabbitWeight,
      @NonNull CoordinatorLayout rabbitWeightCtn, @NonNull TextView totalRabbits) {
    this.rootView = rootView;
    this.aliveRabbits = aliveRabbits;
    this.backButton = backButton;
    this.btnPlusRabbitWeight = btnPlusRabbitWeight;
    this.deadRabbits = deadRabbits;
    this.editRabbitBtn = editRabbitBtn;
    this.rabbitAcquiredDate = rabbitAcquiredDate;
    this.rabbitAge = rabbitAge;
    this.rabbitBreed = rabbitBreed;
    this.rabbitBreedingHistoryBtn = rabbitBreedingHistoryBtn;
    this.rabbitBreedingStatus = rabbitBreedingStatus;
    this.rabbitFather = rabbitFather;
    this.rabbitGender = rabbitGender;
    this.rabbitHutch = rabbitHutch;
    this.rabbitMother = rabbitMother;
    this.rabbitName = rabbitName;
    this.rabbitPicture = rabbitPicture;
    this.rabbitRemarks = rabbitRemarks;
    this.rabbitSource = rabbitSource;
    this.rabbitUnit = rabbitUnit;
    this.rabbitWeight = rabbitWeight;
    this.rabbitWeightCtn = rabbitWeightCtn;
    this.totalRabbits = totalRabbits;
  }

  /**
   * Returns the root as CoordinatorLayout instead of plain View, so callers need no cast for
   * CoordinatorLayout methods.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes from the XML have no container to
   * resolve against and are dropped.
   */
  @NonNull
  public static ActivityRabbitProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRabbitProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, leaving the parent
    // untouched until inflation has succeeded.
    View root = inflater.inflate(R.layout.activity_rabbit_profile, parent, false);
    // Requires a non-null parent when attachToParent is true; a missing child view is still
    // reported by bind after this add has happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root whose tree contains all twenty-two IDs; the root must be a CoordinatorLayout
   * and each found view must match its declared type, or the cast on assignment throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityRabbitProfileBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // A break leaves the block with id still holding the ID that failed, while success returns
    // from inside the block and skips the error code below.
    missingId: {
      // Lookups run in this order, so if both alive_rabbits and total_rabbits were absent, only
      // alive_rabbits would be named.
      id = R.id.alive_rabbits;
      TextView aliveRabbits = rootView.findViewById(id);
      if (aliveRabbits == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_plus_rabbit_weight;
      ImageView btnPlusRabbitWeight = rootView.findViewById(id);
      if (btnPlusRabbitWeight == null) {
        break missingId;
      }

      id = R.id.dead_rabbits;
      TextView deadRabbits = rootView.findViewById(id);
      if (deadRabbits == null) {
        break missingId;
      }

      id = R.id.edit_rabbit_btn;
      ImageButton editRabbitBtn = rootView.findViewById(id);
      if (editRabbitBtn == null) {
        break missingId;
      }

      id = R.id.rabbit_acquired_date;
      TextView rabbitAcquiredDate = rootView.findViewById(id);
      if (rabbitAcquiredDate == null) {
        break missingId;
      }

      id = R.id.rabbit_age;
      TextView rabbitAge = rootView.findViewById(id);
      if (rabbitAge == null) {
        break missingId;
      }

      id = R.id.rabbit_breed;
      TextView rabbitBreed = rootView.findViewById(id);
      if (rabbitBreed == null) {
        break missingId;
      }

      id = R.id.rabbit_breeding_history_btn;
      MaterialButton rabbitBreedingHistoryBtn = rootView.findViewById(id);
      if (rabbitBreedingHistoryBtn == null) {
        break missingId;
      }

      id = R.id.rabbit_breeding_status;
      TextView rabbitBreedingStatus = rootView.findViewById(id);
      if (rabbitBreedingStatus == null) {
        break missingId;
      }

      id = R.id.rabbit_father;
      TextView rabbitFather = rootView.findViewById(id);
      if (rabbitFather == null) {
        break missingId;
      }

      id = R.id.rabbit_gender;
      TextView rabbitGender = rootView.findViewById(id);
      if (rabbitGender == null) {
        break missingId;
      }

      id = R.id.rabbit_hutch;
      TextView rabbitHutch = rootView.findViewById(id);
      if (rabbitHutch == null) {
        break missingId;
      }

      id = R.id.rabbit_mother;
      TextView rabbitMother = rootView.findViewById(id);
      if (rabbitMother == null) {
        break missingId;
      }

      // The ID rabbit_name is also bound by the breeding history binding; each binding searches
      // only under its own root, so the shared ID does not clash.
      id = R.id.rabbit_name;
      TextView rabbitName = rootView.findViewById(id);
      if (rabbitName == null) {
        break missingId;
      }

      id = R.id.rabbit_picture;
      RoundedImageView rabbitPicture = rootView.findViewById(id);
      if (rabbitPicture == null) {
        break missingId;
      }

      id = R.id.rabbit_remarks;
      TextView rabbitRemarks = rootView.findViewById(id);
      if (rabbitRemarks == null) {
        break missingId;
      }

      id = R.id.rabbit_source;
      TextView rabbitSource = rootView.findViewById(id);
      if (rabbitSource == null) {
        break missingId;
      }

      id = R.id.rabbit_unit;
      TextView rabbitUnit = rootView.findViewById(id);
      if (rabbitUnit == null) {
        break missingId;
      }

      id = R.id.rabbit_weight;
      TextView rabbitWeight = rootView.findViewById(id);
      if (rabbitWeight == null) {
        break missingId;
      }

      id = R.id.rabbit_weight_ctn;
      CoordinatorLayout rabbitWeightCtn = rootView.findViewById(id);
      if (rabbitWeightCtn == null) {
        break missingId;
      }

      id = R.id.total_rabbits;
      TextView totalRabbits = rootView.findViewById(id);
      if (totalRabbits == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups returned non-null, so every field of the new
      // instance is set.
      return new ActivityRabbitProfileBinding((CoordinatorLayout) rootView, aliveRabbits,
          backButton, btnPlusRabbitWeight, deadRabbits, editRabbitBtn, rabbitAcquiredDate,
          rabbitAge, rabbitBreed, rabbitBreedingHistoryBtn, rabbitBreedingStatus, rabbitFather,
          rabbitGender, rabbitHutch, rabbitMother, rabbitName, rabbitPicture, rabbitRemarks,
          rabbitSource, rabbitUnit, rabbitWeight, rabbitWeightCtn, totalRabbits);
    }
    // Converts the failing int ID into its full name, such as
    // com.cytelix.rabbitfarmapp:id/rabbit_age when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate; no instance exists at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
