/*
 * Builds a breeding schedule by adding fixed day offsets to a service date, using one set of
 * offsets for a 6-week cycle and another for an 8-week cycle. Each getter parses serviceDate again
 * with Joda DateTime and returns the date as LocalDate text, such as "2021-03-15". Any
 * breedingCycle other than 6 uses the 8-week offsets. The companion counts whole days from today
 * to a given date.
 */
package com.cytelix.rabbitfarmapp.ui.breeding

import org.joda.time.DateTime
import org.joda.time.Days

class BreedingCycleLogic(private val serviceDate: String, private val breedingCycle: Int) {
    /**
     * handle 6 weeks cycle
     */
    private val palpationDaysFromService_6 = 14
    private val putBoxDaysFromService_6 = 26
    private val kindleDaysFromService_6 = 28
    /**
     * The next service is 14 days after kindling (28 + 14 = 42).
     */
    private val serviceDaysFromService_6 = 42
    private val weaningDaysFromService_6 = 55

    /**
     * handle 8 weeks cycle
     */
    private val palpationDaysFromService_8 = 14
    private val putBoxDaysFromService_8 = 26
    private val kindleDaysFromService_8 = 28
    /**
     * The 8-week offsets differ only in the next service and weaning dates. In both cycles,
     * weaning falls 13 days after the next service (55 − 42 and 69 − 56).
     */
    private val serviceDaysFromService_8 = 56
    private val weaningDaysFromService_8 = 69

    fun getPalpationDate(): String {
        // For example, service "2021-03-01" with a 6-week cycle gives 2021-03-01 + 14 days =
        // "2021-03-15".
        return DateTime(serviceDate).plusDays(if (breedingCycle == 6) palpationDaysFromService_6 else palpationDaysFromService_8)
            .toLocalDate().toString()
    }

    fun getPutBoxDate(): String {
        return DateTime(serviceDate).plusDays(if (breedingCycle == 6) putBoxDaysFromService_6 else putBoxDaysFromService_8)
            .toLocalDate().toString()
    }

    fun getKindleDate(): String {
        return DateTime(serviceDate).plusDays(if (breedingCycle == 6) kindleDaysFromService_6 else kindleDaysFromService_8)
            .toLocalDate().toString()
    }

    fun getNextServiceDate(): String {
        return DateTime(serviceDate).plusDays(if (breedingCycle == 6) serviceDaysFromService_6 else serviceDaysFromService_8)
            .toLocalDate().toString()
    }

    fun getWeanDate(): String {
        return DateTime(serviceDate).plusDays(if (breedingCycle == 6) weaningDaysFromService_6 else weaningDaysFromService_8)
            .toLocalDate().toString()
    }

    companion object {
        fun getDaysLeftTo(date_string: String):Int{
            val final_date = DateTime(date_string)
            val current_date = DateTime.now()
            // Time of day is dropped, so tomorrow counts as 1 and a past date gives a negative
            // number.
            return Days.daysBetween(current_date.toLocalDate(),final_date.toLocalDate()).days
        }
    }
}
