/*
 * Holds typed references to the views of the R.layout.fragment_rabbits layout, so callers do not
 * have to repeat findViewById lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up nine child views by id, casts the root to CoordinatorLayout and
 * passes everything to the private constructor. Because bind is the only way to get an instance,
 * every public field is non-null once one exists. A missing id instead ends bind with a
 * NullPointerException that names that id. getRoot returns the same root view that bind received.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentRabbitsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives, so a root that is not a
   * CoordinatorLayout fails with ClassCastException and no instance is created.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton btnAddRabbit;

  @NonNull
  public final MaterialButton emptyAddButton;

  @NonNull
  public final FloatingActionButton pushOfflineData;

  @NonNull
  public final LinearLayout rabbitEmptyCard;

  /**
   * Typed as SwipeRefreshLayout and found under R.id.rabbit_pb, so the view under that id must be
   * a SwipeRefreshLayout or a subclass of it.
   */
  @NonNull
  public final SwipeRefreshLayout rabbitPb;

  /**
   * The cage, name and unit search inputs are three separate EditText lookups with their own ids,
   * so any one of them missing aborts bind.
   */
  @NonNull
  public final EditText rabbitSearchInputCage;

  @NonNull
  public final EditText rabbitSearchInputName;

  @NonNull
  public final EditText rabbitSearchInputUnit;

  @NonNull
  public final RecyclerView rabbitsRv;

  /**
   * Private, so only bind can create an instance, and only after every lookup has succeeded. It
   * stores the references without checking them again.
   */
  private FragmentRabbitsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton btnAddRabbit,
      @NonNull MaterialButton emptyAddButton, @NonNull FloatingActionButton pushOfflineData,
      @NonNull LinearLayout rabbitEmptyCard, @NonNull SwipeRefreshLayout rabbitPb,
      @NonNull EditText rabbitSearchInputCage, @NonNull EditText rabbitSearchInputName,
      @NonNull EditText rabbitSearchInputUnit, @NonNull RecyclerView rabbitsRv) {
    this.rootView = rootView;
    this.btnAddRabbit = btnAddRabbit;
    this.emptyAddButton = emptyAddButton;
    this.pushOfflineData = pushOfflineData;
    this.rabbitEmptyCard = rabbitEmptyCard;
    this.rabbitPb = rabbitPb;
    this.rabbitSearchInputCage = rabbitSearchInputCage;
    this.rabbitSearchInputName = rabbitSearchInputName;
    this.rabbitSearchInputUnit = rabbitSearchInputUnit;
    this.rabbitsRv = rabbitsRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRabbitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRabbitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without attaching the root; attachment is done in the next step. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_rabbits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRabbitsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_add_rabbit;
      ExtendedFloatingActionButton btnAddRabbit = rootView.findViewById(id);
      if (btnAddRabbit == null) {
        break missingId;
      }

      id = R.id.empty_add_button;
      MaterialButton emptyAddButton = rootView.findViewById(id);
      if (emptyAddButton == null) {
        break missingId;
      }

      id = R.id.push_offline_data;
      FloatingActionButton pushOfflineData = rootView.findViewById(id);
      if (pushOfflineData == null) {
        break missingId;
      }

      id = R.id.rabbit_empty_card;
      LinearLayout rabbitEmptyCard = rootView.findViewById(id);
      if (rabbitEmptyCard == null) {
        break missingId;
      }

      id = R.id.rabbit_pb;
      SwipeRefreshLayout rabbitPb = rootView.findViewById(id);
      if (rabbitPb == null) {
        break missingId;
      }

      id = R.id.rabbit_search_input_cage;
      EditText rabbitSearchInputCage = rootView.findViewById(id);
      if (rabbitSearchInputCage == null) {
        break missingId;
      }

      id = R.id.rabbit_search_input_name;
      EditText rabbitSearchInputName = rootView.findViewById(id);
      if (rabbitSearchInputName == null) {
        break missingId;
      }

      id = R.id.rabbit_search_input_unit;
      EditText rabbitSearchInputUnit = rootView.findViewById(id);
      if (rabbitSearchInputUnit == null) {
        break missingId;
      }

      id = R.id.rabbits_rv;
      RecyclerView rabbitsRv = rootView.findViewById(id);
      if (rabbitsRv == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed, so a missing child view is
      // reported before a wrong root type would be.
      return new FragmentRabbitsBinding((CoordinatorLayout) rootView, btnAddRabbit, emptyAddButton,
          pushOfflineData, rabbitEmptyCard, rabbitPb, rabbitSearchInputCage, rabbitSearchInputName,
          rabbitSearchInputUnit, rabbitsRv);
    }
    // id still holds the lookup that failed, giving a message such as "Missing required view with
    // ID: com.cytelix.rabbitfarmapp:id/rabbits_rv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result honest, because no path returns null. The message
    // appends the resource name resolved above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
