package com.cytelix.rabbitfarmapp.models

/**
 * Only id is required; weight is a String and needs parsing before arithmetic.
 */
data class Weight(
    val id:String,
    val rabbit_id:String?=null,
    val weight:String?=null,
    val current_datetime:String?=null
)
