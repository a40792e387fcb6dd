package unnamed;

import java.awt.event.MouseEvent;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JPopupMenu;
import javax.swing.text.Element;

/** 
 * Handles text links in the build error output view 
 */
public class ErrorLinkHandler extends TextSearchPanel implements ScrollableOutput {

 	/**
 	 * Finds the first ":N:" anywhere in the line, so "B.java:12: error" yields 12.
 	 */
 	public static final Pattern colonLinePattern = Pattern.compile("\\:(\\d+)\\:");
 	public static final Pattern javaLinePattern = Pattern.compile("\\.java\\:(\\d+)\\)");
 	public static final Pattern atLinePattern = Pattern.compile("\\(at line (\\d+)\\)");

	public ErrorLinkHandler() {
		super(false);
	}

	/**
	 * Creates and displays a context menu at the position of the mouse event
	 * in the output area.
	 */
	@Override
	public void showPopup(MouseEvent evt) {
		JPopupMenu popup = super.createPopupMenu(evt);
		popup.show(textPane,evt.getX(),evt.getY());
	}
	
	/**
	 * Handles user mouse click interactions in the output area.
	 * <p>
	 * Performs the following actions:
	 * <ul>
	 *   <li>Identifies the line of text that was clicked</li>
	 *   <li>Calls an appropriate cross-reference method to open the 
	 *       file and move the cursor to the proper error location</li>
	 *   <li>Highlights the clicked line to provide visual feedback</li>
	 *   <li>Otherwise tries to open the source of a Java name under the mouse</li>
	 * </ul>
	 * </p>
	 * 
	 * @param evt the mouse event that triggered the handler
	 * 
	 * @see #openJavaFileLink
	 * @see #openInClassLink
	 */
	@Override
	public void onClick(MouseEvent evt) {
		int pos = textPane.viewToModel(evt.getPoint());
		Element clickedDoc = document.getParagraphElement(pos); 
		String txt = document.textBetween(clickedDoc.getStartOffset(), clickedDoc.getEndOffset());

		int lineNo = DocumentUtils.getLineOfOffset(document, pos);
		
    	// The parsed message is tried first. The formats below are tried only when it gives no
    	// read-only source, and the first format that matches wins.
    	CompilerMessage msg=CompilerMessage.parse(document, lineNo);
    	if(msg!=null) {
    		SourceNode sn=AppContext.getSourceManager().findSourceForIncompleteDottedName(msg.javaName, "");
        	if(sn!=null && sn.isOpenable()) {
        		AppContext.getSourceManager().openSource(sn, true);
        		highlightElement(clickedDoc); 
        		AppContext.getSourceManager().getCurrentEditor().getHighlighter().selectLocation(msg);
        		return;
        	}
    	}
		
		// Try to open a java file link in the output
		if (openJavaFileLink(txt, lineNo)) {
			highlightElement(clickedDoc); 
			return;
		}
	
		// Try to open an "in <class>.java" link in the output 
		if(openInClassLink(txt, lineNo)) {
			highlightElement(clickedDoc);
			return;
		}

		
		// Try to open a stack trace link in the output
		if(SourceLookup.parseStackTraceLine(txt)!=null) {
			// A non-null parse result counts as a recognized link; only the highlight is done
			// here.
			highlightElement(clickedDoc);
			return;
		}
		
		
		// Try the other stack and location line formats
		if(SourceLookup.parseAtStackLine(txt)!=null) {
			highlightElement(clickedDoc);
			return;
		}
		
		if(SourceLookup.parseJavaStackLine(txt)!=null) {
			highlightElement(clickedDoc);
			return;
		} 
		
		if(SourceLookup.parseLocationLine(txt)!=null) {
			highlightElement(clickedDoc);
			return;
		}
		
		// As a last resort, resolves a qualified name under the mouse. Nothing is highlighted for
		// it.
		String dottedName=DocumentUtils.getQualifiedNameAt(document, pos);
		if(dottedName!=null && !dottedName.isEmpty()) {
			System.out.println("Clicked JavaID: "+dottedName);
			SourceNode sn=StaticImportResolver.findTypeByName(dottedName, false, true); 

			if(sn!=null) {
				AppContext.getSourceManager().openSource(sn, true);
				return;
			}
		}
		
		// no link recognized
		highlightElement((Element)null);
    	
	}
	
	/**
	 * Attempts to open a source file link ("name.java:...") from the error message text
	 * and move the caret to the error position.
	 * 
	 * @param txt the error message text
	 * @param lineNo the line number of the error in the output
	 * @return whether a source file was opened for editing or not
	 */
    private boolean openJavaFileLink(String txt, int lineNo) {
		int p=txt.indexOf(".java:");
		if(p==-1) return false;
		
		String javaName = txt.substring(0, p); // Java file name	
		p=javaName.indexOf("> ");	// special: removes code snippet printed on left 
		if(p>=0) javaName=javaName.substring(p + 2);
		
		String rootPath=AppContext.getProject().getRootDir().getAbsolutePath();
		if(javaName.startsWith(rootPath)) javaName=javaName.substring(rootPath.length() + 0);
		// Both separator kinds become dots, e.g. "src/a/B" gives "src.a.B".
		if(javaName.indexOf('/') >= 0) {
			javaName = javaName.replace('/', '.');
		}
		if(javaName.indexOf('\\') >= 0) {
			javaName = javaName.replace('\\', '.');
		}
		if(javaName.startsWith(".")) javaName=javaName.substring(1);
		
		SourceNode sn=AppContext.getSourceManager().findSourceForIncompleteDottedName(javaName, "");
		// Only read-only sources are opened. Otherwise false is returned so later formats are
		// tried. The 1-based line is passed minus one, so the default 1 lands on 0, and col stays
		// -1 without a caret.
		if(sn!=null && sn.isOpenable()) {
			AppContext.getSourceManager().openSource(sn, true);
			// Get line number from error text
			int line = parseErrorLine(txt, lineNo);
			// Look for the caret marker below the message
    		int col = findCaretColumn(lineNo);
    		// moves caret to error
    		AppContext.getSourceManager().getCurrentEditor().goTo(line - 1, col);
    		return true;
		}
		return false;
	}   
    
    /**
	 * Attempts to open an "in <classname>.java" link from the error message
	 * and highlight the error position.
     * @param txt
     * @param lineNo
     * @return whether a source file was opened for editing or not
     */
    private boolean openInClassLink(String txt, int lineNo) {
		int p=txt.indexOf(".java");
		if (p == -1)
			return false;
		
		int p1 = txt.indexOf(" in ");
		if (p1 == -1)
			return false;
		
		// Requires at least one character between " in " and ".java".
		if(p-(p1+4)<1) return false;
		String javaName = txt.substring(p1 + 4, p).trim(); // Java file name	
		javaName = javaName.replace("\\", ".");
		SourceNode sn=AppContext.getSourceManager().findSourceForIncompleteDottedName(javaName, "");
		if(sn != null && sn.isOpenable()) {
			AppContext.getSourceManager().openSource(sn, true);
	        // Get line number from error text
		    int line = parseErrorLine(txt, lineNo);
		    int col = findCaretColumn(lineNo);
		    // caretColumnOf is 1-based: a caret at index 5 gives 6, which becomes 4 here.
		    if(col > 1) {
		    	col -= 2;
		    }
		    AppContext.getSourceManager().getCurrentEditor().getHighlighter().selectElementSpan(line - 1, col, -1, true);
		    return true;
		}
		return false;
	}
	
	/**
	 * Extracts the line number from the error message text.
	 * <p>
	 * Tries multiple regex patterns in the following order:
	 * <ul>
	 *   <li>colonLinePattern: colon-line format (:123:)</li>
	 *   <li>javaLinePattern: java file line format (.java:123)</li>
	 *   <li>atLinePattern: at-line format ((at line 123))</li>
	 * </ul>
	 * </p>
	 * 
	 * @param txt the error message text to parse
	 * @param lastLineNo the output line whose following line is checked if no pattern matches, or -1
	 * @return the parsed line number, or 1 if parsing fails
	 */
    private int parseErrorLine(String txt, int lastLineNo) {
		// Try colon-line format first (e.g., ":123:")
		Matcher matcher = colonLinePattern.matcher(txt);
		if (matcher.find()) {
			// Drops the colons around the match, e.g. ":42:" gives "42". Digits that overflow an
			// int fall through to the next pattern.
			String numStr = txt.substring(matcher.start()+1, matcher.end()-1);
			try {
				return Integer.parseInt(numStr);
			} catch (NumberFormatException e) {
				// Continue to next pattern
			}
		}
		
		// Try java file line format (e.g., ".java:123)")
		Matcher matcher2 = javaLinePattern.matcher(txt);
		if (matcher2.find()) {
			try {
				String numStr = txt.substring(matcher2.start(1), matcher2.end(1));
				return Integer.parseInt(numStr);
			} catch (NumberFormatException e) {
				// Continue to next pattern
			}
		}
		
		// Try at-line format (e.g., "(at line 123)")
		Matcher matcher3 = atLinePattern.matcher(txt);
		if (matcher3.find()) {
			try {
				String numStr = txt.substring(matcher3.start(1), matcher3.end(1));
				return Integer.parseInt(numStr);
			} catch (NumberFormatException e) {
				// Continue to default
			}
		}
		
		// Look on the following line if no line found in current line
		if(lastLineNo >= 0) {
		// The recursive call passes -1, so only one following line is examined.
		String followingLine = DocumentUtils.getLineText(document, lastLineNo + 1);
			if(followingLine != null) {
				return parseErrorLine(followingLine, -1);
			}
		}
		
		// Default to first line if no line found
		return 1; 
	}
    
    /**
     * Starts two lines below the message, skipping the source line printed between message and
     * caret. caretColumnOf never returns 0, so any caret found is accepted.
     */
    private int findCaretColumn(int lastLineNo) {
    	// Look at up to four lines after for "^"
    	for(int l = lastLineNo + 2; l < lastLineNo + 6; l++) {
    	String followingLine = DocumentUtils.getLineText(document, l);
    	int col = caretColumnOf(followingLine);
    		if(col > 0) return col;
    	}
    	// -1 if no caret found
    	return -1;
    }
    
    /**
	 * Determines the column position of the "^" caret character in a line.
	 * <p>
	 * Only returns a value if the line starts with "^" after trimming whitespace.
	 * </p>
	 *
	 * @param txt the line of text to check for the caret
	 * @return the 1-based column index of the caret, or -1 if no caret or invalid line
	 */
    private int caretColumnOf(String txt) {
    	String followingLine = txt;
    	if(followingLine == null) return -1;
    	boolean startFound = followingLine.trim().startsWith("^");
    	// e.g. "   ^" gives 4. Any non-blank text before the caret gives -1.
    	return startFound ? followingLine.indexOf('^') + 1 : -1;
    }
	
}
