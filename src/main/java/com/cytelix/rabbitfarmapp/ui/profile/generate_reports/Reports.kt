/*
 * Room table row for one downloaded report: timestamp key, topic label and saved file name.
 */
package com.cytelix.rabbitfarmapp.ui.profile.generate_reports

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reports")
class Reports (
    @PrimaryKey val date_time: String,
    val topic: String,
    val file_name: String
    )
