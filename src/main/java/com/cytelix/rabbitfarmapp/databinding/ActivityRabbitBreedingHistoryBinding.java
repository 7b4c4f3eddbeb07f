/*
 * Holds typed references to the views of the activity_rabbit_breeding_history layout so callers
 * can reach them without repeating lookups. A caller gets an instance from inflate, which builds
 * the view tree and hands it to bind, or calls bind directly on a tree it already has. bind finds
 * each of twenty-three views by ID under the root, then passes them all, with the root cast to
 * CoordinatorLayout, to the private constructor, which stores them in final fields. If any ID has
 * no match, no instance is created and a NullPointerException names the first absent ID.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tiper.MaterialSpinner;

public final class ActivityRabbitBreedingHistoryBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; bind fills it with the very view it was given, cast
   * to CoordinatorLayout, so it is the top of the tree rather than one of the looked-up children.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so it keeps pointing at the view
   * found at bind time even if that view is later removed from the tree.
   */
  @NonNull
  public final MaterialCardView breedingRecordContainer;

  @NonNull
  public final TextView breedingRecordKindle;

  @NonNull
  public final TextView breedingRecordKindleAlive;

  @NonNull
  public final TextView breedingRecordKindleDead;

  @NonNull
  public final TextView breedingRecordPalpated;

  @NonNull
  public final TextView breedingRecordPalpatedStatus;

  @NonNull
  public final TextView breedingRecordPutbox;

  @NonNull
  public final TextView breedingRecordServiced;

  @NonNull
  public final TextView breedingRecordWeaned;

  @NonNull
  public final TextView breedingRecordWeanedBunny;

  @NonNull
  public final TextView breedingStatus;

  @NonNull
  public final MaterialButton btnAddOldRecord;

  @NonNull
  public final MaterialSpinner cycle;

  @NonNull
  public final ImageView editKindledDate;

  @NonNull
  public final ImageView editPalpatedDate;

  @NonNull
  public final ImageView editPutboxDate;

  @NonNull
  public final ImageView editServiceDate;

  @NonNull
  public final ImageView editWeanedDate;

  @NonNull
  public final ExtendedFloatingActionButton primaryActionButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rabbitName;

  @NonNull
  public final RoundedImageView rabbitPicture;

  /**
   * Typed as a plain TextView rather than a button class, so only TextView and View methods are
   * reachable through this field.
   */
  @NonNull
  public final TextView secondaryActionButton;

  /**
   * Private, so instances come only from bind; it does no checks of its own and relies on bind
   * having already ruled out null for every argument.
   */
  private ActivityRabbitBreedingHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView breedingRecordContainer,
      @NonNull TextView breedingRecordKindle, @NonNull TextView breedingRecordKindleAlive,
      @NonNull TextView breedingRecordKindleDead, @NonNull TextView breedingRecordPalpated,
      @NonNull TextView breedingRecordPalpatedStatus, @NonNull TextView breedingRecordPutbox,
      @NonNull TextView breedingRecordServiced, @NonNull TextView breedingRecordWeaned,
      @NonNull TextView breedingRecordWeanedBunny, @NonNull TextView breedingStatus,
      @NonNull MaterialButton btnAddOldRecord, @NonNull MaterialSpinner cycle,
      @NonNull ImageView editKindledDate, @NonNull ImageView editPalpatedDate,
      @NonNull ImageView editPutboxDate, @NonNull ImageView editServiceDate,
      @NonNull ImageView editWeanedDate, @NonNull ExtendedFloatingActionButton primaryActionButton,
      @NonNull ProgressBar progressBar, @NonNull TextView rabbitName,
      @NonNull RoundedImageView rabbitPicture, @NonNull TextView secondaryActionButton) {
    this.rootView = rootView;
    this.breedingRecordContainer = breedingRecordContainer;
    this.breedingRecordKindle = breedingRecordKindle;
    this.breedingRecordKindleAlive = breedingRecordKindleAlive;
    this.breedingRecordKindleDead = breedingRecordKindleDead;
    this.breedingRecordPalpated = breedingRecordPalpated;
    this.breedingRecordPalpatedStatus = breedingRecordPalpatedStatus;
    this.breedingRecordPutbox = breedingRecordPutbox;
    this.breedingRecordServiced = breedingRecordServiced;
    this.breedingRecordWeaned = breedingRecordWeaned;
    this.breedingRecordWeanedBunny = breedingRecordWeanedBunny;
    this.breedingStatus = breedingStatus;
    this.btnAddOldRecord = btnAddOldRecord;
    this.cycle = cycle;
    this.editKindledDate = editKindledDate;
    this.editPalpatedDate = editPalpatedDate;
    this.editPutboxDate = editPutboxDate;
    this.editServiceDate = editServiceDate;
    this.editWeanedDate = editWeanedDate;
    this.primaryActionButton = primaryActionButton;
    this.progressBar = progressBar;
    this.rabbitName = rabbitName;
    this.rabbitPicture = rabbitPicture;
    this.secondaryActionButton = secondaryActionButton;
  }

  /**
   * Narrows the return type from the View declared by ViewBinding to CoordinatorLayout, so callers
   * get CoordinatorLayout methods without a cast; this is the view to hand to setContentView or to
   * add to a parent.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching; with a null parent the
   * inflater has no container to build layout parameters from, so the root's layout_ attributes
   * from the XML are dropped.
   */
  @NonNull
  public static ActivityRabbitBreedingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static ActivityRabbitBreedingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters of the parent's type for
    // the root, but attach is always false here; any attaching happens in the next step.
    View root = inflater.inflate(R.layout.activity_rabbit_breeding_history, parent, false);
    // Adding only after inflation succeeds keeps a half-built tree out of the parent, but bind
    // still runs after the add, so a missing child ID throws with the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they enforce the same required-view checks as a direct
    // bind call.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all twenty-three IDs, whether or not this class inflated
   * it, as long as the root itself is a CoordinatorLayout. findViewById searches the root and its
   * descendants and returns the first match it meets, so a duplicate ID deeper in the tree is
   * never the one bound.
   */
  @NonNull
  public static ActivityRabbitBreedingHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out to report its ID.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID that
    // failed; on success the return inside the block means the code after the block never runs.
    missingId: {
      // The checks run in this fixed order, so when several views are absent only the earliest is
      // reported; for example, if both breeding_status and cycle are absent, the error names
      // breeding_status.
      id = R.id.breeding_record_container;
      // The assignment casts the found view to the declared type, so a view with this ID but of
      // another class throws ClassCastException here instead of reaching the missing-view report.
      MaterialCardView breedingRecordContainer = rootView.findViewById(id);
      if (breedingRecordContainer == null) {
        break missingId;
      }

      id = R.id.breeding_record_kindle;
      TextView breedingRecordKindle = rootView.findViewById(id);
      if (breedingRecordKindle == null) {
        break missingId;
      }

      id = R.id.breeding_record_kindle_alive;
      TextView breedingRecordKindleAlive = rootView.findViewById(id);
      if (breedingRecordKindleAlive == null) {
        break missingId;
      }

      id = R.id.breeding_record_kindle_dead;
      TextView breedingRecordKindleDead = rootView.findViewById(id);
      if (breedingRecordKindleDead == null) {
        break missingId;
      }

      id = R.id.breeding_record_palpated;
      TextView breedingRecordPalpated = rootView.findViewById(id);
      if (breedingRecordPalpated == null) {
        break missingId;
      }

      id = R.id.breeding_record_palpated_status;
      TextView breedingRecordPalpatedStatus = rootView.findViewById(id);
      if (breedingRecordPalpatedStatus == null) {
        break missingId;
      }

      id = R.id.breeding_record_putbox;
      TextView breedingRecordPutbox = rootView.findViewById(id);
      if (breedingRecordPutbox == null) {
        break missingId;
      }

      id = R.id.breeding_record_serviced;
      TextView breedingRecordServiced = rootView.findViewById(id);
      if (breedingRecordServiced == null) {
        break missingId;
      }

      id = R.id.breeding_record_weaned;
      TextView breedingRecordWeaned = rootView.findViewById(id);
      if (breedingRecordWeaned == null) {
        break missingId;
      }

      id = R.id.breeding_record_weaned_bunny;
      TextView breedingRecordWeanedBunny = rootView.findViewById(id);
      if (breedingRecordWeanedBunny == null) {
        break missingId;
      }

      id = R.id.breeding_status;
      TextView breedingStatus = rootView.findViewById(id);
      if (breedingStatus == null) {
        break missingId;
      }

      id = R.id.btn_add_old_record;
      MaterialButton btnAddOldRecord = rootView.findViewById(id);
      if (btnAddOldRecord == null) {
        break missingId;
      }

      id = R.id.cycle;
      MaterialSpinner cycle = rootView.findViewById(id);
      if (cycle == null) {
        break missingId;
      }

      id = R.id.edit_kindled_date;
      ImageView editKindledDate = rootView.findViewById(id);
      if (editKindledDate == null) {
        break missingId;
      }

      id = R.id.edit_palpated_date;
      ImageView editPalpatedDate = rootView.findViewById(id);
      if (editPalpatedDate == null) {
        break missingId;
      }

      id = R.id.edit_putbox_date;
      ImageView editPutboxDate = rootView.findViewById(id);
      if (editPutboxDate == null) {
        break missingId;
      }

      id = R.id.edit_service_date;
      ImageView editServiceDate = rootView.findViewById(id);
      if (editServiceDate == null) {
        break missingId;
      }

      id = R.id.edit_weaned_date;
      ImageView editWeanedDate = rootView.findViewById(id);
      if (editWeanedDate == null) {
        break missingId;
      }

      id = R.id.primaryActionButton;
      ExtendedFloatingActionButton primaryActionButton = rootView.findViewById(id);
      if (primaryActionButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.secondaryActionButton;
      TextView secondaryActionButton = rootView.findViewById(id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root of any other class throws
      // ClassCastException, but only after all twenty-three lookups have passed.
      return new ActivityRabbitBreedingHistoryBinding((CoordinatorLayout) rootView,
          breedingRecordContainer, breedingRecordKindle, breedingRecordKindleAlive,
          breedingRecordKindleDead, breedingRecordPalpated, breedingRecordPalpatedStatus,
          breedingRecordPutbox, breedingRecordServiced, breedingRecordWeaned,
          breedingRecordWeanedBunny, breedingStatus, btnAddOldRecord, cycle, editKindledDate,
          editPalpatedDate, editPutboxDate, editServiceDate, editWeanedDate, primaryActionButton,
          progressBar, rabbitName, rabbitPicture, secondaryActionButton);
    }
    // getResourceName turns the int ID into its full name, for example
    // com.cytelix.rabbitfarmapp:id/cycle when the cycle lookup failed, which is easier to match
    // against the layout than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException to mark a null lookup result; nothing in this class catches
    // it, so it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
