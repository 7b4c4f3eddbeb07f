/*
 * Gives typed access to the views of the activity_add_kindle layout: a LinearLayout root holding a
 * ProgressBar, an ExtendedFloatingActionButton and three EditText fields. The inflate overloads
 * build the view tree and pass its root to bind. bind resolves all five children by id and
 * constructs the binding only when every one exists; otherwise it throws.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAddKindleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addKindlePb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtKindledDate;

  @NonNull
  public final EditText edtNoOfAlive;

  @NonNull
  public final EditText edtNoOfDead;

  private ActivityAddKindleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addKindlePb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtKindledDate, @NonNull EditText edtNoOfAlive,
      @NonNull EditText edtNoOfDead) {
    this.rootView = rootView;
    this.addKindlePb = addKindlePb;
    this.btnSave = btnSave;
    this.edtKindledDate = edtKindledDate;
    this.edtNoOfAlive = edtNoOfAlive;
    this.edtNoOfDead = edtNoOfDead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddKindleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout_ attributes produce no LayoutParams and the view is
    // not attached, so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddKindleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the inflated root rather than the
    // parent, and addView attaches it only on request.
    View root = inflater.inflate(R.layout.activity_add_kindle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddKindleBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order with the progress bar first, so when several views are missing
    // the exception names add_kindle_pb before any later one.
    missingId: {
      id = R.id.add_kindle_pb;
      ProgressBar addKindlePb = rootView.findViewById(id);
      if (addKindlePb == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_kindled_date;
      EditText edtKindledDate = rootView.findViewById(id);
      if (edtKindledDate == null) {
        break missingId;
      }

      id = R.id.edt_no_of_alive;
      EditText edtNoOfAlive = rootView.findViewById(id);
      if (edtNoOfAlive == null) {
        break missingId;
      }

      id = R.id.edt_no_of_dead;
      EditText edtNoOfDead = rootView.findViewById(id);
      if (edtNoOfDead == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityAddKindleBinding((LinearLayout) rootView, addKindlePb, btnSave,
          edtKindledDate, edtNoOfAlive, edtNoOfDead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
