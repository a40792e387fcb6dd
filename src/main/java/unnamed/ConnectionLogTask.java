/*
 * Posted to the Swing event queue by ConnectionAcceptThread, it writes one accepted socket into
 * the owning server's log.
 */
package unnamed;

import java.net.Socket;

class ConnectionLogTask
	implements Runnable
{final Socket socket;
final ConnectionAcceptThread thread;

ConnectionLogTask(ConnectionAcceptThread thread, Socket socket)
{
    this.thread = thread;
    this.socket = socket;
}

public void run()
{
    thread.server.log.log("incoming connection: "+socket);
}
}
