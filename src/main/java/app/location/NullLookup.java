package app.location;

/**
 * Always answers null whatever hash is given; callers must handle null.
 */
public final class NullLookup implements DaoFactory {
  public NullLookup() {
  }

  @Override
  public GeoHashData getDao(String hash) {
    return null;
  }
}
