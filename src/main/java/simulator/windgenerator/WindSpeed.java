/*
 * Holds the current wind speed; it is volatile so slider writes are seen by request threads.
 */
package simulator.windgenerator;

public class WindSpeed {
  private volatile int windSpeed = 0;  

  public WindSpeed(int windSpeed) {
    this.windSpeed = windSpeed;
  }

  public int getWindSpeed() {
    return windSpeed;
  }

  public void setWindSpeed(int windSpeed) {
    this.windSpeed = windSpeed;
  }
}
