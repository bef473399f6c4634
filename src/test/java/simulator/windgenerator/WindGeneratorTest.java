/*
 * Runs the whole program in a child JVM. It checks that the program starts, answers windSpeed with
 * the default speed, and exits with status 0 once its window is asked to close.
 */
package simulator.windgenerator;

import static org.junit.Assert.assertEquals;

import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.File;

import org.junit.Test;

import simulator.WindGenerator;
import simulator.common.Constant;

public class WindGeneratorTest {

  // The child program: starts WindGenerator, closes its window on a line
  public static void main(String[] args) throws Exception {
    WindGenerator.main(args);
    // Blocks until the parent writes a byte, then posts a closing event to every frame titled
    // WindGenerator.
    System.in.read();
    for (Frame f : Frame.getFrames()) {
      if ("WindGenerator".equals(f.getTitle())) {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
          new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
      }
    }
  }

  @Test(timeout = 60000)
  public void startsAnswersAndEndsWhenTheWindowCloses() throws Exception {
    // Uses the same java binary and classpath as this test; output goes to a log file, so the
    // child never blocks on an unread pipe.
    Process p = new ProcessBuilder(
      System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
      "-cp", System.getProperty("java.class.path"), getClass().getName())
      .redirectErrorStream(true)
      .redirectOutput(new File("target/windgenerator.log")).start();
    try {
      assertEquals("" + Constant.DEFAULT_WIND_SPEED,
        WindGeneratorDaemonTest.windSpeed());
      p.getOutputStream().write('\n');
      p.getOutputStream().flush();
      assertEquals(0, p.waitFor());
    } finally {
      // Kills the child if it still runs, so it cannot keep port 4017 open for later tests.
      p.destroyForcibly().waitFor();
    }
  }
}
