/*
 * Holds typed references to the four TextView fields of the R.layout.row_fryers layout under a
 * CoordinatorLayout root. bind finds fr_pen_dead, fr_pen_expected, fr_pen_no and fr_pen_removed in
 * that order and builds the instance only when all four are present. The first absent id is
 * reported in a NullPointerException. The inflate overloads only create the tree and hand its root
 * to bind.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class RowFryersBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The four fields are final TextView references, set once by the constructor. bind guarantees
   * each one is non-null.
   */
  @NonNull
  public final TextView frPenDead;

  @NonNull
  public final TextView frPenExpected;

  @NonNull
  public final TextView frPenNo;

  @NonNull
  public final TextView frPenRemoved;

  /**
   * Private, so instances come only from bind after every lookup has been checked.
   */
  private RowFryersBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView frPenDead,
      @NonNull TextView frPenExpected, @NonNull TextView frPenNo,
      @NonNull TextView frPenRemoved) {
    this.rootView = rootView;
    this.frPenDead = frPenDead;
    this.frPenExpected = frPenExpected;
    this.frPenNo = frPenNo;
    this.frPenRemoved = frPenRemoved;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFryersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFryersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params. If attachToParent is true the root is added to
    // parent next, so parent must not be null.
    View root = inflater.inflate(R.layout.row_fryers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFryersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fr_pen_dead;
      TextView frPenDead = rootView.findViewById(id);
      if (frPenDead == null) {
        break missingId;
      }

      id = R.id.fr_pen_expected;
      TextView frPenExpected = rootView.findViewById(id);
      if (frPenExpected == null) {
        break missingId;
      }

      id = R.id.fr_pen_no;
      TextView frPenNo = rootView.findViewById(id);
      if (frPenNo == null) {
        break missingId;
      }

      id = R.id.fr_pen_removed;
      TextView frPenRemoved = rootView.findViewById(id);
      if (frPenRemoved == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed. The root is cast to CoordinatorLayout here, so a
      // root of another type fails with ClassCastException.
      return new RowFryersBinding((CoordinatorLayout) rootView, frPenDead, frPenExpected, frPenNo,
          frPenRemoved);
    }
    // getResourceName gives the "package:id/name" form of the failed id, e.g. one ending in
    // "id/fr_pen_removed".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
