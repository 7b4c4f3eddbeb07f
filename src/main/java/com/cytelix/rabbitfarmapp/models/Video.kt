/*
 * Holds a video's title, url, text and timestamp; every field is nullable and defaults to null.
 */
package com.cytelix.rabbitfarmapp.models

data class Video (
    val id: String? = null,
    val title: String? = null,
    val url: String? = null,
    val content: String? = null,
    val date_time: String? = null
)
