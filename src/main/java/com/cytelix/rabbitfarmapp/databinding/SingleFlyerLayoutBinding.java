/*
 * Holds the four text views with ids age, breed_type, no_of_bunnies and pen_unit_text from the
 * single_flyer_layout layout, inside a MaterialCardView root. The inflate overloads inflate the
 * layout and pass its root to bind. bind resolves the four views in order and throws if any is
 * absent, so the private constructor only ever receives non-null views. The public fields are
 * final and are assigned once there.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * <p>Class file for single_flyer_layout.xml</p>
 */
public final class SingleFlyerLayoutBinding implements ViewBinding {
    /**
     * bind casts the given root to MaterialCardView, so the layout must use one as its root
     * element.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView age;

    @NonNull
    public final TextView breedType;

    @NonNull
    public final TextView noOfBunnies;

    @NonNull
    public final TextView penUnitText;

    private SingleFlyerLayoutBinding(@NonNull MaterialCardView rootView, @NonNull TextView age,
            @NonNull TextView breedType, @NonNull TextView noOfBunnies,
            @NonNull TextView penUnitText) {
        this.rootView = rootView;
        this.age = age;
        this.breedType = breedType;
        this.noOfBunnies = noOfBunnies;
        this.penUnitText = penUnitText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleFlyerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleFlyerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent only for layout params. The root is attached afterwards
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.single_flyer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleFlyerLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // Lookups run in the order age, breed_type, no_of_bunnies, pen_unit_text, and the first
        // null breaks out with id left at that view's id. When all four resolve, the return below
        // is reached and no exception is built.
        missingId: {
            id = R.id.age;
            TextView age = rootView.findViewById(id);
            if (age == null) {
                break missingId;
            }

            id = R.id.breed_type;
            TextView breedType = rootView.findViewById(id);
            if (breedType == null) {
                break missingId;
            }

            id = R.id.no_of_bunnies;
            TextView noOfBunnies = rootView.findViewById(id);
            if (noOfBunnies == null) {
                break missingId;
            }

            id = R.id.pen_unit_text;
            TextView penUnitText = rootView.findViewById(id);
            if (penUnitText == null) {
                break missingId;
            }

            return new SingleFlyerLayoutBinding((MaterialCardView) rootView, age, breedType,
                    noOfBunnies, penUnitText);
        }
        // Converts the failing id into its qualified resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
