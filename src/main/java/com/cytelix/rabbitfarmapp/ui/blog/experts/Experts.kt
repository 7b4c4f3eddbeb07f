/*
 * Nullable string record of one expert, filled by Gson from JSON keys that match these exact
 * property names.
 */
package com.cytelix.rabbitfarmapp.ui.blog.experts

class Experts {
    val address: String? = null
    val date_time: String? = null
    val description: String? = null
    val email: String? = null
    val gender: String? = null
    val id: String? = null
    val names: String? = null
    val phone_number: String? = null
    val picture: String? = null
}
