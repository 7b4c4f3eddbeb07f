package com.cytelix.rabbitfarmapp.ui.breeding

/**
 * One row of the breeding counts, with every field held as text.
 */
class BreedingType(
    val id: String,
    val name: String? = null,
    val no_of_rabbits: String? = null
)
