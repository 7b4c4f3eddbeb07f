/*
 * Holds typed references to the four child views of the row_videos_layout layout, so callers can
 * reach them without repeated lookups. Both inflate overloads end in the three-argument form,
 * which inflates the layout and hands the new root to bind; bind can also wrap a view that was
 * inflated elsewhere. bind resolves each child by resource id, and the private constructor stores
 * them in final fields, so a binding exists only once every required view has been found.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Class file for row_videos_layout.xml</p>
 */
public final class RowVideosLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this field. bind casts the given view to CoordinatorLayout, so a root of any
     * other type fails with a ClassCastException.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView videoDesc;

    @NonNull
    public final ImageButton videoDescVisibilityBtn;

    @NonNull
    public final RoundedImageView videoThumbnail;

    @NonNull
    public final TextView videoTitle;

    private RowVideosLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView videoDesc,
            @NonNull ImageButton videoDescVisibilityBtn, @NonNull RoundedImageView videoThumbnail,
            @NonNull TextView videoTitle) {
        this.rootView = rootView;
        this.videoDesc = videoDesc;
        this.videoDescVisibilityBtn = videoDescVisibilityBtn;
        this.videoThumbnail = videoThumbnail;
        this.videoTitle = videoTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowVideosLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false leaves the inflated root detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowVideosLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params from it. Attaching always
        // happens in the addView step below, so attachToParent true with a null parent ends in a
        // NullPointerException there.
        View root = inflater.inflate(R.layout.row_videos_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowVideosLayoutBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // A break from this labeled block skips the return and leaves id set to the lookup that
        // failed. For example, if video_thumbnail is absent, id still holds R.id.video_thumbnail
        // and video_title is never searched.
        missingId: {
            id = R.id.video_desc;
            TextView videoDesc = rootView.findViewById(id);
            if (videoDesc == null) {
                break missingId;
            }

            id = R.id.video_desc_visibility_btn;
            ImageButton videoDescVisibilityBtn = rootView.findViewById(id);
            if (videoDescVisibilityBtn == null) {
                break missingId;
            }

            id = R.id.video_thumbnail;
            RoundedImageView videoThumbnail = rootView.findViewById(id);
            if (videoThumbnail == null) {
                break missingId;
            }

            id = R.id.video_title;
            TextView videoTitle = rootView.findViewById(id);
            if (videoTitle == null) {
                break missingId;
            }

            return new RowVideosLayoutBinding((CoordinatorLayout) rootView, videoDesc,
                    videoDescVisibilityBtn, videoThumbnail, videoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
