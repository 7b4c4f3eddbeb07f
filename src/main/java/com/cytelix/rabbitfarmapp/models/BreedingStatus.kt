/*
 * Breeding-status entry whose id, name and counter are all nullable strings.
 */
package com.cytelix.rabbitfarmapp.models

data class BreedingStatus(
    val id: String ?= null,
    val name: String? = null,
    val counter: String? = null
)
