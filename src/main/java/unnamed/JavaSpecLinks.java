/*
 * Maps Java keywords and operators to sections of the Java Language Specification and builds a
 * menu item that opens the matching page. The single instance, created through SingletonHolder,
 * copies KEYWORD_LINKS into a map. createMenuItem looks up a word, derives a newer-edition address
 * with buildJlsUrl and an older one from a fixed base, and passes both to a BrowseLinkListener,
 * which opens the newer one unless it is null or Shift is held.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JMenuItem;

public final class JavaSpecLinks
{
	JavaSpecLinks()
		{
		// Each pair is read as word then link; null rows are skipped, and a repeated word keeps
		// its last link.
		for(String[] pair: KEYWORD_LINKS)
			{
			if (pair==null) continue;
			linkMap.put(pair[0], pair[1]);
			}
		}
		
	/**
	 * The map is built on first use, because the JVM initializes SingletonHolder only when
	 * INSTANCE is first read.
	 */
	public static JavaSpecLinks getInstance()
		{
		return SingletonHolder.INSTANCE;
		}
			
		
	/**
	 * Each entry is {word, link}, and the link is a page name, '#' and a dotted section number;
	 * buildJlsUrl takes the chapter from the digits before the first dot.
	 */
	public static final String[][] KEYWORD_LINKS
	= {
	  {"abstract","classes.html#8.1.1.1"},
	  {"assert", "statements.html#14.10"},
	  {"const", "lexical.html#3.9"},
	  {"continue", "statements.html#14.16"},
	  {"default", "interfaces.html#9.6"},
	  {"for","statements.html#14.14"},
	  {"new","execution.html#12.5"},
	  {"switch", "statements.html#14.11"},
	  {"if","statements.html#14.9"},
	  {"package","packages.html#7.1"},
	  {"synchronized","statements.html#14.19"},
	  {"boolean","typesValues.html#4.2.5"},
	  {"do","statements.html#14.13"},
	  {"goto","lexical.html#3.9"},
	  {"private","names.html#6.6"},
	  {"this","expressions.html#15.8.3"},
	  {"break","statements.html#14.15"},
	  {"double","lexical.html#3.10.2"},
	  {"implements","classes.html#8.1.5"},
	  {"protected","names.html#6.6"},
	  {"throw","statements.html#14.18"},
	  {"byte","typesValues.html#4.2"},
	  {"else","statements.html#14.9.2"},
	  {"import","packages.html#7.5"},
	  {"public","names.html#6.6"},
	  {"throws","classes.html#8.4.6"},
	  {"case","statements.html#14.11"},
	  {"enum","classes.html#8.9"},
	  {"instanceof","expressions.html#15.20.2"},
	  {"return","statements.html#14.17"},
	  {"transient","classes.html#8.3.1.3"},
	  {"catch","statements.html#14.20"},
	  {"extends","classes.html#8.1.4"},
	  {"int","lexical.html#3.10.1"},
	  {"short","typesValues.html#4.2"},
	  {"try","statements.html#14.20"},
	  {"char","lexical.html#3.10.1"},
	  {"final","typesValues.html#4.12.4"},
	  {"interface","classes.html#8.1.5"},
	  {"@interface","interfaces.html#9.6"},
	  {"static","classes.html#8.3.1.1"},
	  {"void","classes.html#8.4"},
	  {"class","classes.html#8.1"},
	  {"finally","statements.html#14.20"},
	  {"long","lexical.html#3.10.1"},
	  {"strictfp","expressions.html#15.4"},
	  {"volatile","classes.html#8.3.1.4"},
	  {"float","typesValues.html#4.2.3"},
	  {"native","classes.html#8.4.3.4"},
	  {"super","expressions.html#15.11.2"},
	  {"while","statements.html#14.12"},
	  {"true","typesValues.html#4.2.5"},
	  {"false","typesValues.html#4.2.5"},
	  {"null","lexical.html#3.10.7"},
	  {"String","lexical.html#3.10.5"},
	  {">>","expressions.html#15.19"},
	  {"<<","expressions.html#15.19"},
	  {">>>","expressions.html#15.19"},
	  {"&","expressions.html#15.22"},
	  {"&&","expressions.html#15.23"},
	  {"^","expressions.html#15.22"},
	  {"!","expressions.html#15.22"},
	  {"|","expressions.html#15.22"},
	  {"~","expressions.html#15.15"},
	  {"[","arrays.html#10.1"},
	  {"]","arrays.html#10.1"},
	  {"[]","arrays.html#10.1"},
	  {"++","expressions.html#15.14.2"},
	  {"--","expressions.html#15.14.3"},
	  {"@","interfaces.html#9.6"},
	  {"==","expressions.html#15.21.1"},
	  {"!=","expressions.html#15.21.1"},
	  {"?:","expressions.html#15.25"},
	  {"=","expressions.html#15.26.1"},
	  {"+=","expressions.html#15.26.2"},
	  {"-=","expressions.html#15.26.2"},
	  {"*=","expressions.html#15.26.2"},
	  {"/=","expressions.html#15.26.2"},
	  {"%=","expressions.html#15.26.2"},
	  {"<<=","expressions.html#15.26.2"},
	  {">>=","expressions.html#15.26.2"},
	  {">>>=","expressions.html#15.26.2"},
	  {"&=","expressions.html#15.26.2"},
	  {"^=","expressions.html#15.26.2"},
	  {"|=","expressions.html#15.26.2"},
	};
	
	
	/**
	 * Raw map from word to link string, filled only by the constructor.
	 */
	private Map linkMap = new HashMap();
	
	public static JMenuItem createMenuItem(String word)
		{
		// A null or unknown word returns null, so no menu item is built.
		if (word==null) return null;
		
		String rawlink = (String) getInstance().linkMap.get(word);
		if (rawlink==null) return null;
		
		// overridden by http:
		boolean isFullLink = rawlink.startsWith("http:");
		// A link starting with "http:" is used as-is for the older address; any other link is
		// appended to the fixed older-edition base.
		String oldlinkstr = isFullLink ? rawlink : "http://docs.oracle.com/javase/specs/jls/se5.0/html/"+rawlink;

		// Gets the raw link even when it is a full link, so it depends only on finding '#' and a
		// dotted section.
		String netLink = buildJlsUrl(rawlink);
					
		// Full links get the highlight icon, the others a text icon drawn with "S".
		JMenuItem item = new JMenuItem("Lang Spec For \""+word+"\"", (isFullLink) ? Icons.highlightTextIcon
			: StatusIcon.createTextIcon("S"));
		// The tooltip names the address a plain click opens: the newer one when it exists,
		// otherwise the older one.
		if (netLink != null)
			item.setToolTipText("JLS8: "+netLink+" (press shift for the old)");
		else
			item.setToolTipText("JLS5 (old) : "+oldlinkstr);
		// When netLink is null, BrowseLinkListener opens oldlinkstr whether or not Shift is held.
		item.addActionListener(new BrowseLinkListener(netLink, oldlinkstr));	
		return item;
		}
		
		
	/**
	 * for example, "statements.html#14.14" links to 
	 * "http://docs.oracle.com/javase/specs/jls/se8/html/jls-14.html#jls-14.14";
	 * returns null when the link has no section number.
	*/
	static String buildJlsUrl(String rawlink)
		{
		String retval = null;
		String lnk2 = rawlink;
		// Example: for "expressions.html#15.26.2" the '#' is at index 16, so lnk2 becomes
		// "15.26.2"; the dot is at 2, chapNum is "15", and the page is jls-15 with anchor
		// jls-15.26.2.
		int hash = lnk2.indexOf("#");
		if (hash < 0) return null;
		lnk2 = lnk2.substring(hash+1);
		int dot = lnk2.indexOf(".");
		// dot <= 0 also rejects a section that starts with a dot, which would give an empty
		// chapter.
		if (dot <= 0) return null;
		String chapNum = lnk2.substring(0, dot);
		retval = "http://docs.oracle.com/javase/specs/jls/se8/html/jls-"+chapNum+".html#jls-"+lnk2;
		return retval;
		}

}
