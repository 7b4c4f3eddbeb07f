/*
 * Binds the fryer-bunnies editing layout to typed view references: inflate builds the view tree
 * from the layout resource and passes its root to bind. bind looks up a save button and three text
 * fields and throws on the first one it cannot find. The constructor is private, so every instance
 * comes from bind and each public field holds a view found under that root.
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

public final class ActivityEditFryerBunniesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtDeadBunnies;

  @NonNull
  public final EditText edtRemovedBunnies;

  @NonNull
  public final EditText edtRemovedLeft;

  /**
   * This is not a separate child view: bind casts the root itself into this field, so parentView
   * and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout parentView;

  private ActivityEditFryerBunniesBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedFloatingActionButton btnSave, @NonNull EditText edtDeadBunnies,
      @NonNull EditText edtRemovedBunnies, @NonNull EditText edtRemovedLeft,
      @NonNull LinearLayout parentView) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtDeadBunnies = edtDeadBunnies;
    this.edtRemovedBunnies = edtRemovedBunnies;
    this.edtRemovedLeft = edtRemovedLeft;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditFryerBunniesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container; callers who need them
    // use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditFryerBunniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, whatever the flag. The parent is passed only so the inflater
    // builds the root's layout params for it, and addView below does the attaching, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_fryer_bunnies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditFryerBunniesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup. If the save button exists but edt_dead_bunnies does
      // not, id still holds R.id.edt_dead_bunnies at the break, and the message names that view.
      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_dead_bunnies;
      EditText edtDeadBunnies = rootView.findViewById(id);
      if (edtDeadBunnies == null) {
        break missingId;
      }

      id = R.id.edt_removed_bunnies;
      EditText edtRemovedBunnies = rootView.findViewById(id);
      if (edtRemovedBunnies == null) {
        break missingId;
      }

      id = R.id.edt_removed_left;
      EditText edtRemovedLeft = rootView.findViewById(id);
      if (edtRemovedLeft == null) {
        break missingId;
      }

      // The cast succeeds only if the layout's root is a LinearLayout; otherwise a
      // ClassCastException escapes instead of the missing-view error.
      LinearLayout parentView = (LinearLayout) rootView;

      return new ActivityEditFryerBunniesBinding((LinearLayout) rootView, btnSave, edtDeadBunnies,
          edtRemovedBunnies, edtRemovedLeft, parentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
