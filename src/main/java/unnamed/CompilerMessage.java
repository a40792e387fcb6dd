/*
 * Parses one compiler diagnostic from a console document into a record of its source name,
 * position, severity, category and detail fields. The header line is split at ".java:" into a
 * dotted source name and the message. Up to three numeric prefixes are then peeled off the
 * message. A few following lines are scanned for the "^" marker and the
 * symbol/found/required/location details.
 */
package unnamed;

import javax.swing.text.Document;

public final class CompilerMessage {

	/**
	 * Zero-based: the printed line number minus one; -1 means not found.
	 */
	public int line=-1;
	public int caretColumn=-1;
	public int endColumn=-1;
	/**
	 * Stored as printed, unlike line and caretColumn, which are made zero-based.
	 */
	public int column=-1;
	public MessageSeverity severity=MessageSeverity.Error;

	/** java source name: used to identify the source to open */
	public String javaName;
	
	/** message text part only */
	public String message;
	
	public String required,found,symbol,location;
	public String category;
	
	public String sourceLine;
	
	/** last line considered as being part of message */
	public int lastLine=-1;
	
	private CompilerMessage() {}
	
	/**
	 * The offset is a line index passed to getLineText. Returns null when that line is absent, has
	 * no ".java:", or its name holds '(' as in a stack trace line.
	 */
	static public CompilerMessage parse(Document doc, int offset) {
		
		CompilerMessage ret=new CompilerMessage();
		
		String line=DocumentUtils.getLineText(doc, offset);
		if(line==null) return null;
		int pos=line.indexOf(".java:");
		if(pos==-1) return null;
		
		ret.javaName=line.substring(0, pos).trim(); // java file name
		ret.message=line.substring(pos+6).trim();
		
		// short file name
		pos=ret.javaName.indexOf("> ");
		if(pos>=0) ret.javaName=ret.javaName.substring(pos+2);
		
		String rootPath=AppContext.getProject().getRootDir().getAbsolutePath();
		// With root "C:\p", "C:\p\src\a\B" becomes "\src\a\B", then ".src.a.B" at the next step
		// and "src.a.B" after the leading dot is dropped. Forward slashes are not converted.
		if(ret.javaName.startsWith(rootPath)) ret.javaName=ret.javaName.substring(rootPath.length()+0);
		 
		ret.javaName=ret.javaName.replace('\\', '.');
		if(ret.javaName.startsWith(".")) ret.javaName=ret.javaName.substring(1);
    	
    	if(ret.javaName.indexOf('(')>=0) { // ignore stack trace
    		return null;
    	}
		
		// get numeric data. Ignore invalid format
		pos=ret.message.indexOf(':');
		if(pos>0) {
			String nb=ret.message.substring(0, pos);
			try {
				// For "12: error: x", line becomes 11 and the message becomes "error: x". A
				// non-numeric prefix is only logged, and the message is left unchanged.
				ret.line=Integer.parseInt(nb)-1;
				ret.message=ret.message.substring(pos+1).trim();
			}catch (NumberFormatException e) {
				ErrorLogger.log(e);
			}
		}
		pos=ret.message.indexOf(':');
		// The digit test stops the "error:" or "warning:" word from being read as a number.
		if(pos>0 && Character.isDigit(ret.message.charAt(0))) { // javac writes "error:" or "warning:" here
			String nb=ret.message.substring(0, pos);
			try {
				ret.caretColumn=Integer.parseInt(nb)-1;
				ret.message=ret.message.substring(pos+1).trim();
			}catch (NumberFormatException e) {
				ErrorLogger.log(e);
			}
		}
		pos=ret.message.indexOf(':');
		if(pos>0 && Character.isDigit(ret.message.charAt(0))) {
			String nb=ret.message.substring(0, pos);
			try {
				ret.column=Integer.parseInt(nb);
				ret.message=ret.message.substring(pos+1).trim();
			}catch (NumberFormatException e) {
				ErrorLogger.log(e);
			}
		}
			
		ret.severity=MessageSeverity.Error;
		// warning?
	    pos=ret.message.indexOf("warning:");
	    if(pos>=0) {
	    	// Skips the 8 characters of "warning:".
	    	ret.message=ret.message.substring(pos+8).trim();
	    	ret.severity=MessageSeverity.Warning;
	    	
	    	// get category
			ret.category=TextUtil.substringBetween(ret.message, "[", "]");
			if(ret.category!=null) ret.message=TextUtil.substringAfterFirst(ret.message, "]");
			
	    }
	    
		ret.lastLine=offset;
		// Looks at no more than nine lines after the header.
		for(int i=offset+1;i<offset+10; i++) {
			String line2=DocumentUtils.getLineText(doc, i);
			if(line2==null) break;
			ret.lastLine=i;
			
			// end of message detection
			if(line2.trim().equals("")) { ret.lastLine=i-1; break; }
			if(line2.trim().equals("^")) {
				ret.sourceLine=DocumentUtils.getLineText(doc, i-1);
				// Overrides any caret column from the header with the zero-based index of '^' in
				// this line.
				ret.caretColumn=line2.indexOf('^');
				break;
			}
			// The next diagnostic's header closes this one.
			if(line2.indexOf(".java:")>0) {
				ret.lastLine=i-1; break;
			}
			
			// javac indents these detail lines by two spaces
			String detail=line2.trim();
			if(detail.startsWith("symbol")) {
				ret.symbol=TextUtil.substringAfterFirst(line2, ":").trim();
			} else if(detail.startsWith("found")) {
				ret.found=TextUtil.substringAfterFirst(line2, ":").trim();	
			} else if(detail.startsWith("required")) {
				ret.required=TextUtil.substringAfterFirst(line2, ":").trim();
			} else if(detail.startsWith("location")) {
				ret.location=TextUtil.substringAfterFirst(line2, ":").trim();
			}
		}
	    		
		return ret;
	}

	
	
	@Override
	public String toString() {
		return "Compiler output item: "+ severity+"\n"+
				"  message= "+message + ((category!=null) ? "  (cat " + category + ")":"")+"\n"+
				"  javaName= "+javaName+"\n"+
				"  position= "+line+", col="+caretColumn + 
				((location!=null) ? "\nlocation:"+location : "")+
				((required!=null) ? "\nrequired:"+required : "")+
				((found!=null) ? "\nfound:"+found : "")+
				((symbol!=null) ? "\nsymbol:"+symbol : "")+
				((sourceLine!=null) ? "\nsrc line:"+sourceLine : "")
				;
	}
	
}
