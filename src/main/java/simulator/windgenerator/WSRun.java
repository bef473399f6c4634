/*
 * Wraps one boolean run flag in a mutable holder, so several objects can share one on/off switch.
 */
package simulator.windgenerator;

public class WSRun {
  // Read by the daemon and request threads, set from the Swing thread
  private volatile boolean run;

  public WSRun(boolean run) {
    this.run = run;
  }

  public boolean isRun() {
    return run;
  }

  public void setRun(boolean run) {
    this.run = run;
  }
}
