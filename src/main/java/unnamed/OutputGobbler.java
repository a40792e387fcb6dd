/*
 * Reads the Javadoc process's standard output on its own thread, passing each line in order to the
 * dialog's handleOutputLine, which drives the progress bar and the status.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

class OutputGobbler extends Thread {
    private final InputStream is;
    
    final JavadocDialog dialog;

    public OutputGobbler(JavadocDialog dialog, InputStream is) {
        super();
        this.dialog=dialog;
        this.is = is;
        setName("JavaDoc in gobbler");
    }

    public void run() {
        try {
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);

            String s;
            // The loop ends at end of stream when the process closes its output; a read error is
            // printed and stops this reader.
            while ((s = br.readLine()) != null) {
            	dialog.handleOutputLine(s);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

}
