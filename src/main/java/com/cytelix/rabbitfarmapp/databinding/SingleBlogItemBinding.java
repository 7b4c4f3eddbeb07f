/*
 * Gives typed access to the eleven child views of the single_blog_item layout, whose root is a
 * MaterialCardView. Both inflate overloads end in bind, which searches the root for each child in
 * a fixed order and throws on the first one it cannot find. Only when all are found does it call
 * the private constructor, which stores them in final fields. Each lookup is typed by the local
 * variable it is assigned to, so a view of an incompatible type under a given id fails with a
 * ClassCastException at that assignment.
 */
package com.cytelix.rabbitfarmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytelix.rabbitfarmapp.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * <p>Class file for single_blog_item.xml</p>
 */
public final class SingleBlogItemBinding implements ViewBinding {
    /**
     * This is the root of the binding; getRoot returns it, and bind fills it by casting the view
     * it receives.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView blogBody;

    @NonNull
    public final TextView blogComments;

    /**
     * This is typed as MaterialTextView rather than TextView, so the view with id
     * blog_comments_btn must be a MaterialTextView or a subclass.
     */
    @NonNull
    public final MaterialTextView blogCommentsBtn;

    @NonNull
    public final TextView blogDatetime;

    @NonNull
    public final TextView blogLikes;

    @NonNull
    public final MaterialTextView blogLikesBtn;

    @NonNull
    public final RoundedImageView blogPicture;

    @NonNull
    public final ImageButton blogShareBtn;

    @NonNull
    public final TextView blogTitle;

    /**
     * This is typed as LinearLayout, so the view with id comment_btn must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout commentBtn;

    @NonNull
    public final ProgressBar likePb;

    private SingleBlogItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView blogBody,
            @NonNull TextView blogComments,
            @NonNull MaterialTextView blogCommentsBtn,
            @NonNull TextView blogDatetime, @NonNull TextView blogLikes,
            @NonNull MaterialTextView blogLikesBtn,
            @NonNull RoundedImageView blogPicture, @NonNull ImageButton blogShareBtn,
            @NonNull TextView blogTitle, @NonNull LinearLayout commentBtn,
            @NonNull ProgressBar likePb) {
        this.rootView = rootView;
        this.blogBody = blogBody;
        this.blogComments = blogComments;
        this.blogCommentsBtn = blogCommentsBtn;
        this.blogDatetime = blogDatetime;
        this.blogLikes = blogLikes;
        this.blogLikesBtn = blogLikesBtn;
        this.blogPicture = blogPicture;
        this.blogShareBtn = blogShareBtn;
        this.blogTitle = blogTitle;
        this.commentBtn = commentBtn;
        this.likePb = likePb;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleBlogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. Attaching happens in the next step only when
        // requested, and then parent must not be null.
        View root = inflater.inflate(R.layout.single_blog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleBlogItemBinding bind(@NonNull View rootView) {
        // Look up each required view; the first missing one is reported by its resource name.
        int id;
        // The id variable is declared outside the labeled block so its last value survives a
        // break. If blog_share_btn is missing, the first seven lookups succeed, the eighth breaks
        // out, and id equals R.id.blog_share_btn for the message below.
        missingId: {
            id = R.id.blog_body;
            TextView blogBody = rootView.findViewById(id);
            if (blogBody == null) {
                break missingId;
            }

            id = R.id.blog_comments;
            TextView blogComments = rootView.findViewById(id);
            if (blogComments == null) {
                break missingId;
            }

            id = R.id.blog_comments_btn;
            MaterialTextView blogCommentsBtn = rootView.findViewById(id);
            if (blogCommentsBtn == null) {
                break missingId;
            }

            id = R.id.blog_datetime;
            TextView blogDatetime = rootView.findViewById(id);
            if (blogDatetime == null) {
                break missingId;
            }

            id = R.id.blog_likes;
            TextView blogLikes = rootView.findViewById(id);
            if (blogLikes == null) {
                break missingId;
            }

            id = R.id.blog_likes_btn;
            MaterialTextView blogLikesBtn = rootView.findViewById(id);
            if (blogLikesBtn == null) {
                break missingId;
            }

            id = R.id.blog_picture;
            RoundedImageView blogPicture = rootView.findViewById(id);
            if (blogPicture == null) {
                break missingId;
            }

            id = R.id.blog_share_btn;
            ImageButton blogShareBtn = rootView.findViewById(id);
            if (blogShareBtn == null) {
                break missingId;
            }

            id = R.id.blog_title;
            TextView blogTitle = rootView.findViewById(id);
            if (blogTitle == null) {
                break missingId;
            }

            id = R.id.comment_btn;
            LinearLayout commentBtn = rootView.findViewById(id);
            if (commentBtn == null) {
                break missingId;
            }

            id = R.id.like_pb;
            ProgressBar likePb = rootView.findViewById(id);
            if (likePb == null) {
                break missingId;
            }

            return new SingleBlogItemBinding((MaterialCardView) rootView, blogBody, blogComments,
                    blogCommentsBtn, blogDatetime, blogLikes, blogLikesBtn, blogPicture,
                    blogShareBtn, blogTitle, commentBtn, likePb);
        }
        // getResourceName maps the id back to its qualified resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
