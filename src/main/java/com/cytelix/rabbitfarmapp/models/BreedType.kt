package com.cytelix.rabbitfarmapp.models

/**
 * id has no default and must always be passed, even as null. Changing a var field changes the hash
 * code.
 */
internal data class BreedType(
    var id: Int?,
    var name: String? = null,
    var short_form: String? = null
)
