/*
 * Holds settings shared across the program, such as the default wind speed.
 */
package simulator.common;

public class Constant {
  public static final int DEFAULT_WIND_SPEED = 10;
}
