package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/** Listen to jlint messages, to parse them in several JLintMessage instances */
final class JLintOutputReader extends Thread {
	/**
	 * Runs on its own thread. Callers read the counts after join.
	 */
	private final InputStream stream;
	List ignoredSubstrings; //filter
	
	public int ignoredCount=0, reportedCount=0; //number of ignored / reported messages
	
	/**
	 * Receives the ignoreIrrelevant flag from JLintRunner.
	 */
	final boolean verbose;

	/**
	 * @param inputStream the jlint input stream
	 * @param ignoredSubstrings a list of strings so that a message containing any of them is ignored
	 */
	public JLintOutputReader(InputStream inputStream,
			List ignoredSubstrings, boolean verbose) {
		this.stream = inputStream;
		this.ignoredSubstrings=ignoredSubstrings;
		this.verbose = verbose;
	}
	
	@Override
	public void run() {
		try {
			// Decodes with the platform default charset.
			InputStreamReader rd = new InputStreamReader(stream);
			BufferedReader reader=new BufferedReader(rd);

			String line=null;
			while ((line=reader.readLine())!=null) {
                // Each line counts once, either ignored or reported. Only reported lines become
                // messages.
                if (isIgnored(line)) {this.ignoredCount++; continue; }

				this.reportedCount++;
				JLintMessage.addFromOutput(line, verbose);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 Try to find if the specified input jlint output line should be ignored (because it contains any of the specified substrings)
	 */
    public boolean isIgnored(String s) {
    	// A null list ignores nothing. An empty substring matches every line, since indexOf("") is
    	// 0.
    	if (this.ignoredSubstrings==null) return false;
        for(String p:(List<String>)this.ignoredSubstrings) {
            if (s.indexOf(p)>=0) {
                return true;
            }
        }
        return false;
    }
}
