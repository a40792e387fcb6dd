/*
 * Runs the accept loop of a FileServer on its own thread. Each accepted socket is printed to
 * standard output, queued for the server log on the Swing event thread through ConnectionLogTask,
 * and then passed to the server's handleConnection.
 */
package unnamed;

import java.awt.EventQueue;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;

/** connection accept thread task
 */
class ConnectionAcceptThread
	extends Thread
{
    final FileServer server;
    ConnectionAcceptThread(FileServer server)
    {
        super();
        this.server = server;
    }
    public void run()
    {
        // wait for connections
        while (true)
        {
            if (server.serverSocket.isClosed())
                break;
            try
            {
                Socket s = server.serverSocket.accept();
                // log connection accept
                System.out.println("tCom: incoming connection: "+s);
                EventQueue.invokeLater(new ConnectionLogTask(this, s));
                // spawn connection task
                server.handleConnection(s);
            }
            catch (SocketException ex)
            {
                // Closing the server socket is the only way out of the loop. A blocked accept then
                // throws, and these checks turn that into a normal exit; any other failure prints
                // a trace and the loop keeps accepting.
                if (server.serverSocket.isClosed())
                    break;
                ex.printStackTrace();
            }
            catch (IOException e)
            {
                if (server.serverSocket.isClosed())
                    break;
                e.printStackTrace(); // unknown error creating connection...
            }
        }
    }
}
