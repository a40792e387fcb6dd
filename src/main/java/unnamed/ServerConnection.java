/*
 * Serves one socket on its own daemon thread: start launches the thread and blocks until it runs,
 * run opens the socket streams and loops reading a request, passing it to the handler and writing
 * back the reply, and stop closes everything. The lock object guards the started flag and the
 * start handshake. After the loop ends, the handler is called once more with just the connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class ServerConnection implements Runnable {

  private Object lock = new Object();
  private String serverName;
  private EntryCallback handler;
  private Socket socket;
  private InputStream input;
  private OutputStream output;
  private boolean started = false;
  private Thread thread;

  public ServerConnection(final String serverName,
                   final Socket socket,
                   final EntryCallback handler) {
    this.serverName = serverName;
    this.socket = socket;
    this.handler = handler;
  }

  public void start() {
    synchronized(lock) {
      if (started) throw new IllegalStateException("JUnique/Server/"+serverName+
                                                   "/Connection already started");
      started = true;
      thread = new Thread(this, "JUnique/Server/"+serverName+"/Connection");
      thread.setDaemon(true);
      thread.start();
      // wait until the connection thread has begun running
      for(;;) try {
        lock.wait();
        break;
      } catch(final InterruptedException IE) {}
    }
  }

  public void stop() {
    synchronized(lock) {
      if (!started) throw new IllegalStateException("JUnique/Server/"+serverName+
                                                    "/Connection not started");
      started = false;
      thread.interrupt();
      try {
        input.close();
      } catch(final IOException IOE) {}
      try {
        output.close();
      } catch(final IOException IOE) {}
      try {
        socket.close();
      } catch(final IOException IOE) {}
      // Joining from the connection thread itself would never return, so when run calls stop after
      // an I/O error the join is skipped.
      if (Thread.currentThread() != thread) for(;;) try {
        thread.join();
        break;
      } catch(final InterruptedException IE) {}
      socket = null;
      input = null;
      output = null;
    }
  }

  @Override
  public void run() {
    synchronized(lock) {
      lock.notify();
    }
    try {
      input = socket.getInputStream();
      output = socket.getOutputStream();
    } catch(final IOException IOE) {
      stop();
    }
    // answer each incoming message until the thread is interrupted
    while (!Thread.interrupted()) try {
      final String request = MessageIO.read(input);
      String response = handler.process(this, request);
      // A null reply is sent as an empty string, so each request gets a written response.
      if (response == null) response = "";
      MessageIO.write(response, output);
    } catch(final IOException IOE) {
      stop();
    }
    handler.process(this);
  }
}
