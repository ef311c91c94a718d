/*
 * Maps ObservationGraphSettings objects to and from rows of the ObservationGraphSettings table
 * through Room. The constructor builds an insert adapter and an update adapter that bind the same
 * 17 columns in the same order. insert and update(settings) run those adapters, and
 * getSettingsAsList reads the row stored under primaryKey 1999 back into objects, reversing the
 * same null and boolean conversions. getSettings, setApiKey, update(ServerSettings) and
 * insertDefaultSettings pass work to the parent class inside one database transaction, so the
 * parent's reads and writes either commit together or roll back if it throws.
 */
package com.dalnelin.android;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Silences the unchecked warnings from handing ObservationGraphSettings values to the raw-typed
 * adapter fields below.
 */
@SuppressWarnings("unchecked")
public class ObservationGraphSettingsDAO_Impl extends ObservationGraphSettingsDAO {
  /**
   * The one database that every adapter, query and transaction in this class uses.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfObservationGraphSettings;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfObservationGraphSettings;

  public ObservationGraphSettingsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfObservationGraphSettings = new EntityInsertionAdapter<ObservationGraphSettings>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a row whose primaryKey already exists makes SQLite abort the
        // statement with a constraint error rather than replace the row. The column order here
        // fixes the bind indexes 1 to 17 used below.
        return "INSERT OR ABORT INTO `ObservationGraphSettings`(`primaryKey`,`apiKey`,`telemetryURL`,`configurationURL`,`orgId`,`factualUserId`,`version`,`telemetryFlushPeriodMs`,`sendTelemetrySize`,`locationPollRateMs`,`locationPriority`,`locationMaxUpdateRateMs`,`minLocationDeltaMeters`,`hardStopState`,`lastConfigCheck`,`lastConfigUpdate`,`numRetries`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationGraphSettings value) {
        // Each nullable field binds SQL NULL when it is null, so an absent value stays absent
        // instead of becoming 0 or an empty string. Every bind index must match that column's
        // position in the INSERT list.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.primaryKey);
        }
        if (value.apiKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.apiKey);
        }
        if (value.telemetryURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.telemetryURL);
        }
        if (value.configurationURL == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.configurationURL);
        }
        if (value.orgId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orgId);
        }
        if (value.factualUserId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.factualUserId);
        }
        if (value.version == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.version);
        }
        if (value.telemetryFlushPeriodMs == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.telemetryFlushPeriodMs);
        }
        if (value.sendTelemetrySize == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.sendTelemetrySize);
        }
        if (value.locationPollRateMs == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.locationPollRateMs);
        }
        if (value.locationPriority == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.locationPriority);
        }
        if (value.locationMaxUpdateRateMs == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.locationMaxUpdateRateMs);
        }
        if (value.minLocationDeltaMeters == null) {
          stmt.bindNull(13);
        } else {
          // Stored through bindDouble and read back in getSettingsAsList with getFloat.
          stmt.bindDouble(13, value.minLocationDeltaMeters);
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // NULL.
        final Integer __tmp;
        if (value.hardStopState == null) {
          __tmp = null;
        } else {
          __tmp = value.hardStopState ? 1 : 0;
        }
        if (__tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, __tmp);
        }
        if (value.lastConfigCheck == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.lastConfigCheck);
        }
        if (value.lastConfigUpdate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.lastConfigUpdate);
        }
        if (value.numRetries == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.numRetries);
        }
      }
    };
    this.__updateAdapterOfObservationGraphSettings = new EntityDeletionOrUpdateAdapter<ObservationGraphSettings>(__db) {
      @Override
      public String createQuery() {
        // Every column is overwritten, primaryKey included, and parameter 18 in the WHERE clause
        // picks the row by the object's own primaryKey. The key is therefore rewritten with the
        // value it already has. If no row has that key, zero rows change and no error is raised.
        return "UPDATE OR ABORT `ObservationGraphSettings` SET `primaryKey` = ?,`apiKey` = ?,`telemetryURL` = ?,`configurationURL` = ?,`orgId` = ?,`factualUserId` = ?,`version` = ?,`telemetryFlushPeriodMs` = ?,`sendTelemetrySize` = ?,`locationPollRateMs` = ?,`locationPriority` = ?,`locationMaxUpdateRateMs` = ?,`minLocationDeltaMeters` = ?,`hardStopState` = ?,`lastConfigCheck` = ?,`lastConfigUpdate` = ?,`numRetries` = ? WHERE `primaryKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationGraphSettings value) {
        // Indexes 1 to 17 follow the SET list exactly as the insert adapter follows its column
        // list, so both adapters store a field the same way.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.primaryKey);
        }
        if (value.apiKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.apiKey);
        }
        if (value.telemetryURL == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.telemetryURL);
        }
        if (value.configurationURL == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.configurationURL);
        }
        if (value.orgId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.orgId);
        }
        if (value.factualUserId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.factualUserId);
        }
        if (value.version == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.version);
        }
        if (value.telemetryFlushPeriodMs == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.telemetryFlushPeriodMs);
        }
        if (value.sendTelemetrySize == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.sendTelemetrySize);
        }
        if (value.locationPollRateMs == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.locationPollRateMs);
        }
        if (value.locationPriority == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.locationPriority);
        }
        if (value.locationMaxUpdateRateMs == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.locationMaxUpdateRateMs);
        }
        if (value.minLocationDeltaMeters == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.minLocationDeltaMeters);
        }
        final Integer __tmp;
        if (value.hardStopState == null) {
          __tmp = null;
        } else {
          __tmp = value.hardStopState ? 1 : 0;
        }
        if (__tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, __tmp);
        }
        if (value.lastConfigCheck == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.lastConfigCheck);
        }
        if (value.lastConfigUpdate == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.lastConfigUpdate);
        }
        if (value.numRetries == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.numRetries);
        }
        // Binds the WHERE parameter. With a null primaryKey the SQL comparison `primaryKey = NULL`
        // is never true, so nothing is updated.
        if (value.primaryKey == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.primaryKey);
        }
      }
    };
  }

  @Override
  void insert(final ObservationGraphSettings settings) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationGraphSettings.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final ObservationGraphSettings settings) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but that count is discarded here, so an update
      // that matched no row passes silently.
      __updateAdapterOfObservationGraphSettings.handle(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  ObservationGraphSettings getSettings() {
    // The parent's getSettings runs inside this transaction, so every query or write it makes
    // commits as one unit. Its result is returned only after the transaction is marked successful,
    // and an exception rolls everything back.
    __db.beginTransaction();
    try {
      ObservationGraphSettings _result = super.getSettings();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  List<ObservationGraphSettings> getSettingsAsList() {
    // The key 1999 is fixed in the SQL, so this returns only the row stored under that key, or an
    // empty list when no such row exists. The query takes no bind arguments.
    final String _sql = "SELECT * FROM ObservationGraphSettings WHERE primaryKey= 1999";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction is opened for this read.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before iterating. A missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfPrimaryKey = _cursor.getColumnIndexOrThrow("primaryKey");
      final int _cursorIndexOfApiKey = _cursor.getColumnIndexOrThrow("apiKey");
      final int _cursorIndexOfTelemetryURL = _cursor.getColumnIndexOrThrow("telemetryURL");
      final int _cursorIndexOfConfigurationURL = _cursor.getColumnIndexOrThrow("configurationURL");
      final int _cursorIndexOfOrgId = _cursor.getColumnIndexOrThrow("orgId");
      final int _cursorIndexOfFactualUserId = _cursor.getColumnIndexOrThrow("factualUserId");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfTelemetryFlushPeriodMs = _cursor.getColumnIndexOrThrow("telemetryFlushPeriodMs");
      final int _cursorIndexOfSendTelemetrySize = _cursor.getColumnIndexOrThrow("sendTelemetrySize");
      final int _cursorIndexOfLocationPollRateMs = _cursor.getColumnIndexOrThrow("locationPollRateMs");
      final int _cursorIndexOfLocationPriority = _cursor.getColumnIndexOrThrow("locationPriority");
      final int _cursorIndexOfLocationMaxUpdateRateMs = _cursor.getColumnIndexOrThrow("locationMaxUpdateRateMs");
      final int _cursorIndexOfMinLocationDeltaMeters = _cursor.getColumnIndexOrThrow("minLocationDeltaMeters");
      final int _cursorIndexOfHardStopState = _cursor.getColumnIndexOrThrow("hardStopState");
      final int _cursorIndexOfLastConfigCheck = _cursor.getColumnIndexOrThrow("lastConfigCheck");
      final int _cursorIndexOfLastConfigUpdate = _cursor.getColumnIndexOrThrow("lastConfigUpdate");
      final int _cursorIndexOfNumRetries = _cursor.getColumnIndexOrThrow("numRetries");
      final List<ObservationGraphSettings> _result = new ArrayList<ObservationGraphSettings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationGraphSettings _item;
        _item = new ObservationGraphSettings();
        final Integer _tmpPrimaryKey;
        // Numeric columns are checked with isNull first because Cursor's numeric getters return a
        // number, not null. Without the check a NULL column would come back as a value such as 0.
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _tmpPrimaryKey = null;
        } else {
          _tmpPrimaryKey = _cursor.getInt(_cursorIndexOfPrimaryKey);
        }
        _item.primaryKey = _tmpPrimaryKey;
        final String _tmpApiKey;
        // getString returns null for a NULL column, so the string fields need no isNull check.
        _tmpApiKey = _cursor.getString(_cursorIndexOfApiKey);
        _item.apiKey = _tmpApiKey;
        final String _tmpTelemetryURL;
        _tmpTelemetryURL = _cursor.getString(_cursorIndexOfTelemetryURL);
        _item.telemetryURL = _tmpTelemetryURL;
        final String _tmpConfigurationURL;
        _tmpConfigurationURL = _cursor.getString(_cursorIndexOfConfigurationURL);
        _item.configurationURL = _tmpConfigurationURL;
        final String _tmpOrgId;
        _tmpOrgId = _cursor.getString(_cursorIndexOfOrgId);
        _item.orgId = _tmpOrgId;
        final String _tmpFactualUserId;
        _tmpFactualUserId = _cursor.getString(_cursorIndexOfFactualUserId);
        _item.factualUserId = _tmpFactualUserId;
        final String _tmpVersion;
        _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        _item.version = _tmpVersion;
        final Long _tmpTelemetryFlushPeriodMs;
        if (_cursor.isNull(_cursorIndexOfTelemetryFlushPeriodMs)) {
          _tmpTelemetryFlushPeriodMs = null;
        } else {
          _tmpTelemetryFlushPeriodMs = _cursor.getLong(_cursorIndexOfTelemetryFlushPeriodMs);
        }
        _item.telemetryFlushPeriodMs = _tmpTelemetryFlushPeriodMs;
        final Long _tmpSendTelemetrySize;
        if (_cursor.isNull(_cursorIndexOfSendTelemetrySize)) {
          _tmpSendTelemetrySize = null;
        } else {
          _tmpSendTelemetrySize = _cursor.getLong(_cursorIndexOfSendTelemetrySize);
        }
        _item.sendTelemetrySize = _tmpSendTelemetrySize;
        final Long _tmpLocationPollRateMs;
        if (_cursor.isNull(_cursorIndexOfLocationPollRateMs)) {
          _tmpLocationPollRateMs = null;
        } else {
          _tmpLocationPollRateMs = _cursor.getLong(_cursorIndexOfLocationPollRateMs);
        }
        _item.locationPollRateMs = _tmpLocationPollRateMs;
        final Integer _tmpLocationPriority;
        if (_cursor.isNull(_cursorIndexOfLocationPriority)) {
          _tmpLocationPriority = null;
        } else {
          _tmpLocationPriority = _cursor.getInt(_cursorIndexOfLocationPriority);
        }
        _item.locationPriority = _tmpLocationPriority;
        final Long _tmpLocationMaxUpdateRateMs;
        if (_cursor.isNull(_cursorIndexOfLocationMaxUpdateRateMs)) {
          _tmpLocationMaxUpdateRateMs = null;
        } else {
          _tmpLocationMaxUpdateRateMs = _cursor.getLong(_cursorIndexOfLocationMaxUpdateRateMs);
        }
        _item.locationMaxUpdateRateMs = _tmpLocationMaxUpdateRateMs;
        final Float _tmpMinLocationDeltaMeters;
        if (_cursor.isNull(_cursorIndexOfMinLocationDeltaMeters)) {
          _tmpMinLocationDeltaMeters = null;
        } else {
          _tmpMinLocationDeltaMeters = _cursor.getFloat(_cursorIndexOfMinLocationDeltaMeters);
        }
        _item.minLocationDeltaMeters = _tmpMinLocationDeltaMeters;
        final Integer _tmp;
        // Reads the integer written by bind. Any nonzero value maps to true (for example, 2
        // becomes true), 0 maps to false, and NULL stays null.
        if (_cursor.isNull(_cursorIndexOfHardStopState)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHardStopState);
        }
        final Boolean _tmpHardStopState;
        if(_tmp == null) {
          _tmpHardStopState = null;
        } else {
          _tmpHardStopState = _tmp != 0;
        }
        _item.hardStopState = _tmpHardStopState;
        final Long _tmpLastConfigCheck;
        if (_cursor.isNull(_cursorIndexOfLastConfigCheck)) {
          _tmpLastConfigCheck = null;
        } else {
          _tmpLastConfigCheck = _cursor.getLong(_cursorIndexOfLastConfigCheck);
        }
        _item.lastConfigCheck = _tmpLastConfigCheck;
        final Long _tmpLastConfigUpdate;
        if (_cursor.isNull(_cursorIndexOfLastConfigUpdate)) {
          _tmpLastConfigUpdate = null;
        } else {
          _tmpLastConfigUpdate = _cursor.getLong(_cursorIndexOfLastConfigUpdate);
        }
        _item.lastConfigUpdate = _tmpLastConfigUpdate;
        final Integer _tmpNumRetries;
        if (_cursor.isNull(_cursorIndexOfNumRetries)) {
          _tmpNumRetries = null;
        } else {
          _tmpNumRetries = _cursor.getInt(_cursorIndexOfNumRetries);
        }
        _item.numRetries = _tmpNumRetries;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void setApiKey(final String apiKey) {
    __db.beginTransaction();
    try {
      // Every statement the parent's setApiKey runs joins this transaction, so all of them commit
      // together, or none do if it throws.
      super.setApiKey(apiKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void update(final ServerSettings serverSettings) {
    __db.beginTransaction();
    try {
      // The parent's handling of ServerSettings runs as one transaction. An exception skips
      // setTransactionSuccessful and rolls back every write it made.
      super.update(serverSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertDefaultSettings() {
    __db.beginTransaction();
    try {
      // If the parent inserts default rows, they are all committed at once or all rolled back on
      // an exception.
      super.insertDefaultSettings();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
