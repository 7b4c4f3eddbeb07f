/*
 * Collects the farm name and village fields, three selection widgets and a submit button from the
 * activity_edit_farm layout into one object. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up six ids in order, sets each final field once through the private
 * constructor and throws naming the first view it cannot find.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tiper.MaterialSpinner;

public final class ActivityEditFarmBinding implements ViewBinding {
  /**
   * The view passed to bind, as a LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialSpinner breedingCycleSpinner;

  /**
   * An AutoCompleteTextView, not a MaterialSpinner like breedingCycleSpinner, so it is read and
   * filled through the text-view API.
   */
  @NonNull
  public final AutoCompleteTextView districtSpinner;

  @NonNull
  public final EditText farmName;

  @NonNull
  public final AutoCompleteTextView housingStructureSpinner;

  @NonNull
  public final ExtendedFloatingActionButton submitBtn;

  @NonNull
  public final EditText village;

  private ActivityEditFarmBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialSpinner breedingCycleSpinner,
      @NonNull AutoCompleteTextView districtSpinner, @NonNull EditText farmName,
      @NonNull AutoCompleteTextView housingStructureSpinner,
      @NonNull ExtendedFloatingActionButton submitBtn, @NonNull EditText village) {
    this.rootView = rootView;
    this.breedingCycleSpinner = breedingCycleSpinner;
    this.districtSpinner = districtSpinner;
    this.farmName = farmName;
    this.housingStructureSpinner = housingStructureSpinner;
    this.submitBtn = submitBtn;
    this.village = village;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the returned root is the layout's own top view and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_edit_farm, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFarmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.breeding_cycle_spinner;
      // The view with this id must be a MaterialSpinner; if the layout holds another type here,
      // this assignment throws ClassCastException.
      MaterialSpinner breedingCycleSpinner = rootView.findViewById(id);
      if (breedingCycleSpinner == null) {
        break missingId;
      }

      id = R.id.district_spinner;
      AutoCompleteTextView districtSpinner = rootView.findViewById(id);
      if (districtSpinner == null) {
        break missingId;
      }

      id = R.id.farm_name;
      EditText farmName = rootView.findViewById(id);
      if (farmName == null) {
        break missingId;
      }

      id = R.id.housing_structure_spinner;
      AutoCompleteTextView housingStructureSpinner = rootView.findViewById(id);
      if (housingStructureSpinner == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      ExtendedFloatingActionButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.village;
      EditText village = rootView.findViewById(id);
      if (village == null) {
        break missingId;
      }

      // Requires the layout's top view to be a LinearLayout, or the cast throws
      // ClassCastException.
      return new ActivityEditFarmBinding((LinearLayout) rootView, breedingCycleSpinner,
          districtSpinner, farmName, housingStructureSpinner, submitBtn, village);
    }
    // id still holds the lookup that failed; for example, if only village is absent, the message
    // ends in id/village.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
