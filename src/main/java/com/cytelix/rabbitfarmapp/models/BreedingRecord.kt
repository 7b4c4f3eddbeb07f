/*
 * Mutable holder for one breeding record, not a Room entity; every field is a nullable string
 * defaulting to null, dates and counts included, except mother and father, which carry full Rabbit
 * objects beside the rabbit_id and buck strings.
 */
package com.cytelix.rabbitfarmapp.models

class BreedingRecord(
    var id: String? = null,
    var breeding_cycle: String? = null,
    var rabbit_id: String? = null,
    var buck: String? = null,
    var service_date: String? = null,
    var serviced_again: String? = null,
    var palpation_date: String? = null,
    var palpation_result: String? = null,
    var put_a_box_date: String? = null,
    var kindle_date: String? = null,
    var kindle_alive: String? = null,
    var kindle_dead: String? = null,
    var weaning_date: String? = null,
    var ready_date: String? = null,
    var breeding_status: String? = null,
    var record_status: String? = null,
    var current_datetime: String? = null,
    var mother: Rabbit? = null,
    var father: Rabbit? = null
)
