/*
 * Thread that reads a stream line by line in a chosen charset. Each line goes to an optional
 * LineListener, as a matched line or an ordinary one, and is counted in lineCounter. Lines not
 * listed in ignoredLines are written to the writer with a prefix and "\r\n". The writes run under
 * lock, which is the destination itself, so gobblers sharing one output never mix parts of their
 * lines.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Set;

public class StreamGobbler extends Thread {
    public boolean debug=false;

    private final InputStream stream;
    private final Writer writer;
    private LineListener listener=null;
    /**
     * The destination stream or writer when there is one, so gobblers that share it write whole
     * lines in turn; otherwise a private object.
     */
    public final Object lock;
    /**
     * Compared against the trimmed line, so " foo " is ignored when "foo" is listed.
     */
    public final Set ignoredLines = new HashSet();
    /**
     * Read once when run starts, so changes after start() have no effect.
     */
    public java.nio.charset.Charset charset=java.nio.charset.Charset.defaultCharset();
    private String prefix="";

    public StreamGobbler(InputStream stream){
            this(stream, null);
    }

    public StreamGobbler(InputStream stream, OutputStream out) {
            this.stream = stream;

            if(out!=null){
                lock=out;
                // Each gobbler gets its own PrintWriter, but it locks on the shared stream and
                // flushes after every line, so lines reach the stream intact.
                this.writer=new PrintWriter(out);
            } else {
                lock=new Object();
                this.writer=null;
            }
    }
    public StreamGobbler(InputStream stream, OutputStream out, String prefix) {
            this(stream, out);
            // Even an empty prefix becomes "> ".
            this.prefix=prefix+"> ";
            this.setName("StreamGobbler"+(this.prefix!=null?" ("+this.prefix+")":""));

    }

    public StreamGobbler(InputStream stream, Writer writer,String prefix) {
            this.stream = stream;
            this.writer=writer;
            if(prefix!=null && prefix.length()>0){
                this.prefix=prefix+"> ";
                this.setName("StreamGobbler (" + this.prefix + ")");

            } else {
                this.prefix="";
                this.setName("StreamGobbler");
            }
            lock=writer!=null?writer:new Object();

    }
    /**
     * Synchronized like the callback block in run, so the listener is never swapped in the middle
     * of a callback.
     */
    public synchronized void setListener(LineListener listener2) {
            if(this.listener!=null){
                    new Throwable("already existing, replacing...").printStackTrace();
            }
            this.listener=listener2;
    }

    @Override
    public void run() {
            if(debug) System.out.println("gobbler start (debug)");
            try {
                    String s = "";

                    InputStreamReader isr = new InputStreamReader(stream,charset);
                    BufferedReader br = new BufferedReader(isr);

                    while ((s = br.readLine()) != null) {
                        if(debug) System.out.println("GLine: " +""+s);
                        lineCounter.increment(1);
                        synchronized (this) {
                            if (listener != null) {
                                // Exact, case-sensitive comparison; a null match line never
                                // matches, because s is never null.
                                if (s.equals(listener.getMatchLine()))
                                    listener.onMatchedLine(s);
                                else listener.onLine(s);
                            }
                        }
                        if(debug) System.out.println("L='"+s+"', "+ignoredLines+" "+writer);
                        if (writer != null && !ignoredLines.contains(s.trim())) {
                                synchronized (lock) {
                                    // "\r\n" is written on every platform.
                                    writer.append(prefix + s + "\r\n");
                                    writer.flush();
                                }
                        }

                    }
            } catch (IOException ex) {
                    // A read error ends the thread; the writer is left open.
                    ex.printStackTrace();
            }
    }
    /**
     * Counts every line read, including ignored ones and those read with no writer.
     */
    public final CounterModel lineCounter=new CounterModel();
}
