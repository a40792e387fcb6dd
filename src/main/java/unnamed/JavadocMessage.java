/*
 * Represents one Javadoc diagnostic tied to a class name and line, built by parseMessage from a
 * grouped stderr text and added to the MessageStore. The constructor splits the text into kind,
 * level and detail; serialize and fromRecord share a fixed record layout so that stored messages
 * can be rebuilt.
 */
package unnamed;

import java.awt.Color;

public class JavadocMessage extends LineMessage{
	

	private final String messageText;
	private final String detail;
	
	/** Warning or Error */
	private final String kind;
	
	/** 1 for error, 2 for warning */
	private final int level;
	
	  
	
	public JavadocMessage(String fullName,String messageText,int lineIndex, long timestamp) {
		super(fullName, lineIndex,timestamp);
		this.messageText = messageText;
		// "warning - missing @return" gives Warning, level 2 and detail "missing @return", with
		// the 9-character prefix removed; any other text is an Error, level 1, whose detail is its
		// first trimmed line.
		if (messageText.toLowerCase().startsWith("warning -")){
			this.kind="Warning";
			this.level=2;
			this.detail=messageText.substring(9).trim();
		}else{
			this.kind="Error";
			this.level=1;
			this.detail=TextUtil.firstLineTrimmed(messageText);
		}
	}
	
	/**
	 * 
	 * @param s
	 * @return true if the line refers to a java source file and was registered as a message, false otherwise.
	 */
	public static boolean parseMessage(String s){
		int p=s.indexOf(".java:");
		if (p==-1){
			return false;
		}
		
		/** filePath is a fileName like c:\a\b\c\Hello.java */
		String filePath=s.substring(0,p).replace('\\','/');
		
		//    Strip root path
		String root=AppContext.getCurrentProject().getSourceDir().getAbsolutePath().replace('\\','/');
		// Both separators are read as '/' for the root stripping and the dot conversion.
		if (!root.endsWith("/")){
			root=root+"/";
		}
		if (filePath.startsWith(root)){
			filePath=filePath.substring(root.length());
		}
		String fullName = filePath.replace('/','.');
		
		int p2=s.indexOf(':',p+6);
		int lineIndex=-1;
		if (p2>0){

			try{
				lineIndex=Integer.parseInt(s.substring(p+6,p2));
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		// When no colon follows the line number, p2 is -1, so the whole text becomes the message
		// and the line stays -1.
		String messageText=s.substring(p2+1).trim();

		MessageStore.add(
				new JavadocMessage(fullName,messageText,lineIndex,System.currentTimeMillis()));
		return true;
	}
	
	public String getFormattedMessage(boolean trimMessage){
		return "<html>JDoc:&nbsp;"+
		(trimMessage?"<small>":"")
		+HtmlEscaper.escape(messageText);
	}
	public String getRawMessage(){
		return messageText;
	}
	
	public String getMessage() {
		return detail;
	}
	
	public Color getColor() {
		return ColorTheme.javadocColor;
	}
	
	public String getLevelCode() {
		return "D";
	}
	
	public int getMarkerOffset() {
		return 2;
	}
	
	public String getToolName() {
		return "Javadoc";
	}
	
	public int getWeight() {
		return level;
	}
	
	public String getCategory() {
		return kind;
	}
	
	public TypedList serialize(){
		TypedList result=new TypedList();
		result.add(Integer.valueOf(1));
		result.add("JavaDocLineMessage");
		result.add(fullName);
		result.add(messageText);
		result.add(Integer.valueOf(lineNumber));
		result.add(Long.valueOf(timestamp));
		return result;	
	}
	
	public static JavadocMessage fromRecord(TypedList record){
		// Layout: 0 version, 1 type tag, 2 class name, 3 text, 4 line, 5 timestamp; records
		// without index 5 get the current time.
		long t=record.size()>5?((Long)record.get(5)).longValue() : System.currentTimeMillis();
		return new JavadocMessage(
				((String)record.get(2)),
				((String)record.get(3)),
				((Integer)record.get(4)).intValue(),
				t
		);
		
	}

}
