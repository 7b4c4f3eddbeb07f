package com.cytelix.rabbitfarmapp.models

/**
 * A post of the blog. picture is a full image URL, or empty when the post has none; comments is
 * the post's list of comments, of which the list shows the count.
 */
data class Blog(
    val id: String? = null,
    val title: String? = null,
    val body: String? = null,
    val picture: String? = null,
    val likes: String? = null,
    val current_datetime: String? = null,
    val comments: List<BlogComment> = ArrayList()
)
