/*
 * Holds one shared short constant, DEFAULT_VALUE, equal to one.
 */
package unnamed;

public class Constants {

  public static final short DEFAULT_VALUE = 1;
}
