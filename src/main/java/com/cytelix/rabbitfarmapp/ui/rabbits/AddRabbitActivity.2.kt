package com.cytelix.rabbitfarmapp.ui.rabbits

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

val ALPHA_NUMERIC_STRING = "1234567890"

/**
 * Builds five random digits, an underscore, then a 14-digit local timestamp to the second, so IDs
 * from the same second differ only by the digits.
 */
fun generateAutoRecordId(): String {
    return randomAlphaNumeric(5) + "_" + DateTimeFormat.forPattern("yyyyMMddHHmmss").print(
        DateTime.now()
    )
}

private fun randomAlphaNumeric(count: Int): String {
    var count = count
    val builder = StringBuilder()
    while (count-- != 0) {
        // Math.random() is below 1, so the index always falls within the string.
        val character = (Math.random() * ALPHA_NUMERIC_STRING.length).toInt()
        builder.append(ALPHA_NUMERIC_STRING[character])
    }
    return builder.toString()
}
