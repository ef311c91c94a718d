/*
 * Implements Database on top of Room by declaring both tables, creating and dropping them,
 * checking their shape after a migration, and handing out one lazily built DAO of each kind. Room
 * calls createOpenHelper to obtain the SQLite helper. The RoomOpenHelper delegate built there
 * carries schema version 2 and an identity hash, and that hash must match the value written into
 * room_master_table for Room to accept the schema on disk. The invalidation tracker watches both
 * tables so observers learn of row changes. Both DAO getters lock on this instance.
 */
package com.dalnelin.android;

import java.util.HashMap;
import java.util.HashSet;

public class Database_Impl extends Database {

  /**
   * Stays null until the first getTelemetryEntryDao call; volatile so the unlocked fast-path read
   * sees a fully constructed DAO.
   */
  private volatile TelemetryEntryDAO _telemetryEntryDAO;

  private volatile ObservationGraphSettingsDAO _observationGraphSettingsDAO;

  @Override
  protected android.arch.persistence.room.InvalidationTracker createInvalidationTracker() {
    // Only the tables named here have their writes reported to observers, so any new table must be
    // added to this list as well.
    return new android.arch.persistence.room.InvalidationTracker(this, "TelemetryEntry","ObservationGraphSettings");
  }

  @Override
  protected android.arch.persistence.db.SupportSQLiteOpenHelper createOpenHelper(android.arch.persistence.room.DatabaseConfiguration configuration) {
    // When the stored version is not 2, Room looks for migrations and, because Database enables
    // destructive fallback, otherwise calls dropAllTables and then createAllTables. The hash
    // passed as the last argument must be identical to the one inserted in createAllTables.
    final android.arch.persistence.room.RoomOpenHelper _openCallback = new android.arch.persistence.room.RoomOpenHelper(configuration, new android.arch.persistence.room.RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // id is assigned by SQLite when inserted as 0 or null; json may be NULL; timestamp is NOT
        // NULL, so every row must carry one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TelemetryEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `json` TEXT, `timestamp` INTEGER NOT NULL)");
        // primaryKey is the only NOT NULL column, so any setting that was never assigned is stored
        // as NULL; nothing here stops more than one row from existing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ObservationGraphSettings` (`primaryKey` INTEGER NOT NULL, `apiKey` TEXT, `telemetryURL` TEXT, `configurationURL` TEXT, `orgId` TEXT, `factualUserId` TEXT, `version` TEXT, `telemetryFlushPeriodMs` INTEGER, `sendTelemetrySize` INTEGER, `locationPollRateMs` INTEGER, `locationPriority` INTEGER, `locationMaxUpdateRateMs` INTEGER, `minLocationDeltaMeters` REAL, `hardStopState` INTEGER, `lastConfigCheck` INTEGER, `lastConfigUpdate` INTEGER, `numRetries` INTEGER, PRIMARY KEY(`primaryKey`))");
        // Room keeps its schema identity in this table, which is separate from the entity tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single identity row, overwritten whenever
        // the tables are recreated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"580fc43040b66e411d48055e3da15698\")");
      }

      @Override
      public void dropAllTables(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // Drops only the two entity tables; room_master_table stays and is rewritten by the next
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `TelemetryEntry`");
        db.execSQL("DROP TABLE IF EXISTS `ObservationGraphSettings`");
      }

      @Override
      protected void onCreate(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // mCallbacks holds callbacks registered with addCallback, including the one in Database
        // that inserts default settings; it is null-checked because none may be registered.
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run so that queries they issue through
        // this instance find an open connection.
        mDatabase = db;
        // Prepares the invalidation tracker on this connection before any onOpen callback runs.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int i = 0, size = mCallbacks.size(); i < size; i++) {
            mCallbacks.get(i).onOpen(db);
          }
        }
      }

      @Override
      protected void validateMigration(android.arch.persistence.db.SupportSQLiteDatabase db) {
        // Builds the expected shape of TelemetryEntry. Each Column takes name, type, a not-null
        // flag and a primary-key position, where 1 marks the key column and 0 any other.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsTelemetryEntry = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(3);
        _columnsTelemetryEntry.put("id", new android.arch.persistence.room.util.TableInfo.Column("id", "INTEGER", true, 1));
        _columnsTelemetryEntry.put("json", new android.arch.persistence.room.util.TableInfo.Column("json", "TEXT", false, 0));
        _columnsTelemetryEntry.put("timestamp", new android.arch.persistence.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysTelemetryEntry = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesTelemetryEntry = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoTelemetryEntry = new android.arch.persistence.room.util.TableInfo("TelemetryEntry", _columnsTelemetryEntry, _foreignKeysTelemetryEntry, _indicesTelemetryEntry);
        final android.arch.persistence.room.util.TableInfo _existingTelemetryEntry = android.arch.persistence.room.util.TableInfo.read(db, "TelemetryEntry");
        // A difference in any column, foreign key or index throws, so a migration that leaves the
        // table in the wrong shape fails at open time and not later in a query.
        if (! _infoTelemetryEntry.equals(_existingTelemetryEntry)) {
          throw new IllegalStateException("Migration didn't properly handle TelemetryEntry(com.dalnelin.android.TelemetryEntry).\n"
                  + " Expected:\n" + _infoTelemetryEntry + "\n"
                  + " Found:\n" + _existingTelemetryEntry);
        }
        // Same check for the settings table; the 17 entries must match the 17 columns created in
        // createAllTables, and only primaryKey is marked not-null.
        final HashMap<String, android.arch.persistence.room.util.TableInfo.Column> _columnsObservationGraphSettings = new HashMap<String, android.arch.persistence.room.util.TableInfo.Column>(17);
        _columnsObservationGraphSettings.put("primaryKey", new android.arch.persistence.room.util.TableInfo.Column("primaryKey", "INTEGER", true, 1));
        _columnsObservationGraphSettings.put("apiKey", new android.arch.persistence.room.util.TableInfo.Column("apiKey", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("telemetryURL", new android.arch.persistence.room.util.TableInfo.Column("telemetryURL", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("configurationURL", new android.arch.persistence.room.util.TableInfo.Column("configurationURL", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("orgId", new android.arch.persistence.room.util.TableInfo.Column("orgId", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("factualUserId", new android.arch.persistence.room.util.TableInfo.Column("factualUserId", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("version", new android.arch.persistence.room.util.TableInfo.Column("version", "TEXT", false, 0));
        _columnsObservationGraphSettings.put("telemetryFlushPeriodMs", new android.arch.persistence.room.util.TableInfo.Column("telemetryFlushPeriodMs", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("sendTelemetrySize", new android.arch.persistence.room.util.TableInfo.Column("sendTelemetrySize", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("locationPollRateMs", new android.arch.persistence.room.util.TableInfo.Column("locationPollRateMs", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("locationPriority", new android.arch.persistence.room.util.TableInfo.Column("locationPriority", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("locationMaxUpdateRateMs", new android.arch.persistence.room.util.TableInfo.Column("locationMaxUpdateRateMs", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("minLocationDeltaMeters", new android.arch.persistence.room.util.TableInfo.Column("minLocationDeltaMeters", "REAL", false, 0));
        _columnsObservationGraphSettings.put("hardStopState", new android.arch.persistence.room.util.TableInfo.Column("hardStopState", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("lastConfigCheck", new android.arch.persistence.room.util.TableInfo.Column("lastConfigCheck", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("lastConfigUpdate", new android.arch.persistence.room.util.TableInfo.Column("lastConfigUpdate", "INTEGER", false, 0));
        _columnsObservationGraphSettings.put("numRetries", new android.arch.persistence.room.util.TableInfo.Column("numRetries", "INTEGER", false, 0));
        final HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey> _foreignKeysObservationGraphSettings = new HashSet<android.arch.persistence.room.util.TableInfo.ForeignKey>(0);
        final HashSet<android.arch.persistence.room.util.TableInfo.Index> _indicesObservationGraphSettings = new HashSet<android.arch.persistence.room.util.TableInfo.Index>(0);
        final android.arch.persistence.room.util.TableInfo _infoObservationGraphSettings = new android.arch.persistence.room.util.TableInfo("ObservationGraphSettings", _columnsObservationGraphSettings, _foreignKeysObservationGraphSettings, _indicesObservationGraphSettings);
        final android.arch.persistence.room.util.TableInfo _existingObservationGraphSettings = android.arch.persistence.room.util.TableInfo.read(db, "ObservationGraphSettings");
        if (! _infoObservationGraphSettings.equals(_existingObservationGraphSettings)) {
          throw new IllegalStateException("Migration didn't properly handle ObservationGraphSettings(com.dalnelin.android.ObservationGraphSettings).\n"
                  + " Expected:\n" + _infoObservationGraphSettings + "\n"
                  + " Found:\n" + _existingObservationGraphSettings);
        }
      }
    }, "580fc43040b66e411d48055e3da15698");
    // The name comes from the configuration, which is "telemetry.db" as given by Database. The
    // factory chosen there creates the actual SQLite helper around the callback.
    final android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = android.arch.persistence.db.SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  ObservationGraphSettingsDAO getSettingsDao() {
    // Fast path without a lock once the DAO exists; the synchronized re-check means racing callers
    // still construct only one instance.
    if (_observationGraphSettingsDAO != null) {
      return _observationGraphSettingsDAO;
    } else {
      synchronized(this) {
        if(_observationGraphSettingsDAO == null) {
          _observationGraphSettingsDAO = new ObservationGraphSettingsDAO_Impl(this);
        }
        return _observationGraphSettingsDAO;
      }
    }
  }

  /**
   * Same double-checked pattern as getSettingsDao, on the same monitor, so the two getters can
   * also block each other on first use.
   */
  @Override
  TelemetryEntryDAO getTelemetryEntryDao() {
    if (_telemetryEntryDAO != null) {
      return _telemetryEntryDAO;
    } else {
      synchronized(this) {
        if(_telemetryEntryDAO == null) {
          _telemetryEntryDAO = new TelemetryEntryDAO_Impl(this);
        }
        return _telemetryEntryDAO;
      }
    }
  }
}
