package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * tCOM file offering: serves the files of the share folder over HTTP on a port, so another
 * instance (or any browser) of the intranet can download them.
 */
public class FileServer {
    /** The offered files. */
    static final File shareDirectory = new File(System.getProperty("user.home"), ".tide_global/tcom/offered");
    /** Where the running jar is offered. */
    static final File jarDirectory = new File(shareDirectory, "jar");

    ServerSocket serverSocket;
    /** The log of the offering. */
    final ConsoleDocument log = new ConsoleDocument();

    /** Opens the port and accepts connections in the background. */
    void startOffer(int port) throws IOException {
        stopOffer();
        serverSocket = new ServerSocket(port);
        log.log("offering " + shareDirectory + " on port " + port);
        new ConnectionAcceptThread(this).start();
    }

    void stopOffer() {
        if (serverSocket == null || serverSocket.isClosed()) return;
        try {
            serverSocket.close();
            log.log("offer stopped");
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }

    /** Answers one HTTP request on its own thread: the folder listing or a file. */
    void handleConnection(final Socket socket) {
        new Thread(() -> {
            try (Socket s = socket) {
                final BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
                final String request = in.readLine();
                final OutputStream out = s.getOutputStream();
                if (request == null || !request.startsWith("GET ")) {
                    reply(out, "400 Bad Request", "text/plain", "bad request".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String path = request.split(" ")[1];
                path = URLDecoder.decode(path.startsWith("/") ? path.substring(1) : path, "UTF-8");
                final File f = new File(shareDirectory, path).getCanonicalFile();
                // Nothing outside the share folder is served.
                if (!f.toPath().startsWith(shareDirectory.getCanonicalFile().toPath()) || !f.exists()) {
                    reply(out, "404 Not Found", "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else if (f.isDirectory()) {
                    reply(out, "200 OK", "text/html; charset=UTF-8", listing(f, path).getBytes(StandardCharsets.UTF_8));
                } else {
                    out.write(("HTTP/1.0 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + f.length() + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                    try (InputStream fin = new FileInputStream(f)) {
                        fin.transferTo(out);
                    }
                    log.log("sent " + path + " to " + s.getInetAddress());
                }
                out.flush();
            } catch (IOException e) {
                log.appendError("connection error: " + e.getMessage());
            }
        }, "tCOM connection").start();
    }

    private static String listing(File dir, String path) throws IOException {
        final StringBuilder sb = new StringBuilder("<html><body><h3>tCOM offered files" + (path.isEmpty() ? "" : ": " + HtmlEscaper.escape(path)) + "</h3><ul>");
        final File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                final String rel = (path.isEmpty() || path.endsWith("/") ? path : path + "/") + f.getName() + (f.isDirectory() ? "/" : "");
                sb.append("<li><a href=\"/").append(URLEncoder.encode(rel, "UTF-8").replace("%2F", "/").replace("+", "%20")).append("\">")
                  .append(HtmlEscaper.escape(f.getName())).append(f.isDirectory() ? "/" : " (" + FileUtils.formatSize(f.length()) + ")").append("</a></li>");
            }
        }
        return sb.append("</ul></body></html>").toString();
    }

    private static void reply(OutputStream out, String status, String type, byte[] body) throws IOException {
        out.write(("HTTP/1.0 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
    }
}
