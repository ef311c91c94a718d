/*
 * Implements TelemetryEntryDAO on a Room database. An insertion adapter, a delete-by-id adapter
 * and two reusable shared statements back the abstract queries. The parent's insertLocations and
 * insertBatteryReading run inside a transaction opened here. The inserts and the trim they perform
 * open nested transactions on the same database, so those commit only when the outer one does, or
 * roll back together with it.
 */
package com.dalnelin.android;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class TelemetryEntryDAO_Impl extends TelemetryEntryDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfTelemetryEntry;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfTelemetryEntry;

  private final SharedSQLiteStatement __preparedStmtOfEnforceSizeLimit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TelemetryEntryDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTelemetryEntry = new EntityInsertionAdapter<TelemetryEntry>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entry whose id is still 0 gets an id
        // assigned by SQLite. A nonzero id is inserted as given, and a duplicate aborts the
        // insert.
        return "INSERT OR ABORT INTO `TelemetryEntry`(`id`,`json`,`timestamp`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryEntry value) {
        // id and timestamp are primitives and always bound; only json can be NULL.
        stmt.bindLong(1, value.id);
        if (value.json == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.json);
        }
        stmt.bindLong(3, value.timestamp);
      }
    };
    this.__deletionAdapterOfTelemetryEntry = new EntityDeletionOrUpdateAdapter<TelemetryEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `TelemetryEntry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TelemetryEntry value) {
        // Only the id is bound, so the entry's other fields play no part in the deletion.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfEnforceSizeLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With ROW_LIMIT + 3 rows, the 3 with the oldest timestamps are deleted; with ROW_LIMIT or
        // fewer, nothing is. Ties at the cutoff are decided by SQLite.
        return "DELETE FROM TelemetryEntry where id NOT IN (SELECT id from TelemetryEntry ORDER BY timestamp DESC LIMIT " + ROW_LIMIT + ")";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM TelemetryEntry";
      }
    };
  }

  @Override
  void insertAll(final TelemetryEntry... telemetryEntries) {
    __db.beginTransaction();
    try {
      // All the entries passed in share one transaction, so if any single insert fails, none of
      // them is kept.
      __insertionAdapterOfTelemetryEntry.insert(telemetryEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void delete(final List<TelemetryEntry> telemetryEntries) {
    __db.beginTransaction();
    try {
      // Deletes each entry by its id. An id that is no longer in the table deletes nothing and
      // raises no error.
      __deletionAdapterOfTelemetryEntry.handleMultiple(telemetryEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void enforceSizeLimit() {
    // acquire hands out the shared compiled statement. release in the finally block returns it
    // after the transaction ends so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnforceSizeLimit.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfEnforceSizeLimit.release(_stmt);
    }
  }

  @Override
  void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  List<TelemetryEntry> getAllTelemetryEntries() {
    // There is no ORDER BY, so rows come back in whatever order SQLite returns them, not
    // necessarily by timestamp.
    final String _sql = "SELECT * FROM TelemetryEntry";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final List<TelemetryEntry> _result = new ArrayList<TelemetryEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TelemetryEntry _item;
        _item = new TelemetryEntry();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _item.json = _tmpJson;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.timestamp = _tmpTimestamp;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  void insertBatteryReading(final BatteryReading batteryReading) {
    __db.beginTransaction();
    try {
      super.insertBatteryReading(batteryReading);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertLocations(final Location... locations) {
    // Opening the transaction here makes the parent's per-location inserts and the final trim one
    // unit. If a runtime exception escapes, all of them roll back.
    __db.beginTransaction();
    try {
      super.insertLocations(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
