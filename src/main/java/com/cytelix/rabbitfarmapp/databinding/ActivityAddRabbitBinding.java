/*
 * Resolves the views of the activity_add_rabbit layout once and keeps them in public final fields:
 * a LinearLayout root and seventeen children, including two MaterialSpinners, ten EditText fields
 * and a RoundedImageView. Both inflate overloads create the tree and pass the root to bind. bind
 * looks up every child in a fixed order and calls the private constructor only after all seventeen
 * lookups succeed, so no field of an instance is ever null.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tiper.MaterialSpinner;

public final class ActivityAddRabbitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSpinner breedingGender;

  @NonNull
  public final MaterialSpinner breedingSpinner;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtAgeAcquired;

  @NonNull
  public final EditText edtDam;

  @NonNull
  public final TextInputLayout edtDamCtn;

  @NonNull
  public final EditText edtDateAcquired;

  @NonNull
  public final EditText edtHutch;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final EditText edtSire;

  @NonNull
  public final TextInputLayout edtSireCtn;

  @NonNull
  public final EditText edtSource;

  @NonNull
  public final EditText edtUnit;

  @NonNull
  public final EditText edtWeight;

  @NonNull
  public final RoundedImageView rabbitPicture;

  @NonNull
  public final FloatingActionButton rabbitPictureBtn;

  /**
   * Takes views in the same order that bind looks them up. Several EditText and TextInputLayout
   * parameters share a type, so swapping two would still compile; the argument order must match
   * the field assignments below.
   */
  private ActivityAddRabbitBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSpinner breedingGender, @NonNull MaterialSpinner breedingSpinner,
      @NonNull ExtendedFloatingActionButton btnSave, @NonNull EditText edtAgeAcquired,
      @NonNull EditText edtDam, @NonNull TextInputLayout edtDamCtn,
      @NonNull EditText edtDateAcquired, @NonNull EditText edtHutch, @NonNull EditText edtName,
      @NonNull EditText edtRemarks, @NonNull EditText edtSire,
      @NonNull TextInputLayout edtSireCtn, @NonNull EditText edtSource, @NonNull EditText edtUnit,
      @NonNull EditText edtWeight, @NonNull RoundedImageView rabbitPicture,
      @NonNull FloatingActionButton rabbitPictureBtn) {
    this.rootView = rootView;
    this.breedingGender = breedingGender;
    this.breedingSpinner = breedingSpinner;
    this.btnSave = btnSave;
    this.edtAgeAcquired = edtAgeAcquired;
    this.edtDam = edtDam;
    this.edtDamCtn = edtDamCtn;
    this.edtDateAcquired = edtDateAcquired;
    this.edtHutch = edtHutch;
    this.edtName = edtName;
    this.edtRemarks = edtRemarks;
    this.edtSire = edtSire;
    this.edtSireCtn = edtSireCtn;
    this.edtSource = edtSource;
    this.edtUnit = edtUnit;
    this.edtWeight = edtWeight;
    this.rabbitPicture = rabbitPicture;
    this.rabbitPictureBtn = rabbitPictureBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddRabbitBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the returned root sits outside any hierarchy until the
    // caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddRabbitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflater hands back this layout's own root,
    // which bind requires; the parent contributes only LayoutParams.
    View root = inflater.inflate(R.layout.activity_add_rabbit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddRabbitBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // With seventeen lookups the first null wins: if both edt_name and rabbit_picture_btn were
    // missing, the break at edt_name leaves id there and rabbit_picture_btn is never searched.
    missingId: {
      id = R.id.breeding_gender;
      MaterialSpinner breedingGender = rootView.findViewById(id);
      if (breedingGender == null) {
        break missingId;
      }

      id = R.id.breeding_spinner;
      MaterialSpinner breedingSpinner = rootView.findViewById(id);
      if (breedingSpinner == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_age_acquired;
      EditText edtAgeAcquired = rootView.findViewById(id);
      if (edtAgeAcquired == null) {
        break missingId;
      }

      id = R.id.edt_dam;
      EditText edtDam = rootView.findViewById(id);
      if (edtDam == null) {
        break missingId;
      }

      // The TextInputLayout is looked up separately from the EditText checked above, and both must
      // be present for bind to succeed.
      id = R.id.edt_dam_ctn;
      TextInputLayout edtDamCtn = rootView.findViewById(id);
      if (edtDamCtn == null) {
        break missingId;
      }

      id = R.id.edt_date_acquired;
      EditText edtDateAcquired = rootView.findViewById(id);
      if (edtDateAcquired == null) {
        break missingId;
      }

      id = R.id.edt_hutch;
      EditText edtHutch = rootView.findViewById(id);
      if (edtHutch == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.edt_remarks;
      EditText edtRemarks = rootView.findViewById(id);
      if (edtRemarks == null) {
        break missingId;
      }

      id = R.id.edt_sire;
      EditText edtSire = rootView.findViewById(id);
      if (edtSire == null) {
        break missingId;
      }

      id = R.id.edt_sire_ctn;
      TextInputLayout edtSireCtn = rootView.findViewById(id);
      if (edtSireCtn == null) {
        break missingId;
      }

      id = R.id.edt_source;
      EditText edtSource = rootView.findViewById(id);
      if (edtSource == null) {
        break missingId;
      }

      id = R.id.edt_unit;
      EditText edtUnit = rootView.findViewById(id);
      if (edtUnit == null) {
        break missingId;
      }

      id = R.id.edt_weight;
      EditText edtWeight = rootView.findViewById(id);
      if (edtWeight == null) {
        break missingId;
      }

      id = R.id.rabbit_picture;
      RoundedImageView rabbitPicture = rootView.findViewById(id);
      if (rabbitPicture == null) {
        break missingId;
      }

      id = R.id.rabbit_picture_btn;
      FloatingActionButton rabbitPictureBtn = rootView.findViewById(id);
      if (rabbitPictureBtn == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout, matching getRoot(); another root type raises
      // ClassCastException even after every child is found.
      return new ActivityAddRabbitBinding((LinearLayout) rootView, breedingGender, breedingSpinner,
          btnSave, edtAgeAcquired, edtDam, edtDamCtn, edtDateAcquired, edtHutch, edtName,
          edtRemarks, edtSire, edtSireCtn, edtSource, edtUnit, edtWeight, rabbitPicture,
          rabbitPictureBtn);
    }
    // id holds the failed lookup's value whenever this line runs, because a break is the only way
    // here; its full resource name then goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
