package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**  
 * Reads one output stream of the compiler process line by line
 * and passes the lines to the parser.
 */
class ProcessStreamReader extends Thread {
	
	private final InputStream stream;
	private final boolean isErrorStream;
	final CompilerOutputParser p;
	
	public ProcessStreamReader(CompilerOutputParser p, InputStream in, boolean isErrorStream) {
		super();
		this.p=p;
		this.stream = in;
		this.isErrorStream = isErrorStream;
	}
	@Override
	public void run() {
		try (final InputStreamReader streamReader = new InputStreamReader(stream);
				final BufferedReader jcReader = new BufferedReader(streamReader)) {
			String line;
			// readLine returns null at end of stream, which ends the thread.
			while ((line = jcReader.readLine()) != null) {
				// Error-stream lines get full parsing. Lines from the other stream are only echoed
				// through processStderrLine.
				if (isErrorStream) {
					p.processLine(line);
				} else {
					p.processStderrLine(line);
				}
				// autoscroll?
				if(p.outputPane!=null && p.outputPane.autoscrollItem.isSelected()) p.outputPane.scrollToEnd();
			} // end while
		} catch (IOException io) {
			io.printStackTrace();
		}
	}
}
