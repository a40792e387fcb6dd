package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** 
 * convert java source to nicer looking HTML<br/>
 * Java only.<br/>
 * 
 * FIXME: as a temporary solution, we are using ┐ and ┘ instead of &lt; and &gt; during the
 * conversion. 
 */ 
public final class HtmlCodeFormatter
{
	/** define the style of text */	
	public static String defaultStyle      = ""; 			
	/** define the style of keywords (if,class...) */	
	public static String keywordStyle      = "color:#0000aa"; 			
	/** define the style of annotations */	
	public static String annotationStyle   = "color:#009999"; 				
	/** define the style of litterals (strings, numbers) */
	public static String literalStyle      = "color:#006600"; 
	/** define the style of comments */	
	public static String commentStyle      = "color:#006600;font-style:italic";
	/** define the style of the <code>&lt;pre&gt;</code> element */	
	public static String blockStyle        = "margin-left: 25px;line-height: 120%;font-family:monospace;background-color:#fbfbfb;font-weight:bold"; 
    /** html formatted code. */ 
	String html="";
	private static String htmlHeader = "<head><style type=\"text/css\">hr {color: sienna}p {margin-left: 120px}</style></head>";
    
	/** use source to create the formatted html code */
	public HtmlCodeFormatter(String content)
	{	
		// < and > are swapped for box characters so the span tags inserted below cannot be
		// confused with source text; they become entities at the end.
		String source = content.replace("<","\u2510").replace(">","\u2518");
			
		SimpleCodeParser c = new SimpleCodeParser(source);
		String style = null;
		CodeToken t;
		List<CodeToken> tokens = new ArrayList<CodeToken>();
		while ((t = c.nextToken())!=null)
		{	System.out.println(">>  "+t);
			tokens.add(t);
		}
		
		StringBuilder htmlb = new StringBuilder(source);
		// Tokens are replaced from last to first, so each insertion does not shift the offsets of
		// tokens still to be handled.
		Collections.reverse(tokens);
		
		for( CodeToken p : tokens)
		{	int i  = p.offset;
			int i2 = p.endOffset();
			String tx = p.text;
			style     = defaultStyle;
			switch(p.type)
			{
			
			case Word:
				// Words that are neither keywords nor annotations are still wrapped, using
				// defaultStyle.
				if (NameUtil.isKeyword(tx))
					style = keywordStyle;
				else if (tx.startsWith("@"))
					style = annotationStyle;
				htmlb.replace(i, i2, "<span style=\""+style+"\">"+tx+"</span>");
				break;
			case Litteral:
				style = literalStyle;
				htmlb.replace(i, i2, "<span style=\""+style+"\">"+tx+"</span>");
				break;

			case Comment:
				// convert back the special characters
				tx = tx.replace("\u2510","<").replace("\u2518",">");
				style = commentStyle;
				htmlb.replace(i, i2, "<span style=\""+style+"\">"+tx+"</span>");
				break;
			default:
				style = defaultStyle;
			}
		}	
		html =  htmlb.toString();
		// Every box character still left becomes an HTML entity.
		html = html.replace("\u2510","&lt;");
		html = html.replace("\u2518","&gt;");
	}
	
	
	/** return the html-formatted code. It is in a block with style <code>blockStyle</code> */ 
	public String toHtml()
	{	return "<blocquote><pre style=\""+blockStyle+"\">"+html+"</pre></blocquote>";
	}
}
