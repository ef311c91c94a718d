/*
 * Room data access for the ghd table, which caches a requested geohash next to a resolved geohash,
 * a postal code and a creation time. The constructor prepares four statements against the shared
 * database: insert-or-replace, delete by id, delete rows older than a bound, and delete all rows.
 * find looks up one row by its requested geohash and maps the cursor back into a GeoHashData.
 */
package app.location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class GeoHistoryDao implements DaoFactory {
    /**
     * Shared database that every prepared statement and query here runs against.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<GeoHashData> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<GeoHashData> deletionAdapter;
    private final SharedSQLiteStatement deleteOldAdapter;
    private final SharedSQLiteStatement deleteAllAdapter;

    public GeoHistoryDao(RoomDatabase database) {
        this.database = database;
        // Binds values in the order of the INSERT column list: id, gh_req, gh, pc, ca. Null
        // strings are bound as SQL NULL rather than passed to bindString.
        this.insertionAdapter = new EntityInsertionAdapter<GeoHashData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GeoHashData entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getGeoHashRequested() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getGeoHashRequested());
                }
                if (entity.getGeoHash() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getGeoHash());
                }
                if (entity.getPostalCode() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getPostalCode());
                }
                statement.bindLong(5, entity.getCreatedAt());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id, while any
                // other id is kept. OR REPLACE overwrites a row that conflicts on a key instead of
                // failing.
                return "INSERT OR REPLACE INTO `ghd` (`id`,`gh_req`,`gh`,`pc`,`ca`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<GeoHashData>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GeoHashData entity) {
                statement.bindLong(1, entity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `ghd` WHERE `id` = ?";
            }
        };
        this.deleteOldAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Strict comparison: with a bound of 1000, a row with ca 999 is deleted and a row
                // with ca 1000 is kept.
                return "DELETE FROM ghd WHERE ca < ?";
            }
        };
        this.deleteAllAdapter = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ghd";
            }
        };
    }

    @Override
    public GeoHashData find(String requestCode) {
        // Pooled query with one bind slot. It must be released after use, which the finally block
        // does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ghd WHERE gh_req = ? LIMIT 1", 1);
        // gh_req = NULL is never true in SQL, so a null request code always makes find return
        // null.
        if (requestCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, requestCode);
        }
        // Room throws here if this blocking read is called while a suspending transaction is in
        // progress.
        this.database.assertNotSuspendingTransaction();
        // The cursor is not copied into memory, and no cancellation signal is passed.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Columns are looked up by name, so a schema missing any of them throws here instead
            // of reading the wrong column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfGeohashRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "gh_req");
            int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "gh");
            int _cursorIndexOfPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "pc");
            int _cursorIndexOfCacheAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ca");
            GeoHashData _result = null;
            // LIMIT 1 gives at most one row. With no match, _result stays null and null is
            // returned.
            if (_cursor.moveToFirst()) {
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpGh_request = _cursor.isNull(_cursorIndexOfGeohashRequest) ? null : _cursor.getString(_cursorIndexOfGeohashRequest);
                String _tmpGeohash = _cursor.isNull(_cursorIndexOfGeohash) ? null : _cursor.getString(_cursorIndexOfGeohash);
                String _tmpPostal_code = _cursor.isNull(_cursorIndexOfPostalCode) ? null : _cursor.getString(_cursorIndexOfPostalCode);
                long _tmpCache_at = _cursor.getLong(_cursorIndexOfCacheAt);
                _result = new GeoHashData(_tmpId, _tmpGh_request, _tmpGeohash, _tmpPostal_code, _tmpCache_at);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * This DAO needs no type converters, so Room gets an empty list.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
