/*
 * Wraps the kindle editing layout, rooted in a LinearLayout, as an object holding a progress bar,
 * a save button and fields for alive and dead counts. Both inflate overloads end in bind, which
 * resolves the four views under the root in a fixed order and throws on the first one it cannot
 * find. Only a fully resolved tree reaches the private constructor.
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

public final class ActivityEditKindleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar addKindlePb;

  @NonNull
  public final ExtendedFloatingActionButton btnSave;

  @NonNull
  public final EditText edtNoOfAlive;

  @NonNull
  public final EditText edtNoOfDead;

  private ActivityEditKindleBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar addKindlePb, @NonNull ExtendedFloatingActionButton btnSave,
      @NonNull EditText edtNoOfAlive, @NonNull EditText edtNoOfDead) {
    this.rootView = rootView;
    this.addKindlePb = addKindlePb;
    this.btnSave = btnSave;
    this.edtNoOfAlive = edtNoOfAlive;
    this.edtNoOfDead = edtNoOfDead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditKindleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditKindleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever the flag, so the inflater never adds the view itself. The parent
    // still shapes the root's layout params, and attaching happens once, below.
    View root = inflater.inflate(R.layout.activity_edit_kindle, parent, false);
    if (attachToParent) {
      // This relies on parent being non-null whenever attachToParent is true; the one-argument
      // inflate avoids that by passing null with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditKindleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The progress bar is checked first, so a layout lacking both it and the save button reports
      // add_kindle_pb.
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

      // The cast assumes the root view itself is a LinearLayout, which matches the return type of
      // getRoot().
      return new ActivityEditKindleBinding((LinearLayout) rootView, addKindlePb, btnSave,
          edtNoOfAlive, edtNoOfDead);
    }
    // getResourceName gives the package-qualified form of the id, which is joined after the fixed
    // prefix. The thrown type is NullPointerException, not a resources error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
