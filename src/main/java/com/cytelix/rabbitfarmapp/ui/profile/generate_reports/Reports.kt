package com.cytelix.rabbitfarmapp.ui.profile.generate_reports

/**
 * One saved report. date_time holds DateTime text that the adapter parses back, and file_name is
 * relative to the Reports folder.
 */
class Reports (
    val date_time: String,
    val topic: String,
    val file_name: String
    )
