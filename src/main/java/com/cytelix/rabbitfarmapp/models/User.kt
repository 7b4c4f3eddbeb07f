/*
 * Holds a user's profile and login fields and a nested Farm, all nullable; only picture is var, so
 * only it can be reassigned after construction.
 */
package com.cytelix.rabbitfarmapp.models

data class User (
    val id: String? = null,
    val first_name: String? = null,
    val last_name: String? = null,
    var picture: String? = null,
    val phone_number: String? = null,
    val password: String? = null,
    val email: String? = null,
    val created_datetime: String? = null,
    val farm: Farm? = null
)
