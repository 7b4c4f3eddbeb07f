/*
 * Binds the farm setup form, rooted in a CoordinatorLayout, to six views: a MaterialSpinner from
 * the com.tiper library, two AutoCompleteTextView pickers, text fields for farm name and village,
 * and a submit button. inflate builds the view tree and passes it to bind. bind finds each view
 * under the root in turn and throws naming the first one it cannot find; only then does the
 * private constructor store them.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tiper.MaterialSpinner;

public final class ActivityFarmSetupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is typed as MaterialSpinner, so the layout must declare that class or a subclass
   * under this id. Otherwise the assignment in bind fails with ClassCastException, not with the
   * missing-view error.
   */
  @NonNull
  public final MaterialSpinner breedingCycleSpinner;

  /**
   * As an AutoCompleteTextView, its value is read as text, and its choices come from an adapter
   * set through setAdapter.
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

  /**
   * The constructor is private and is called only from bind once all six lookups have passed.
   */
  private ActivityFarmSetupBinding(@NonNull CoordinatorLayout rootView,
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. Attaching is done by the addView below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_farm_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmSetupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups follow declaration order, starting with the spinner, and id is updated before each
      // search so the error can name the failing view.
      id = R.id.breeding_cycle_spinner;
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

      // village is the last lookup, so it is reported only when all five views before it were
      // found.
      id = R.id.village;
      EditText village = rootView.findViewById(id);
      if (village == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a CoordinatorLayout, matching the getRoot()
      // return type.
      return new ActivityFarmSetupBinding((CoordinatorLayout) rootView, breedingCycleSpinner,
          districtSpinner, farmName, housingStructureSpinner, submitBtn, village);
    }
    // getResourceName turns the failing id into its package-qualified name for the message; an
    // unknown id would raise Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
