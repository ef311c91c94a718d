package app.location;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import de.geo.truth.components.room.GtDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema hooks for the ghd table. The CREATE statements in createAllTables and the expected
 * description in onValidateSchema must be changed together, or onValidateSchema reports a
 * mismatch.
 */
public final class GhdOpenDelegate extends RoomOpenHelper.Delegate {

  public final GtDatabase_Impl database;


  public GhdOpenDelegate(GtDatabase_Impl database) {
    super(1);
    this.database = database;
  }


  @Override
  public final void onPostMigrate(SupportSQLiteDatabase connection) {
    // no-op
  }


  // Creates the ghd table, its indices and the master table holding the identity hash.
  @Override
  public final void createAllTables(SupportSQLiteDatabase connection) {
    // IF NOT EXISTS makes running this method again on an existing schema harmless.
    connection.execSQL("CREATE TABLE IF NOT EXISTS `ghd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gh_req` TEXT NOT NULL, `gh` TEXT NOT NULL, `pc` TEXT NOT NULL, `ca` INTEGER NOT NULL)");
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ghd_gh` ON `ghd` (`gh`)");
    connection.execSQL("CREATE INDEX IF NOT EXISTS `index_ghd_ca` ON `ghd` (`ca`)");
    connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The fixed id 42 with INSERT OR REPLACE keeps a single hash row however often this runs.
    connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5802a2e9bbf0c674f13ec78fe174e40')");
  }


  // Drops the ghd table and notifies the registered callbacks.
  @Override
  public final void dropAllTables(SupportSQLiteDatabase connection) {
    connection.execSQL("DROP TABLE IF EXISTS `ghd`");

    // A null list skips notification; the table is still dropped first.
    List<? extends RoomDatabase.Callback> dropCallbacks = GtDatabase_Impl.getDropCallbacks(this.database);
    if (dropCallbacks != null) {
      for (RoomDatabase.Callback callback : dropCallbacks) {
        callback.onDestructiveMigration(connection);
      }
    }
  }


  @Override
  public final void onCreate(SupportSQLiteDatabase connection) {
    List<? extends RoomDatabase.Callback> createCallbacks = GtDatabase_Impl.getCreateCallbacks(this.database);
    if (createCallbacks != null) {
      for (RoomDatabase.Callback callback : createCallbacks) {
        callback.onCreate(connection);
      }
    }
  }


  @Override
  public final void onOpen(SupportSQLiteDatabase connection) {
    // The connection is stored and the invalidation tracker set up before the open callbacks run,
    // so callbacks see both in place.
    GtDatabase_Impl.setDatabase(this.database, connection);
    GtDatabase_Impl.initInvalidationTracker(this.database, connection);

    List<? extends RoomDatabase.Callback> openCallbacks = GtDatabase_Impl.getOpenCallbacks(this.database);
    if (openCallbacks != null) {
      for (RoomDatabase.Callback callback : openCallbacks) {
        callback.onOpen(connection);
      }
    }
  }


  @Override
  public final void onPreMigrate(SupportSQLiteDatabase connection) {
    DBUtil.dropFtsSyncTriggers(connection);
  }


  // Compares the expected ghd schema with the one found in the database.
  @Override
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase connection) {

    // Entries must match the CREATE TABLE columns one for one; id alone has 1 as its fourth
    // argument, as the only primary key column.
    final Map<String, TableInfo.Column> _columnsGhd = new HashMap<>(5);
    _columnsGhd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    _columnsGhd.put("gh_req", new TableInfo.Column("gh_req", "TEXT", true, 0, null, 1));
    _columnsGhd.put("gh", new TableInfo.Column("gh", "TEXT", true, 0, null, 1));
    _columnsGhd.put("pc", new TableInfo.Column("pc", "TEXT", true, 0, null, 1));
    _columnsGhd.put("ca", new TableInfo.Column("ca", "INTEGER", true, 0, null, 1));

    // The table declares no foreign keys, so the expected set stays empty.
    final Set<TableInfo.ForeignKey> _foreignKeysGhd = new HashSet<>(0);

    final Set<TableInfo.Index> _indicesGhd = new HashSet<>(2);
    // Index names and columns must match the CREATE INDEX statements in createAllTables.
    _indicesGhd.add(new TableInfo.Index("index_ghd_gh", false, Arrays.asList("gh"), Arrays.asList("ASC")));
    _indicesGhd.add(new TableInfo.Index("index_ghd_ca", false, Arrays.asList("ca"), Arrays.asList("ASC")));

    final TableInfo _infoGhd = new TableInfo("ghd", _columnsGhd, _foreignKeysGhd, _indicesGhd);

    final TableInfo _existingGhd = TableInfo.read(connection, "ghd");
    // Any difference fails the check; the message carries both descriptions for comparison.
    if (!_infoGhd.equals(_existingGhd)) {
      return new RoomOpenHelper.ValidationResult(false, "ghd(de.geo.truth.internal.room.GeoHashData).\n Expected:\n" + _infoGhd + "\n Found:\n" + _existingGhd);
    }

    return new RoomOpenHelper.ValidationResult(true, null);
  }

}
