/*
 * Holds the views of the fragment_next_breeding layout: a SwipeRefreshLayout, a LinearLayout and a
 * RecyclerView inside a CoordinatorLayout. The inflate methods create the tree and call bind. Bind
 * requires every child to be present and returns the holder only once all three are found. This
 * binding's resource IDs mix styles: nextBreedingPb is camel case, while the other two use
 * underscores.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

public final class FragmentNextBreedingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout nextBreedingPb;

  /**
   * A plain LinearLayout field, so the layout element with this ID must be a LinearLayout or a
   * subclass of it.
   */
  @NonNull
  public final LinearLayout rabbitEmptyCard;

  @NonNull
  public final RecyclerView rvNextBreeding;

  private FragmentNextBreedingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout nextBreedingPb, @NonNull LinearLayout rabbitEmptyCard,
      @NonNull RecyclerView rvNextBreeding) {
    this.rootView = rootView;
    this.nextBreedingPb = nextBreedingPb;
    this.rabbitEmptyCard = rabbitEmptyCard;
    this.rvNextBreeding = rvNextBreeding;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNextBreedingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNextBreedingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns the layout's own root, which is what
    // bind expects to cast below.
    View root = inflater.inflate(R.layout.fragment_next_breeding, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true, since the view is added to it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNextBreedingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This ID is written in camel case, unlike the underscore style of the next two, and the
      // lookup depends on it matching the layout exactly.
      id = R.id.nextBreedingPb;
      SwipeRefreshLayout nextBreedingPb = rootView.findViewById(id);
      if (nextBreedingPb == null) {
        break missingId;
      }

      id = R.id.rabbit_empty_card;
      LinearLayout rabbitEmptyCard = rootView.findViewById(id);
      if (rabbitEmptyCard == null) {
        break missingId;
      }

      id = R.id.rv_next_breeding;
      RecyclerView rvNextBreeding = rootView.findViewById(id);
      if (rvNextBreeding == null) {
        break missingId;
      }

      // Built only after all three lookups return non-null, which keeps the @NonNull promises on
      // the fields true.
      return new FragmentNextBreedingBinding((CoordinatorLayout) rootView, nextBreedingPb,
          rabbitEmptyCard, rvNextBreeding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full name of whichever of the three IDs failed first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
