/*
 * Serves one accepted connection on its own thread by reading a single line command, then closing
 * the socket. "windSpeed" is answered with the current value as one decimal line, "shutDown"
 * clears the shared run flag so the daemon stops accepting, and anything else is only logged.
 * Every failure path prints the exception and closes the socket before returning.
 */
package simulator.windgenerator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

public class ProcessClientRequestWG extends Thread{
  private WindSpeed ws;
  private WSRun wsRun;
  private Socket socket;
 
  public ProcessClientRequestWG(WindSpeed ws,
                                WSRun wsRun,
                                Socket socket) {
    this.ws = ws;
    this.wsRun = wsRun;
    this.socket = socket;
  }
  
  public void run() {
    BufferedReader reader;
    PrintWriter writer;       
    String message;
    try {
      reader = 
      new BufferedReader(new InputStreamReader(this.socket.getInputStream()));
    } catch (Exception e) {
      System.out.println(e);
      closeSocket();
      return;
    } 
    try {
      // Autoflush makes the println reply go out before the socket is closed.
      writer = 
      new PrintWriter(this.socket.getOutputStream(), true);
    } catch (Exception e) {
      System.out.println(e);
      closeSocket();
      return;
    } 
    try {
      // This is null when the client closes without sending a line, which then falls into the
      // unknown-message branch.
      message = reader.readLine();
    } catch (Exception e) {
      System.out.println(e);
      closeSocket();
      return;
    }
    if("windSpeed".equals(message)) {
      String s = Integer.toString(ws.getWindSpeed());
      System.out.println("Sending wind speed: " + s);
      writer.println(s);  
    } else if ("shutDown".equals(message)) {
      System.out.println("Shuting down daemon.");
      wsRun.setRun(false);    
    } else {
      System.out.println("Unknow message: '" + message + "'");
     }
    closeSocket();
  }

  // Closing the socket also closes its reader and writer
  private void closeSocket() {
    try {
      this.socket.close();
    } catch (Exception e) {
      System.out.println(e);
    }
  }
}
