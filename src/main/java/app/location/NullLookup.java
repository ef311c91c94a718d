/*
 * DaoFactory whose find ignores the hash and always returns null.
 */
package app.location;

public final class NullLookup implements DaoFactory {
  public NullLookup() {
  }

  @Override
  public GeoHashData find(String hash) {
    return null;
  }
}
