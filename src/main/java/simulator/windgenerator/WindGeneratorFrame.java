/*
 * Shows a slider, and every change to it is copied into the shared WindSpeed so the daemon's next
 * reply reports it. Closing the window clears the run flag, sends "shutDown" to the daemon's port
 * to unblock its accept, waits briefly, then exits the process.
 */
package simulator.windgenerator;

import java.awt.Dimension;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import simulator.common.Constant;

public class WindGeneratorFrame extends JFrame 
  implements WindowListener, ChangeListener{

  WindSpeed ws;
  WSRun wsRun;
  JSlider slider = new JSlider();

  public WindGeneratorFrame(WindSpeed ws, WSRun wsRun) { 
    this.ws = ws;
    this.wsRun = wsRun;
    this.setTitle("WindGenerator");
    add(slider);
    this.setSize(new Dimension(300, 100));
    this.addWindowListener(this);
    this.setResizable(false);
    slider.setPaintTicks(true);
    slider.setPaintLabels(true);
    slider.setMinorTickSpacing(0);
    // With Swing's default 0 to 100 range, only the two ends get labels.
    slider.setMajorTickSpacing(100);
    slider.addChangeListener(this);
    slider.setValue(Constant.DEFAULT_WIND_SPEED);
  }

  public void windowOpened(WindowEvent e) { }
  public void windowClosing(WindowEvent e) {
    wsRun.setRun(false);
    Socket socket;
    PrintWriter out;
    try{     
       // Wake the daemon blocked in accept() so it can see the stop flag
       socket = new Socket("localhost", 4017);
       out = new PrintWriter(socket.getOutputStream(), true);
       out.println("shutDown");
       // The short pause gives the daemon time to take the line before System.exit stops its
       // threads.
       Thread.sleep(30L);
     } catch (IOException ex) {
        System.out.println(ex);
        System.exit(0);
     } catch (InterruptedException ex) {
        System.out.println(ex);
        System.exit(0);
     }
    this.setVisible(false);
    System.exit(0);
  }
  public void windowClosed(WindowEvent e) { }
  public void windowIconified(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) { }
  public void windowActivated(WindowEvent e) { }
  public void windowDeactivated(WindowEvent e) { }
  public void windowStateChanged(WindowEvent e) { }

  public void stateChanged(ChangeEvent e) {
    // For example, dragging to 42 stores 42, and a later "windSpeed" request is answered with
    // "42".
    ws.setWindSpeed(slider.getValue());
  } 

}
