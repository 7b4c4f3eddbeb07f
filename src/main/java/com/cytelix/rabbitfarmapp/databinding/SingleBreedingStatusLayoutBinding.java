/*
 * Exposes the two text views of the single_breeding_status_layout layout, a status name and a
 * status number, under a LinearLayout root. The inflate overloads inflate that layout and delegate
 * to bind. bind looks up both views and calls the private constructor only when both exist.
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
 * <p>Class file for single_breeding_status_layout.xml</p>
 */
public final class SingleBreedingStatusLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this as is; it is set from the view given to bind after a cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statusName;

    @NonNull
    public final TextView statusNumber;

    private SingleBreedingStatusLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView statusName, @NonNull TextView statusNumber) {
        this.rootView = rootView;
        this.statusName = statusName;
        this.statusNumber = statusNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleBreedingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root carries no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleBreedingStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, never by the inflater, so attachToParent true with a
        // null parent throws at addView.
        View root = inflater.inflate(R.layout.single_breeding_status_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleBreedingStatusLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // Only two lookups guard this block. If status_name is missing, the check breaks out
        // before status_number is tried, so id names status_name in the error.
        missingId: {
            id = R.id.status_name;
            TextView statusName = rootView.findViewById(id);
            if (statusName == null) {
                break missingId;
            }

            id = R.id.status_number;
            TextView statusNumber = rootView.findViewById(id);
            if (statusNumber == null) {
                break missingId;
            }

            return new SingleBreedingStatusLayoutBinding((LinearLayout) rootView, statusName,
                    statusNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
