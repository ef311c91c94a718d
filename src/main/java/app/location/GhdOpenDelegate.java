package app.location;

import de.geo.truth.components.room.GtDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Schema hooks for the ghd table. The CREATE statements in a and the expected description in g
 * must be changed together, or g reports a mismatch.
 */
public final class GhdOpenDelegate extends b1.s_2.b_2 {

  public final GtDatabase_Impl database;


  public GhdOpenDelegate(GtDatabase_Impl database) {
    super(1);
    this.database = database;
  }


  @Override
  public final void e(f1.g_2 connection) {
    // no-op
  }


  // Creates the ghd table, its indices and the master table holding the identity hash.
  @Override
  public final void a(f1.g_2 connection) {
    // IF NOT EXISTS makes running this method again on an existing schema harmless.
    connection.G("CREATE TABLE IF NOT EXISTS `ghd` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `gh_req` TEXT NOT NULL, `gh` TEXT NOT NULL, `pc` TEXT NOT NULL, `ca` INTEGER NOT NULL)");
    connection.G("CREATE INDEX IF NOT EXISTS `index_ghd_gh` ON `ghd` (`gh`)");
    connection.G("CREATE INDEX IF NOT EXISTS `index_ghd_ca` ON `ghd` (`ca`)");
    connection.G("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // The fixed id 42 with INSERT OR REPLACE keeps a single hash row however often this runs.
    connection.G("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e5802a2e9bbf0c674f13ec78fe174e40')");
  }


  // Drops the ghd table and notifies the registered callbacks.
  @Override
  public final void b(f1.g_2 connection) {
    connection.G("DROP TABLE IF EXISTS `ghd`");

    // A null list skips notification; the table is still dropped first.
    List<? extends b1.q_2.b_2> dropCallbacks = GtDatabase_Impl.getDropCallbacks(this.database);
    if (dropCallbacks != null) {
      for (b1.q_2.b_2 callback : dropCallbacks) {
        callback.b(connection);
      }
    }
  }


  @Override
  public final void c(f1.g_2 connection) {
    List<? extends b1.q_2.b_2> preMigrateCallbacks = GtDatabase_Impl.getPreMigrateCallbacks(this.database);
    if (preMigrateCallbacks != null) {
      for (b1.q_2.b_2 callback : preMigrateCallbacks) {
        callback.a(connection);
      }
    }
  }


  @Override
  public final void d(f1.g_2 connection) {
    // The connection is stored and the invalidation tracker set up before post-migrate callbacks
    // run, so callbacks see both in place.
    GtDatabase_Impl.setDatabase(this.database, connection);
    GtDatabase_Impl.initInvalidationTracker(this.database, connection);

    List<? extends b1.q_2.b_2> postMigrateCallbacks = GtDatabase_Impl.getPostMigrateCallbacks(this.database);
    if (postMigrateCallbacks != null) {
      for (b1.q_2.b_2 callback : postMigrateCallbacks) {
        callback.c(connection);
      }
    }
  }


  @Override
  public final void f(f1.g_2 connection) {
    d1.b_2.a(connection);
  }


  // Compares the expected ghd schema with the one found in the database.
  @Override
  public final b1.s_2.c_2 g(f1.g_2 connection) {

    // Entries must match the CREATE TABLE columns one for one; id alone has 1 as its fourth
    // argument, as the only primary key column.
    final Map<String, d1.d_2.a_2> _columnsGhd = new HashMap<>(5);
    _columnsGhd.put("id", new d1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
    _columnsGhd.put("gh_req", new d1.d_2.a_2("gh_req", "TEXT", true, 0, null, 1));
    _columnsGhd.put("gh", new d1.d_2.a_2("gh", "TEXT", true, 0, null, 1));
    _columnsGhd.put("pc", new d1.d_2.a_2("pc", "TEXT", true, 0, null, 1));
    _columnsGhd.put("ca", new d1.d_2.a_2("ca", "INTEGER", true, 0, null, 1));

    // The table declares no foreign keys, so the expected set stays empty.
    final Set<d1.d_2.c_2> _foreignKeysGhd = new HashSet<>(0);

    final Set<d1.d_2.e_2> _indicesGhd = new HashSet<>(2);
    // Index names and columns must match the CREATE INDEX statements in a.
    _indicesGhd.add(new d1.d_2.e_2("index_ghd_gh", false, Arrays.asList("gh"), Arrays.asList("ASC")));
    _indicesGhd.add(new d1.d_2.e_2("index_ghd_ca", false, Arrays.asList("ca"), Arrays.asList("ASC")));

    final d1.d_2 _infoGhd = new d1.d_2("ghd", _columnsGhd, _foreignKeysGhd, _indicesGhd);

    final d1.d_2 _existingGhd = d1.d_2.a(connection, "ghd");
    // Any difference fails the check; the message carries both descriptions for comparison.
    if (!_infoGhd.equals(_existingGhd)) {
      return new b1.s_2.c_2(false, "ghd(de.geo.truth.internal.room.GeoHashData).\n Expected:\n" + _infoGhd + "\n Found:\n" + _existingGhd);
    }

    return new b1.s_2.c_2(true, null);
  }

}
