package app.location;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

/**
 * Data access for the ghd table, which holds geohash lookups and their postal codes.
 */
public final class GeoHistoryDao implements DaoFactory {
    private final b1.q_2 database;
    private final b1.i_2<GeoHashData> insertionAdapter;
    private final b1.h_2<GeoHashData> deletionAdapter;
    private final b1.w_2 deleteOldAdapter;
    private final b1.w_2 deleteAllAdapter;

    public GeoHistoryDao(b1.q_2 database) {
        this.database = database;
        this.insertionAdapter = new b1.i_2<GeoHashData>(database) {
            @Override
            public void i(f1.k_2 statement, GeoHashData entity) {
                // Bind indices one to five follow the column list in the INSERT statement, so
                // reordering either side means changing both.
                statement.j0(1, entity.getId());
                // Nullable strings take a separate binding call instead of the string one.
                if (entity.getGeoHashRequested() == null) {
                    statement.q0(2);
                } else {
                    statement.Y(2, entity.getGeoHashRequested());
                }
                if (entity.getGeoHash() == null) {
                    statement.q0(3);
                } else {
                    statement.Y(3, entity.getGeoHash());
                }
                if (entity.getPostalCode() == null) {
                    statement.q0(4);
                } else {
                    statement.Y(4, entity.getPostalCode());
                }
                statement.j0(5, entity.getCreatedAt());
            }

            @Override
            public String e() {
                // nullif makes an id of 0 bind as NULL instead of 0. OR REPLACE overwrites any
                // existing row that has the same id.
                return "INSERT OR REPLACE INTO `ghd` (`id`,`gh_req`,`gh`,`pc`,`ca`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        this.deletionAdapter = new b1.h_2<GeoHashData>(database) {
            @Override
            public void i(f1.k_2 statement, GeoHashData entity) {
                statement.j0(1, entity.getId());
            }

            @Override
            public String e() {
                return "DELETE FROM `ghd` WHERE `id` = ?";
            }
        };
        this.deleteOldAdapter = new b1.w_2(database) {
            @Override
            public String e() {
                // Deletes rows whose ca value is strictly below the bound; rows with an equal
                // value are kept.
                return "DELETE FROM ghd WHERE ca < ?";
            }
        };
        this.deleteAllAdapter = new b1.w_2(database) {
            @Override
            public String e() {
                return "DELETE FROM ghd";
            }
        };
    }

    @Override
    public GeoHashData find(String requestCode) {
        b1.t_2 _statement = b1.t_2.c("SELECT * FROM ghd WHERE gh_req = ? LIMIT 1", 1);
        if (requestCode == null) {
            _statement.q0(1);
        } else {
            _statement.Y(1, requestCode);
        }
        this.database.d();
        // The cursor and the statement are released in finally, also when reading a column throws.
        Cursor _cursor = d1.b_2.b(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = d1.a_2.e(_cursor, "id");
            int _cursorIndexOfGeohashRequest = d1.a_2.e(_cursor, "gh_req");
            int _cursorIndexOfGeohash = d1.a_2.e(_cursor, "gh");
            int _cursorIndexOfPostalCode = d1.a_2.e(_cursor, "pc");
            int _cursorIndexOfCacheAt = d1.a_2.e(_cursor, "ca");
            GeoHashData _result = null;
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
     * This table needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
