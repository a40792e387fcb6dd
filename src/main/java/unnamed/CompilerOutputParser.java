package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Reads and parses compilation output messages.
 * <p>
 * This class:
 * <ul>
 *   <li>Starts reader threads for standard out and error</li>
 *   <li>Parses output for error and warning messages</li>
 *   <li>Sends the lines to the output console</li>
 *   <li>Counts messages by type and category</li>
 * </ul>
 * </p>
 * <p>
 * Supports javac output, the "----------" separated detail format and the eclipse batch compiler output.
 * </p>
 *
 * @see ConsoleDocument
 * @see CompilationMessage
 * @see CompilerMessage
 */
public class CompilerOutputParser {

	final ConsoleDocument messageSink;
	private int warningCount = 0,errorCount = 0;
	boolean inWarningBlock = false;

	/* info buffer: category of message -> number of messages */
	public final Map messageCounts = new Hashtable();
	
	private final StringBuilder messageBuffer = new StringBuilder();
    private boolean inErrorBlock = false;
    
    /**
     * Whether to expect compiler output from ecj
     */
    public boolean eclipseMode = false;
    
    
    private String projectRoot = AppContext.getProject().getSourceDir().getAbsolutePath();

	/**
	 * Creates a new CompilerOutputParser and parses the output of a process.
	 * <p>
	 * Sets up separate threads to read standard output and error streams, parses each line, 
	 * and categorizes messages as errors or warnings.
	 * </p>
	 * <p>
	 * When verbose output was found, reports summary statistics.
	 * </p>
	 * 
	 * @param process The process whose output needs to be parsed
	 * @param messageSink The destination for output messages
	 * @param eclipseMode Whether the output comes from the eclipse batch compiler
	 * @throws InterruptedException If interrupted while waiting for stream processing
	 */
	public CompilerOutputParser(Process process, ConsoleDocument messageSink, boolean eclipseMode) throws InterruptedException {

		this.messageSink = messageSink;
		this.eclipseMode = eclipseMode;
		// With a trailing separator, a path "/p/src/a/B.java" under the sources root "/p/src" yields
		// "a/B" and then "a.B".
		if (!projectRoot.endsWith("" + File.separator)) {
			projectRoot += File.separator;
		}

		// consumer approach so that error stream and inputstream will not block
		final ProcessStreamReader jcStdReader = new ProcessStreamReader(this, process.getInputStream(), false);
		// Both readers start before either join, so neither pipe can fill up and stall the
		// process.
		jcStdReader.start();
		final ProcessStreamReader jcErrReader = new ProcessStreamReader(this,process.getErrorStream(), true);
		jcErrReader.start();

		// wait for stream readers to end
		jcStdReader.join();
		jcErrReader.join();

		// last one didn't end by an empty line: flush
		flushProblem();
		
		MessageStore.getInstance().refreshViews();

		// exit code should indicate a problem
		final int processExit = process.waitFor();

		// A nonzero exit with no counted errors still reports one error, so callers see the
		// failure.
		if (processExit != 0 && errorCount < 1) {
			errorCount = 1; // raise error count: internal compilation problem
			String msg = "INTERNAL COMPILATION ERROR (exit code " + processExit + " but no recognized error messages)";
			messageSink.appendHighlighted(msg);
		}

		/* verbose summary when appropriate */
		if(parsedSources+loadedProjectClasses+loadedClasspathClasses>0) {
			messageSink.appendLine("Verbose output summary: " + parsedSources + " parsed sources, " + loadedProjectClasses + " loaded classes in project, "+ loadedClasspathClasses+" loaded classes in cp.");
			messageSink.appendLine("                        " + wroteClasses + " wrote classes, " + wroteInnerClasses + " wrote inner classes.");
			
		}
		
		if(eclipseMode) {
			messageSink.appendLine("Eclipse batch compiler done. "+eclipseMessageCount+" messages.");
			for(Map.Entry entry : (List<Map.Entry>) CollectionUtils.sortedEntries(warningCategories, true)) {
				messageSink.appendLine(" 	"+entry.getValue()+" 	"+(String)entry.getKey());
			}
			
		}
	}
	
	TextSearchPanel outputPane=null;
	public void setOutputPane(TextSearchPanel outputPane) {
		this.outputPane=outputPane;
	}

	/**
	 * @return Error count parsed in the output
	 */
	public final int getErrorCount() {
		return errorCount;
	}

	/**
	 * @return Warning count parsed in the output
	 */
	public final int getWarningCount() {
		return warningCount;
	}

	/** last compilation message file */
	private String currentFile = null;
	private int currentLine = -1;
	private boolean detailMode=false;
	
	/** verbose statistics */
	private int parsedSources=0,loadedProjectClasses=0,loadedClasspathClasses=0,wroteClasses=0,wroteInnerClasses=0;

	/**
	 * Processes an output message line from a compilation process.
	 * Parses warning and error counts and source positions from the output
	 * of javac compilation.
	 * <p>
	 * Verbose lines in brackets are counted or logged; other lines are sent to the console.
	 * </p>
	 * <p>
	 * Source positions are decoded and added to the compilation message collection
	 * for later error highlighting and navigation.
	 * </p>
	 * 
	 * @param line The output line to process
	 */
	public synchronized void processLine(String line) {
		
		// eclipse batch compiler output 
		if(eclipseMode)  {
			// Both reader threads call in here. synchronized keeps the buffer and per-message
			// state consistent.
			processEclipseLine(line);
			return;
		}
		
		// detail output
		if(line.equals("----------")) detailMode=true;
		// detailMode is never reset: after the first "----------" line, every later line takes the
		// detail path.
		if(detailMode) {
			processDetailLine(line);
			return;
		}
		
		// Parse output of compiler
		if (line.startsWith("[")) { 
			if(line.startsWith("[parsing started ")) {
				messageSink.appendLine(line);
				parsedSources++;
			} else if(line.startsWith("[parsing completed ") || line.startsWith("[search path for ") ) {
				// to be ignored
			} else if(line.startsWith("[loading ") ) {
				// A ")]" marks a class loaded from an archive and is counted as classpath.
				if(line.contains(")]")) loadedClasspathClasses++; // zip/jar
				else loadedProjectClasses++;
			} else if(line.startsWith("[checking ") ) {
				// ignored
			} else if(line.startsWith("[wrote ")) {
				// A "$" in the written class name is counted as an inner class.
				if(line.contains("$")) wroteInnerClasses++;
				else wroteClasses++; 
			} else if(line.startsWith("[time ")) {
				// ignored
			}
			else if(line.indexOf(": warning: ")>0) {
				messageSink.appendWarning(line);
			} else {
				messageSink.appendLine(line);
			}
			return;
		}

		boolean msgToBuffer=true;
        int rc;
        /*
         * check if there is a warning in here, count it and its category.
         * Error and warning count lines are not put on the buffer.
         */
        if (line.indexOf(": warning:") >= 0) {
            inWarningBlock = true;
            inErrorBlock = false;
            warningCount++;
            // count stats
            int p=line.indexOf(": [");
            // e.g. "B.java:3: warning: [unchecked] x" counts "unchecked".
            if(p>0) {
            	String s=line.substring(p+3);
            	p=s.indexOf(']');
            	if(p>0) countMessage(s.substring(0,p));
            } else if(line.indexOf("is Sun proprietary API")>0) {
            	countMessage("Sun proprietary API");
            }
        }
        else if ((rc = parseErrorCount(line)) > 0) {
        	// Summary lines such as "3 errors" add to errorCount and stay out of the message
        	// buffer. Warning summaries add nothing, since warnings are counted per line.
        	msgToBuffer=false;
            errorCount += rc;
        }
        else if ((rc = parseWarningCount(line)) > 0) {
        	msgToBuffer=false;
        }
        
        if (line.indexOf(".java:") >= 0) { // starts a new message
        	
        	// The previous message is stored first, so the buffer holds one message at a time.
        	flushProblem();

        	inErrorBlock = line.contains(": warning:")==false;
            if(inErrorBlock) inWarningBlock = false;
        	
        	int p = line.indexOf(".java:");
    		// e.g. "src/a/B.java:12: error" gives "src.a.B" and line 12, kept 1-based. If parsing
    		// fails, currentLine keeps its value.
    		currentFile = line.substring(0, p).replace('/', '.').replace('\\', '.');
			String linenb=TextUtil.substringBeforeFirst(line.substring(p+6), ":");
			try {
				currentLine = Integer.parseInt(linenb);
			}catch (Exception e) { // ignore
				
			}
        	
        }

		// Taken before appending, so only the first line of a message gets the [ErrorMessage] tag.
		boolean msgEmpty=messageBuffer.length()==0;
 
        if(msgToBuffer) {
	        messageBuffer.append(line);
	        messageBuffer.append("\n");
        }

        // send the message to the user
        if (messageSink == null) {
            System.out.println(line);
            return;
        }

        if (inWarningBlock) { 
        	if(line.indexOf(": warning: ")>0) {
        		messageSink.appendWarning(line);	
        	} else {
        		messageSink.appendLine(line);
        		
        	}
        }
        // prepare for console highlighting
 		else if (msgEmpty && line.contains(":")) { // new error message?
			messageSink.appendHighlighted(line + " [ErrorMessage]");
		} else {
			messageSink.appendError(line);
		}
    }

    int eclipseMessageCount=0;
	private final Map warningCategories=new HashMap();
    
    
	private String recordWarningCategory() {
		String msg="" + messageBuffer;
		
		// Only buffers containing "WARNING" are counted, so eclipseMessageCount counts warnings
		// only.
		if(msg.contains("WARNING")==false) return null;
		eclipseMessageCount++;
		
		String category=EcjLauncher.warningCategory(msg);
		if(category!=null) CollectionUtils.increment(warningCategories, category, 1);
		return category;
	}
	
	/**
	 * Processes a line of eclipse batch compiler output.
	 * A "----------" line terminates a message block; ". WARNING in " and ". ERROR in "
	 * lines start one, "(at line N)" gives its line.
	 * 
	 * @param line
	 */
	private void processEclipseLine(String line) {
		
		// separator line terminates block
		if(line.equals("----------")) {
			// The separator goes to the console but not into the buffer.
			messageSink.appendLine(line); // print to console not parsed
			flushProblem();
			return;
		}

		// file name relative to the project root
		if(line.contains(". WARNING in ")) {
			inWarningBlock=true;
			inErrorBlock=false;
			// null when the path is not under projectRoot. flushProblem then stores nothing.
			currentFile = TextUtil.substringBetween(line, projectRoot, ".java");
			if(currentFile!=null) {
				currentFile=currentFile.replace("\\", ".");
				currentFile=currentFile.replace("/", ".");
			}
		}
		else if(line.contains(". ERROR in ")) {
			inWarningBlock=false;
			inErrorBlock=true;
			currentFile = TextUtil.substringBetween(line, projectRoot, ".java");
			if(currentFile!=null) {
				currentFile=currentFile.replace("\\", ".");
				currentFile=currentFile.replace("/", ".");
			}
		}
		else if (line.contains("(1 error")) {
			errorCount++;
		} else if (line.contains(" errors")) {
			try {
				// e.g. "(3 errors)" adds 3. A line whose text there is not a number adds nothing.
				errorCount+=Integer.parseInt(TextUtil.substringBetween(line, "(", " errors"));
			} catch (Exception e) {}
		}

		// some error located at some line?
		if(line.contains("(at line")) {
			String lineNbStr=TextUtil.substringBetween(line, "(at line ", ")");
			if(lineNbStr!=null) {
				try {
					currentLine=Integer.parseInt(lineNbStr);
				} catch (Exception e) {e.printStackTrace();}
			} else {
				AppContext.log("Invalid line: no nb read:"+line);
			}
        }

		boolean msgEmpty=messageBuffer.length()==0;

		// append other lines to buffer until separator line
        messageBuffer.append(line);
        messageBuffer.append("\n");
        
        // send the message to the user
        if (messageSink == null) {
            System.out.println(line);
            return;
        }
        
        // very very simple coloring
        if (inWarningBlock) { // prepare for console highlighting
        	messageSink.appendLine(line);
        }
		else if (msgEmpty && line.contains(":")) { // new error message?
			messageSink.appendHighlighted(line + " [ErrorMessage]");
		} else {
			messageSink.appendError(line);
		}
		
	}
	
	
	/**
	 * Processes a line of the "----------" separated detail output.
	 * 
	 * @param line
	 */
	private void processDetailLine(String line) {
		
		// separator line terminates block
		if(line.equals("----------")) {
			messageSink.appendLine(line); // print to console not parsed
			flushProblem();
			return;
		}

		// file name follows " in "
		if(line.contains(". WARNING in ")) {
			inWarningBlock=true;
			inErrorBlock=false;
			currentFile = TextUtil.substringBetween(line, " in ", ".java");
			if(currentFile!=null) {
				currentFile=currentFile.replace("\\", ".");
				currentFile=currentFile.replace("/", ".");
			}
		}
		else if(line.contains(". ERROR in ")) {
			inWarningBlock=false;
			inErrorBlock=true;
			currentFile = TextUtil.substringBetween(line, " in ", ".java");
			if(currentFile!=null) {
				currentFile=currentFile.replace("\\", ".");
				currentFile=currentFile.replace("/", ".");
			}
		}
		else if (line.contains("(1 error")) {
			errorCount++;
		} else if (line.contains(" errors")) {
			try {
				errorCount+=Integer.parseInt(TextUtil.substringBetween(line, "(", " errors"));
			} catch (Exception e) {}
		}

		// some error located at some line?
		if(line.contains("(at line")) {
			String lineNbStr=TextUtil.substringBetween(line, "(at line ", ")");
			if(lineNbStr!=null) {
				try {
					currentLine=Integer.parseInt(lineNbStr);
				} catch (Exception e) {e.printStackTrace();}
			} else {
				AppContext.log("Invalid line: no nb read:"+line);
			}
        }

		// append other lines to buffer until separator line
        messageBuffer.append(line);
        messageBuffer.append("\n");
        
        // send the message to the user
        if (messageSink == null) {
            System.out.println(line);
            return;
        }
        
        // very very simple coloring
        if (inWarningBlock) { // prepare for console highlighting
        	messageSink.appendLine(line);
        }
        else { // errors messages
			// Every non-warning detail line is highlighted, with no per-message test.
			messageSink.appendHighlighted(line);
		}
	}
	
	/**
	 * Increments the count of a specific warning message category.
	 * 
	 * @param category The warning category to increment count for
	 */
	private void countMessage(final String category) {
		if(!messageCounts.containsKey(category)) messageCounts.put(category,0);
		messageCounts.put(category,((Integer)messageCounts.get(category)).intValue()+1);
	}

	/**
	 * Flush a complete compiler problem. Message can span several lines in the report.
	 * Stores it with its file and line as a compilation message.
	 */
	private void flushProblem() {
		// Without a file nothing is stored and the buffer is kept, so its lines join the next
		// message.
		if(currentFile==null) return;
		
		final String msg = messageBuffer.toString();
		
		if(eclipseMode) {
			String category=recordWarningCategory();
			CompilationMessage.addMessageWithSource(currentFile, currentLine, msg, category);
		}
		else if(detailMode) {
			CompilationMessage.addUpperCaseMessage(currentFile, currentLine, msg);	
		} else {
			CompilationMessage.addMessage(currentFile, currentLine, msg);	
		}
		// Reset so that the next message does not inherit this file or line.
		currentLine = -1;
		currentFile = null;
		messageBuffer.setLength(0);
	}
	
	/**
	 * Processes an output message line from the standard output stream of a compilation process.
	 *
	 * @param line The message line to process
	 * @see #processLine
	 */
	public synchronized void processStderrLine(final String line) {
		if (messageSink == null) {
			System.err.println(line);
			return;
		}
		// The line is only echoed, with no counting or message parsing.
		messageSink.appendLine(line);
	}

	/**
	 * Regex to parse something like \d+\serror.*$
	 */
	private final Pattern errorCountPattern = Pattern.compile("\\d+\\serror.*$");
	/**
	 * Regex to parse something like \d+\swarning.*$
	 */
	private final Pattern warningCountPattern = Pattern.compile("\\d+\\swarning.*$");

	/**
	 * Parses the error count from a compiler output line.
	 * 
	 * @param line The line to parse for error count information
	 * @return The number of errors reported in the line, or -1 if no errors found
	 */
	private int parseErrorCount(final String line) {
		// matches() needs the whole line, e.g. "12 errors" gives 12 but "x 2 errors" gives -1.
		if(line.startsWith("1 error")) return 1;
		if(errorCountPattern.matcher(line).matches()) {
			return Integer.parseInt(line.substring(0, line.indexOf(' ')));
		} else {
			return -1;
		}
	}

	/**
	 * Parses the warning count from a compiler output line.
	 * 
	 * @param line The line to parse for warning count information
	 * @return The number of warnings reported in the line, or -1 if no warnings found
	 */
	private int parseWarningCount(final String line) {
		if(line.startsWith("1 warning")) return 1;
		if(warningCountPattern.matcher(line).matches()) {
			return Integer.parseInt(line.substring(0, line.indexOf(' ')));
		} else {
			return -1;
		}
	}

}
