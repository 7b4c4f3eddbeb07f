/*
 * Room access to the reports table, read as LiveData that re-emits on change or as a plain list
 * that blocks off the main thread; insert replaces on key clash, update and delete match by
 * primary key.
 */
package com.cytelix.rabbitfarmapp.database

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cytelix.rabbitfarmapp.ui.profile.generate_reports.Reports

@Dao
interface ReportsDao {
    @Query("SELECT * FROM reports")
    fun getReportsListLive(): LiveData<List<Reports>>

    @Query("SELECT * FROM reports")
    fun getReportsList(): List<Reports>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertReports(report: Reports)

    @Delete
    fun deleteReports(report: Reports)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateReports(report: Reports)
}
