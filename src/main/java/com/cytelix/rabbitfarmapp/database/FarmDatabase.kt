/*
 * Room database holding seven entity tables, with one DAO getter per table whose implementations
 * Room generates. The companion caches one open instance together with the file it was opened on.
 * getInstance builds the path from the stored user's first name, reuses the cached instance when
 * the files match and builds a new one otherwise. The schema is version 1 and is not exported.
 */
package com.cytelix.rabbitfarmapp.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.cytelix.rabbitfarmapp.alerts.Alerts
import com.cytelix.rabbitfarmapp.alerts.AlertsDao
import com.cytelix.rabbitfarmapp.models.BreedTotals
import com.cytelix.rabbitfarmapp.models.BreedType
import com.cytelix.rabbitfarmapp.models.Rabbit
import com.cytelix.rabbitfarmapp.models.Weight
import com.cytelix.rabbitfarmapp.storage.AppPreferences
import com.cytelix.rabbitfarmapp.ui.breeding.BreedingType
import com.cytelix.rabbitfarmapp.ui.profile.generate_reports.Reports
import java.io.File

@Database(
    entities = [
        Rabbit::class, BreedType::class, BreedingType::class,
        Weight::class, BreedTotals::class, Alerts::class,
        Reports::class
    ],
    version = 1,
    exportSchema = false
)
abstract class FarmDatabase : RoomDatabase() {
    abstract val rabbitDao: RabbitDao
    abstract val breedTypeDao: BreedTypeDao
    abstract val breedingTypeDao: BreedingTypeDao
    abstract val rabbitWeightsDao: RabbitWeightsDao
    abstract val breedTotalsDao: BreedTotalsDao
    abstract val alertsDao: AlertsDao
    abstract val reportsDao: ReportsDao

    companion object {
        @Volatile
        private var farmDatabase: FarmDatabase? = null
        private var farmDatabaseFile: File? = null

        /**
         * The file name starts with the user's first name, so each user gets a separate database.
         * For example, "Ann" opens "Annrabbit_farm_db". The instance open on that file is reused;
         * only another file, such as another user's, is opened anew.
         */
        fun getInstance(context: Context): FarmDatabase {
            // Preferences are read on every call, so a change of stored user takes effect on the
            // next call.
            val userDetails = AppPreferences(context).getUserDetails()
            val name = "${userDetails.first_name}rabbit_farm_db"
            val file = context.getDatabasePath(name)
            return synchronized(this) {
                // takeIf yields null when the files differ, which falls through to building a new
                // database.
                farmDatabase?.takeIf { file == farmDatabaseFile } ?: Room.databaseBuilder(
                    context.applicationContext,
                    FarmDatabase::class.java,
                    name
                ).build().also {
                    // Both fields are written together inside the lock, so the cached instance
                    // always matches the cached file.
                    farmDatabase = it
                    farmDatabaseFile = file
                }
            }
        }
    }
}
