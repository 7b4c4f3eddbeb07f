/*
 * Weight reading for a fattener; created_datetime has no default and must be passed.
 */
package com.cytelix.rabbitfarmapp.models

class FryerWeight(
    val id: String? = null,
    val fattener_id: String? = null,
    val weight: String? = null,
    val created_datetime: String?
)
