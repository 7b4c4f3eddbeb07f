/*
 * Wraps the row_wean layout in an object that exposes its six child views as final fields, with a
 * ConstraintLayout as the root. The inflate overloads create the view tree and delegate to bind.
 * bind finds each child under the root in a fixed order and only then calls the private
 * constructor, so no binding is ever built with a missing field. Callers that already hold an
 * inflated row view can call bind directly.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Class file for row_wean.xml</p>
 */
public final class RowWeanBinding implements ViewBinding {
    /**
     * getRoot hands this back unchanged; it is the same object that was passed to bind, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnEdit;

    @NonNull
    public final MaterialCardView cardContainer;

    @NonNull
    public final RoundedImageView imageView;

    @NonNull
    public final TextView noOfBunnies;

    @NonNull
    public final TextView weanRabbitName;

    @NonNull
    public final TextView weaningDate;

    private RowWeanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnEdit,
            @NonNull MaterialCardView cardContainer, @NonNull RoundedImageView imageView,
            @NonNull TextView noOfBunnies, @NonNull TextView weanRabbitName,
            @NonNull TextView weaningDate) {
        this.rootView = rootView;
        this.btnEdit = btnEdit;
        this.cardContainer = cardContainer;
        this.imageView = imageView;
        this.noOfBunnies = noOfBunnies;
        this.weanRabbitName = weanRabbitName;
        this.weaningDate = weaningDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowWeanBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowWeanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The root is added by hand afterwards,
        // which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.row_wean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowWeanBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // Each findViewById searches the root and its descendants, and the first null result jumps
        // out of this block. A layout lacking only weaning_date passes five checks, then breaks on
        // the sixth with id equal to R.id.weaning_date.
        missingId: {
            id = R.id.btn_edit;
            ImageView btnEdit = rootView.findViewById(id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.card_container;
            MaterialCardView cardContainer = rootView.findViewById(id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.imageView;
            RoundedImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.no_of_bunnies;
            TextView noOfBunnies = rootView.findViewById(id);
            if (noOfBunnies == null) {
                break missingId;
            }

            id = R.id.wean_rabbit_name;
            TextView weanRabbitName = rootView.findViewById(id);
            if (weanRabbitName == null) {
                break missingId;
            }

            id = R.id.weaning_date;
            TextView weaningDate = rootView.findViewById(id);
            if (weaningDate == null) {
                break missingId;
            }

            return new RowWeanBinding((ConstraintLayout) rootView, btnEdit, cardContainer,
                imageView, noOfBunnies, weanRabbitName, weaningDate);
        }
        // getResourceName turns the numeric id into its package-qualified name, so the exception
        // message names the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
