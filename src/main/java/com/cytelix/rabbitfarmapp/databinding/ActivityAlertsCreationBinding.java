/*
 * Collects a title, content, date and service text field and one button from the
 * activity_alerts_creation layout into one object. The inflate overloads build the layout and pass
 * its root to bind. bind checks five ids in order, builds the instance through the private
 * constructor and throws naming the first id it cannot find. Fields are final and set only there.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class ActivityAlertsCreationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editDate;

  @NonNull
  public final EditText editService;

  @NonNull
  public final EditText editTitle;

  private ActivityAlertsCreationBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull EditText editContent, @NonNull EditText editDate, @NonNull EditText editService,
      @NonNull EditText editTitle) {
    this.rootView = rootView;
    this.button = button;
    this.editContent = editContent;
    this.editDate = editDate;
    this.editService = editService;
    this.editTitle = editTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlertsCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent, so the root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlertsCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the result is the layout's root, which bind
    // needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_alerts_creation, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlertsCreationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId:
    {
      // The first lookup: if the button is absent, no text field is checked and the message names
      // the button id.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The resource id and the field share one name, for example editContent. Renaming the id in
      // XML breaks this reference at compile time.
      id = R.id.editContent;
      EditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editDate;
      EditText editDate = rootView.findViewById(id);
      if (editDate == null) {
        break missingId;
      }

      id = R.id.editService;
      EditText editService = rootView.findViewById(id);
      if (editService == null) {
        break missingId;
      }

      id = R.id.editTitle;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActivityAlertsCreationBinding((ConstraintLayout) rootView, button, editContent,
          editDate, editService, editTitle);
    }
    // Only a break reaches this point, and id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
