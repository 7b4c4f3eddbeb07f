/*
 * Provides the views of one blog comment entry from the single_blog_comment layout, through a
 * binding whose root is a LinearLayout. Inflation runs through the three-argument inflate, which
 * passes the result to bind. bind locates the body, date, profile image and user name views and
 * builds the instance only when all four are present. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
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
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Class file for single_blog_comment.xml</p>
 */
public final class SingleBlogCommentBinding implements ViewBinding {
    /**
     * This must be a LinearLayout, because bind casts the incoming root to that type without
     * checking.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView commentBody;

    @NonNull
    public final TextView commentDate;

    @NonNull
    public final RoundedImageView commentProfileImg;

    @NonNull
    public final TextView commentUserName;

    private SingleBlogCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView commentBody,
            @NonNull TextView commentDate, @NonNull RoundedImageView commentProfileImg,
            @NonNull TextView commentUserName) {
        this.rootView = rootView;
        this.commentBody = commentBody;
        this.commentDate = commentDate;
        this.commentProfileImg = commentProfileImg;
        this.commentUserName = commentUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleBlogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleBlogCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false gives the root the parent's layout
        // params, while attaching is decided in the step below.
        View root = inflater.inflate(R.layout.single_blog_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleBlogCommentBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // The four lookups run in a fixed order. When several views are missing, only the one
        // checked first appears in the error; for example, comment_body is reported before
        // comment_date.
        missingId: {
            id = R.id.comment_body;
            TextView commentBody = rootView.findViewById(id);
            if (commentBody == null) {
                break missingId;
            }

            id = R.id.comment_date;
            TextView commentDate = rootView.findViewById(id);
            if (commentDate == null) {
                break missingId;
            }

            id = R.id.comment_profile_img;
            RoundedImageView commentProfileImg = rootView.findViewById(id);
            if (commentProfileImg == null) {
                break missingId;
            }

            id = R.id.comment_user_name;
            TextView commentUserName = rootView.findViewById(id);
            if (commentUserName == null) {
                break missingId;
            }

            return new SingleBlogCommentBinding((LinearLayout) rootView, commentBody, commentDate,
                    commentProfileImg, commentUserName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
