/*
 * Collects the title and message fields, an attachment button and a send button from the
 * activity_ask_qn layout into one object. Either inflate overload builds the view tree and passes
 * its root to bind. bind finds the four required views in order and builds the instance through
 * the private constructor, with each field final and set once. A missing view makes bind throw,
 * naming the first id it could not find.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ActivityAskQnBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAttachment;

  @NonNull
  public final ExtendedFloatingActionButton btnSendChatMessage;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final EditText edtTitle;

  private ActivityAskQnBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAttachment,
      @NonNull ExtendedFloatingActionButton btnSendChatMessage, @NonNull EditText edtMessage,
      @NonNull EditText edtTitle) {
    this.rootView = rootView;
    this.btnAttachment = btnAttachment;
    this.btnSendChatMessage = btnSendChatMessage;
    this.edtMessage = edtMessage;
    this.edtTitle = edtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAskQnBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached because no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskQnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, because it would then return the parent rather than the root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_ask_qn, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskQnBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // Some ids are snake case, such as btn_attachment, and some camel case, such as edtMessage;
      // the fields are camel case either way, so only R.id names show the difference.
      id = R.id.btn_attachment;
      MaterialButton btnAttachment = rootView.findViewById(id);
      if (btnAttachment == null) {
        break missingId;
      }

      id = R.id.btn_send_chat_message;
      ExtendedFloatingActionButton btnSendChatMessage = rootView.findViewById(id);
      if (btnSendChatMessage == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      EditText edtMessage = rootView.findViewById(id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = rootView.findViewById(id);
      if (edtTitle == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAskQnBinding((LinearLayout) rootView, btnAttachment, btnSendChatMessage,
          edtMessage, edtTitle);
    }
    // Reached only through a break; id is the id of the failed lookup, which getResourceName
    // expands for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
