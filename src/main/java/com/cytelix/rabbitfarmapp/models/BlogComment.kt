package com.cytelix.rabbitfarmapp.models

/**
 * A comment on a blog post, with the user who wrote it.
 */
data class BlogComment(
    val comment: String? = null,
    val current_datetime: String? = null,
    val user: User? = null
)
