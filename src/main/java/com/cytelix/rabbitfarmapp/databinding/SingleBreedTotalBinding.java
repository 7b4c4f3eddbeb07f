/*
 * Binds the single_breed_total layout, a LinearLayout holding three text views for a breed type
 * and its two counts. inflate creates the view tree and passes the root to bind. bind checks that
 * each of the three ids resolves before the private constructor stores the views, so a binding
 * always carries all three text views.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;

/**
 * <p>Class file for single_breed_total.xml</p>
 */
public final class SingleBreedTotalBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout's root element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView breedType;

    @NonNull
    public final TextView breedTypeBunnyCount;

    @NonNull
    public final TextView breedTypeRabbitCount;

    private SingleBreedTotalBinding(@NonNull LinearLayout rootView, @NonNull TextView breedType,
            @NonNull TextView breedTypeBunnyCount, @NonNull TextView breedTypeRabbitCount) {
        this.rootView = rootView;
        this.breedType = breedType;
        this.breedTypeBunnyCount = breedTypeBunnyCount;
        this.breedTypeRabbitCount = breedTypeRabbitCount;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleBreedTotalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleBreedTotalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, because the inflater never attaches. The
        // addView below does that when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.single_breed_total, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleBreedTotalBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // A missing view ends this block early. With three lookups in order, a layout lacking
        // breed_type_bunny_count is reported by that name even if breed_type_rabbit_count is
        // absent too.
        missingId: {
            id = R.id.breed_type;
            TextView breedType = rootView.findViewById(id);
            if (breedType == null) {
                break missingId;
            }

            id = R.id.breed_type_bunny_count;
            TextView breedTypeBunnyCount = rootView.findViewById(id);
            if (breedTypeBunnyCount == null) {
                break missingId;
            }

            id = R.id.breed_type_rabbit_count;
            TextView breedTypeRabbitCount = rootView.findViewById(id);
            if (breedTypeRabbitCount == null) {
                break missingId;
            }

            return new SingleBreedTotalBinding((LinearLayout) rootView, breedType,
                    breedTypeBunnyCount, breedTypeRabbitCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
