/*
 * Wraps one entry of the single_rabbit_layout layout: a MaterialCardView root with eight child
 * views, made up of an ImageView, a RoundedImageView and six text views. Both inflate overloads
 * end in bind, which can also be called on a view inflated elsewhere. bind resolves each child in
 * order and throws on the first one missing, so the private constructor runs only once all eight
 * are found. The public fields are final, so a binding never points at another view tree after
 * creation.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Class file for single_rabbit_layout.xml</p>
 */
public final class SingleRabbitLayoutBinding implements ViewBinding {
    /**
     * This is the same object that was handed to bind, cast to MaterialCardView; getRoot returns
     * it.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * This is declared as ImageView, so the view with id buttonMoreOptions may be any ImageView
     * subclass.
     */
    @NonNull
    public final ImageView buttonMoreOptions;

    @NonNull
    public final TextView rabbitAge;

    @NonNull
    public final TextView rabbitBreed;

    @NonNull
    public final TextView rabbitHutch;

    /**
     * This is typed as the library's RoundedImageView, so a plain ImageView under rabbit_image
     * would fail its assignment in bind with a ClassCastException.
     */
    @NonNull
    public final RoundedImageView rabbitImage;

    @NonNull
    public final TextView rabbitName;

    @NonNull
    public final TextView rabbitUnit;

    @NonNull
    public final TextView rabbitWeight;

    private SingleRabbitLayoutBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView buttonMoreOptions, @NonNull TextView rabbitAge,
            @NonNull TextView rabbitBreed, @NonNull TextView rabbitHutch,
            @NonNull RoundedImageView rabbitImage, @NonNull TextView rabbitName,
            @NonNull TextView rabbitUnit, @NonNull TextView rabbitWeight) {
        this.rootView = rootView;
        this.buttonMoreOptions = buttonMoreOptions;
        this.rabbitAge = rabbitAge;
        this.rabbitBreed = rabbitBreed;
        this.rabbitHutch = rabbitHutch;
        this.rabbitImage = rabbitImage;
        this.rabbitName = rabbitName;
        this.rabbitUnit = rabbitUnit;
        this.rabbitWeight = rabbitWeight;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleRabbitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleRabbitLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled here, not by the inflater, so true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.single_rabbit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleRabbitLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // The eight lookups run in the order below. If rabbit_unit and rabbit_weight are both
        // missing, the first six succeed, the seventh breaks out, and the error names only
        // rabbit_unit.
        missingId: {
            id = R.id.buttonMoreOptions;
            ImageView buttonMoreOptions = rootView.findViewById(id);
            if (buttonMoreOptions == null) {
                break missingId;
            }

            id = R.id.rabbit_age;
            TextView rabbitAge = rootView.findViewById(id);
            if (rabbitAge == null) {
                break missingId;
            }

            id = R.id.rabbit_breed;
            TextView rabbitBreed = rootView.findViewById(id);
            if (rabbitBreed == null) {
                break missingId;
            }

            id = R.id.rabbit_hutch;
            TextView rabbitHutch = rootView.findViewById(id);
            if (rabbitHutch == null) {
                break missingId;
            }

            id = R.id.rabbit_image;
            RoundedImageView rabbitImage = rootView.findViewById(id);
            if (rabbitImage == null) {
                break missingId;
            }

            id = R.id.rabbit_name;
            TextView rabbitName = rootView.findViewById(id);
            if (rabbitName == null) {
                break missingId;
            }

            id = R.id.rabbit_unit;
            TextView rabbitUnit = rootView.findViewById(id);
            if (rabbitUnit == null) {
                break missingId;
            }

            id = R.id.rabbit_weight;
            TextView rabbitWeight = rootView.findViewById(id);
            if (rabbitWeight == null) {
                break missingId;
            }

            return new SingleRabbitLayoutBinding((MaterialCardView) rootView, buttonMoreOptions,
                    rabbitAge, rabbitBreed, rabbitHutch, rabbitImage, rabbitName, rabbitUnit,
                    rabbitWeight);
        }
        // getResourceName gives the package-qualified name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
