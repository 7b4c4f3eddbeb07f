/*
 * Fryer lot record built with no arguments; every property starts null, and parentage is held both
 * as dam and sire strings and as mother and father Rabbit objects.
 */
package com.cytelix.rabbitfarmapp.models

class Fryer {
    /**
     * Private setters here and below leave only month_lot, mother, father, the three no_of_ counts
     * and weight assignable from outside.
     */
    var id: String? = null
        private set
    var month_lot: String? = null
    var maturity: String? = null
        private set
    var farm_id: String? = null
        private set
    var breed_id: String? = null
        private set
    var created_datetime: String? = null
        private set
    var dob: String? = null
        private set
    var mother: Rabbit? = null
    var father: Rabbit? = null
    var dam: String? = null
        private set
    var sire: String? = null
        private set
    var pen: String? = null
        private set
    var block: String? = null
        private set
    var line: String? = null
        private set
    var no_of_weaned: String? = null
    var no_of_dead: String? = null
    var no_of_removed: String? = null
    var weight: FryerWeight? = null
    var breed: BreedType? = null
        private set
}
