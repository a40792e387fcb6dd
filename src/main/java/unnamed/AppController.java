package unnamed;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;

/**
 * Keeps one running instance per user and id: the first instance takes the lock by listening on
 * a local port, noted in ~/.tide_global/&lt;id&gt;.lock. A later instance finds that port, sends the
 * files it was asked to open (one message each) and gets a LockTakenException. Each file name
 * received opens that file in the running instance. The server runs with BackgroundRunner.
 */
final class AppController implements EntryCallback {
    final String id;
    final Server server;

    private AppController(String id) throws IOException {
        this.id = id;
        this.server = new Server();
    }

    static File lockFile(String id) {
        return new File(System.getProperty("user.home"), ".tide_global/" + id + ".lock");
    }

    /**
     * Takes the lock, or hands the files to the instance that holds it and throws
     * LockTakenException.
     */
    static AppController lock(String id, List<String> files) throws LockTakenException, IOException {
        File f = lockFile(id);
        if (f.exists()) {
            try {
                int port = Integer.parseInt(FileUtils.readFileText(f).trim());
                Socket s = new Socket(InetAddress.getLoopbackAddress(), port);
                try {
                    for (String file : files) {
                        MessageIO.write(file, s.getOutputStream());
                        MessageIO.read(s.getInputStream());
                    }
                } finally {
                    s.close();
                }
                throw new LockTakenException(id);
            } catch (IOException | NumberFormatException e) {
                // no instance answers: the lock file is stale
            }
        }
        AppController c = new AppController(id);
        f.getParentFile().mkdirs();
        FileUtils.writeStringToFile("" + c.server.socket.getLocalPort(), f);
        f.deleteOnExit();
        new BackgroundRunner(c).start();
        return c;
    }

    /** Listens on a local port and answers each connection on its own thread. */
    final class Server {
        final ServerSocket socket;

        Server() throws IOException {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }

        /** Accepts connections until the socket is closed; blocks the calling thread. */
        void start() {
            while (!socket.isClosed()) {
                try {
                    new ServerConnection(id, socket.accept(), AppController.this).start();
                } catch (IOException e) {
                    if (!socket.isClosed())
                        AppContext.log("lock server " + id + ": " + e);
                }
            }
        }
    }

    @Override
    public void process(ServerConnection conn) {
    }

    /** A message is a file to open; the answer is "ok". */
    @Override
    public String process(ServerConnection conn, final String line) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (AppContext.getMainFrame() != null)
                    AppContext.getMainFrame().openFile(new File(line));
            }
        });
        return "ok";
    }
}
