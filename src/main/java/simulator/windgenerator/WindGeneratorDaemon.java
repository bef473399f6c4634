/*
 * Listens on fixed port 4017 and hands each accepted connection to a ProcessClientRequestWG thread
 * that shares the same speed and run flag. The flag is checked only between accepts, so once it is
 * cleared the loop ends after the next connection arrives.
 */
package simulator.windgenerator;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class WindGeneratorDaemon extends Thread {
  private WindSpeed ws;
  private WSRun wsRun;  

  public WindGeneratorDaemon(WindSpeed ws,
                             WSRun wsRun) {
    this.ws = ws;
    this.wsRun = wsRun;
  }

  public void run() {
    boolean loop = true;
    ServerSocket serverSocket = null;
    
    try {
      // If the port cannot be opened, the whole process exits instead of keeping the window open
      // without a server.
      serverSocket = new ServerSocket(4017); 
    } catch (IOException e) {
      System.out.println("Cannot init daemon WindGenerator.\n" + e);
      System.exit(0);        
    }
    Socket socket = null;
    System.out.println("Initializing WindGenerator daemon.");
    while (loop) {
      if(wsRun.isRun()) {
        try {
           socket = serverSocket.accept();
           System.out.println("WindGenerator: Connection accepted for " +
             socket.getInetAddress().getHostName());
           // Each request is handled on its own thread
           ProcessClientRequestWG pcr =
             new ProcessClientRequestWG(ws,wsRun,socket);
           pcr.start();
        } catch (IOException e) {
             System.out.println(e);
        }
      } else {
        System.out.println("Shutting down WindGenerator daemon.");
        break;
      }
    }
    try {
        // Reached only through the break, since loop is never set to false; after this, further
        // connections are refused.
        serverSocket.close();
    } catch (IOException e) {
        System.out.println(e);
    }
  }
}
