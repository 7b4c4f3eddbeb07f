/*
 * Holds one rabbit entry as parsed by Gson from the ready-breeding response, with every field
 * nullable.
 */
package com.cytelix.rabbitfarmapp.ui.breeding.ready

class Ready(
) {
    /**
     * Setters are private, so values come only from Gson, which writes fields by reflection and
     * matches each JSON key to the field of the same name.
     */
    var id: String? = null
        private set
    var farm_id: String? = null
        private set
    var name: String? = null
        private set
    var breed_id: String? = null
        private set
    var gender: String? = null
        private set
    var date_aquired: String? = null
        private set
    var age_aquired: String? = null
        private set
    var source: String? = null
        private set
    var dam: String? = null
        private set
    var sire: String? = null
        private set
    var picture: String? = null
        private set
    var hutch: String? = null
        private set
    var unit: String? = null
        private set
    var status: String? = null
        private set
    var added_by_user: String? = null
        private set
    var removed_datetime: String? = null
        private set
    var current_datetime: String? = null
        private set
    var remarks: String? = null
        private set
    val offline: Boolean? = false
}
