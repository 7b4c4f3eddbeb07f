/*
 * Immutable farm profile whose location, breeding cycle, housing structure, creation time and
 * owning user id are all nullable strings defaulting to null, so a Farm can be built with no
 * arguments.
 */
package com.cytelix.rabbitfarmapp.models

data class Farm (val id: String? = null,
                          val farm_name: String? = null,
                          val district: String? = null,
                          val village: String? = null,
                          val breeding_cycle: String? = null,
                          val housing_structure: String? = null,
                          val created_datetime: String? = null,
                          val user_id: String? = null
)
