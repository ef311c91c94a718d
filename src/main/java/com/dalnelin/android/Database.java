/*
 * Provides one process-wide Room database, stored in the file "telemetry.db", that holds telemetry
 * entries and the settings row. The instance is built lazily with double-checked locking on the
 * class. When the file is first created, a callback inserts the default settings row through the
 * settings DAO on a background thread. A schema version change drops and recreates the tables
 * instead of migrating them, and queries may run on the main thread.
 */
package com.dalnelin.android;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class Database extends android.arch.persistence.room.RoomDatabase {
    /**
     * Volatile so that threads passing the unlocked null check in getInstance see a fully built
     * instance.
     */
    private static volatile Database INSTANCE;

    abstract ObservationGraphSettingsDAO getSettingsDao();
    abstract TelemetryEntryDAO getTelemetryEntryDao();

    static Database getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (Database.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not keep alive
                    // whatever component was passed in.
                    INSTANCE = android.arch.persistence.room.Room.databaseBuilder(context.getApplicationContext(), Database.class,
                            "telemetry.db")
                            .fallbackToDestructiveMigration()
                            .addCallback(new android.arch.persistence.room.RoomDatabase.Callback() {
                                @Override
                                public void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
                                    super.onCreate(db);

                                    // This runs only when the database file is first created. The
                                    // default settings row is inserted on another thread, through
                                    // the DAO. The executor is shut down once that is done.
                                    ExecutorService executor = Executors.newSingleThreadScheduledExecutor();
                                    executor.execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The context is the one captured from getInstance,
                                            // and the insert goes through the singleton's DAO, not
                                            // the raw db handle.
                                            getInstance(context).getSettingsDao().insertDefaultSettings();
                                        }
                                    });
                                    // shutdown lets the queued insert run but accepts no more
                                    // tasks, so the executor's thread ends once the row is
                                    // written.
                                    executor.shutdown();
                                }
                            })
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
