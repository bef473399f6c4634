/*
 * Tests a wind generator daemon through real sockets on local port 4017, sending one text line per
 * connection. Each test starts the daemon and polls until it answers. It then checks that
 * windSpeed returns what the frame's slider sets, that other lines change nothing, and that
 * shutDown ends the daemon. Teardown stops the daemon and disposes of the frame, so the port is
 * free for the next test.
 */
package simulator.windgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import simulator.common.Constant;

public class WindGeneratorDaemonTest {
  /**
   * JUnit builds a new instance for each test, so every test gets fresh objects; the frame and
   * daemon share ws, which is how a slider move reaches the daemon.
   */
  WSRun wsRun = new WSRun(true);
  WindSpeed ws = new WindSpeed(Constant.DEFAULT_WIND_SPEED);
  WindGeneratorFrame wgf = new WindGeneratorFrame(ws, wsRun);
  WindGeneratorDaemon wgd = new WindGeneratorDaemon(ws, wsRun);

  /**
   * Autoflush sends the line at once; the socket stays open for the caller to read from or close.
   */
  static Socket tell(String line) throws IOException {
    Socket socket = new Socket("localhost", 4017);
    new PrintWriter(socket.getOutputStream(), true).println(line);
    return socket;
  }

  // Asks for the wind speed, waiting for the daemon to listen
  static String windSpeed() throws Exception {
    for (int i = 0; ; i++) {
      try (Socket socket = tell("windSpeed")) {
        return new BufferedReader(
          new InputStreamReader(socket.getInputStream())).readLine();
      } catch (ConnectException e) {
        // Gives up after 201 refused attempts spaced 100 ms apart, about 20 seconds in all.
        if (i == 200) throw e;
        Thread.sleep(100L);
      }
    }
  }

  @Before
  public void start() throws Exception {
    wgd.start();
    windSpeed();
  }

  @After
  public void stop() throws Exception {
    // Sends shutDown only while the daemon still runs, so the join below can return; a daemon that
    // has already stopped would refuse the connection.
    if (wgd.isAlive()) {
      wsRun.setRun(false);
      tell("shutDown").close();
    }
    wgd.join();
    wgf.dispose();
  }

  @Test
  public void sliderSetsTheSpeedTheDaemonReports() throws Exception {
    assertEquals("" + Constant.DEFAULT_WIND_SPEED, windSpeed());
    wgf.slider.setValue(73);
    assertEquals("73", windSpeed());
  }

  @Test
  public void unknownLinesChangeNothing() throws Exception {
    try (Socket socket = tell("foo")) {
      // The daemon closes the connection once the line is handled
      socket.setSoTimeout(5000);
      // Null means the daemon closed without replying; the timeout fails the read if it never
      // closes.
      assertNull(new BufferedReader(
        new InputStreamReader(socket.getInputStream())).readLine());
    }
    tell("").close();
    assertEquals("" + Constant.DEFAULT_WIND_SPEED, windSpeed());
    assertTrue(wgd.isAlive());
  }

  @Test(timeout = 10000)
  public void shutDownStopsTheDaemonAtTheNextConnection() throws Exception {
    tell("shutDown").close();
    // Keeps opening empty connections so the daemon reaches its next connection and acts on
    // shutDown; once it has stopped, refused connects are ignored.
    while (wgd.isAlive()) {
      try {
        tell("").close();
      } catch (ConnectException e) { }
      wgd.join(100L);
    }
    try {
      tell("windSpeed");
      fail("port 4017 still open");
    } catch (ConnectException e) { }
  }
}
