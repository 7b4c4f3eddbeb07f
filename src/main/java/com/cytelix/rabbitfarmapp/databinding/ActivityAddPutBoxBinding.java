/*
 * Binds the activity_add_put_box layout: a LinearLayout root whose ProgressBar,
 * ExtendedFloatingActionButton and EditText are found once by id and kept in final fields. inflate
 * creates the tree and bind resolves the three children, building the binding only when none is
 * missing.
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

public final class ActivityAddPutBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addPutBoxPb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtPutboxDate;

  private ActivityAddPutBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addPutBoxPb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtPutboxDate) {
    this.rootView = rootView;
    this.addPutBoxPb = addPutBoxPb;
    this.btnSave = btnSave;
    this.edtPutboxDate = edtPutboxDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPutBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement of getRoot() to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPutBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_put_box, parent, false);
    // Attaching only after inflation keeps bind working on the new root rather than the parent; a
    // true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPutBoxBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // The block returns on success; any null lookup breaks out to the throw below with id left at
    // that lookup, such as R.id.edt_putbox_date.
    missingId: {
      id = R.id.add_putBox_pb;
      ProgressBar addPutBoxPb = rootView.findViewById(id);
      if (addPutBoxPb == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ExtendedFloatingActionButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_putbox_date;
      EditText edtPutboxDate = rootView.findViewById(id);
      if (edtPutboxDate == null) {
        break missingId;
      }

      return new ActivityAddPutBoxBinding((LinearLayout) rootView, addPutBoxPb, btnSave,
          edtPutboxDate);
    }
    // The id is turned into its resource name so the message identifies the view by name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
