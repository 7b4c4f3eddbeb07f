/*
 * Holds the views of the fragment_breeding layout: a SwipeRefreshLayout, a button and a
 * RecyclerView under a LinearLayoutCompat root. The inflate methods create the tree and bind
 * checks that all three children exist before building the holder. Callers then use the public
 * fields and getRoot instead of repeated findViewById calls.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class FragmentBreedingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SwipeRefreshLayout breedingPb;

  @NonNull
  public final Button btnAddOld;

  @NonNull
  public final RecyclerView rvBreedingType;

  private FragmentBreedingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SwipeRefreshLayout breedingPb, @NonNull Button btnAddOld,
      @NonNull RecyclerView rvBreedingType) {
    this.rootView = rootView;
    this.breedingPb = breedingPb;
    this.btnAddOld = btnAddOld;
    this.rvBreedingType = rvBreedingType;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBreedingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-specific layout parameters and is not attached,
    // leaving the caller to place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBreedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_breeding, parent, false);
    // Adding the view here, rather than letting the inflater attach it, means the root view itself
    // is what gets bound below and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBreedingBinding bind(@NonNull View rootView) {
    int id;
    // The label and the later String share the name missingId, which Java allows because labels
    // live in their own namespace.
    missingId: {
      id = R.id.breeding_pb;
      SwipeRefreshLayout breedingPb = rootView.findViewById(id);
      if (breedingPb == null) {
        break missingId;
      }

      id = R.id.btn_add_old;
      Button btnAddOld = rootView.findViewById(id);
      if (btnAddOld == null) {
        break missingId;
      }

      id = R.id.rv_breeding_type;
      RecyclerView rvBreedingType = rootView.findViewById(id);
      if (rvBreedingType == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayoutCompat.
      return new FragmentBreedingBinding((LinearLayoutCompat) rootView, breedingPb, btnAddOld,
          rvBreedingType);
    }
    // getResourceName turns the failing integer ID into its full resource name, so the message
    // reads like package:id/btn_add_old rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
