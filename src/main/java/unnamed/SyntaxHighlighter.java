package unnamed;

import java.awt.Color;
import java.util.Set;

import javax.swing.JTextPane;
import javax.swing.event.DocumentListener;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/** class creating syntax coloring for java code */
public final class SyntaxHighlighter
{
	/**
	 * initialize the coloirs. structuration is made of styles, defined here,
	 * and the syntax-specific style are the Styles with correct names.
	 */
	public SyntaxHighlighter(StyledDocument document)
	{	this(document, null);
	}

	/**
	 * Style names registered on the document by initStyles; the getters below look styles up by
	 * these exact names.
	 */
	public final static String KEYWORDS = "keyword";
	public final static String COMMENTS = "comment";
	public final static String LITTERALS = "litteral";
	public final static String TODOS = "todo";
	public final static String WARNINGS = "warning";
	public final static String OLD = "old";
	public final static String ANNOTATIONS = "annotations";


	/** change StyleContext for the color of this doc */ 
	public SyntaxHighlighter(StyledDocument document,Set extra)
	{	initStyles( document);

		// The whole text is first reset to the default style (replace=true). Token styles then use
		// replace=false, so they overlay it.
		document.setCharacterAttributes(		0,
				document.getLength(),
				getDefaultStyle(document), true);

		String code = "<ERROR>";
		try {
			code = document.getText(0,document.getLength());
		}
        catch(Exception e)
        { e.printStackTrace();
          code ="<error>: "+e.getMessage();
        }
		
		// Each construction reparses and restyles the entire document.
		SimpleCodeParser p = new SimpleCodeParser(code);
		
		CodeToken t;
		while (( t= p.nextToken())!=null)
		{ 
			switch(t.type)
			{
				case Word:
					// Words in extra are styled like keywords; extra may be null.
					if (NameUtil.isKeyword(t.text) || (extra!=null && extra.contains(t.text)))	
					document.setCharacterAttributes(t.offset,t.text.length(),getKeywordStyle(document), false );
					else
					if (t.text.startsWith("@"))
					document.setCharacterAttributes(t.offset,t.text.length(),getAnnotationStyle(document),false);
				break;
				
				case Litteral:
					document.setCharacterAttributes(t.offset,t.text.length(),getLiteralStyle(document), false );
				break;
				
				case Comment:
					// substring(2,6) needs at least 6 characters; it skips the two-character
					// comment opener. Matching ignores case, and "old" checks only 3 characters.
					if (t.text.length()>=6)
					{     if (t.text.substring(2,6).equalsIgnoreCase("todo"))
						  document.setCharacterAttributes(t.offset,t.text.length(),getTodoStyle(document), false );
					 else if  (t.text.substring(2,6).equalsIgnoreCase("warn"))  
						  document.setCharacterAttributes(t.offset,t.text.length(),getWarningStyle(document), false );
					 else if (t.text.substring(2,5).equalsIgnoreCase("old")) 
						  document.setCharacterAttributes(t.offset,t.text.length(),getOldStyle(document), false );
					 else document.setCharacterAttributes(t.offset,t.text.length(),getCommentStyle(document), false);
					}
					else document.setCharacterAttributes(t.offset,t.text.length(),getCommentStyle(document), false );		
				
				break;
				default:
				break;
			}
		}
	}

	/**
	 * initialize the coloirs. structuration is made of styles, defined here,
	 * and the syntax-specific style are the Styles with correct names.
	 */
	public void initStyles(StyledDocument document)
	{
		// Runs on every highlighting pass, so theme colors are read again each time.
		Style def = document.getStyle("default");
		StyleConstants.setFontFamily(def, ThemeManager.getInstance().getBaseFont().getFamily());
		StyleConstants.setBold(def, ThemeManager.getInstance().getBaseFont().isBold());
		StyleConstants.setForeground(def,ThemeManager.getInstance().getTextColor());

		// Each named style inherits from "regular" and overrides only the foreground.
		Style regular = document.getStyle("regular");
		StyleConstants.setForeground(document.addStyle(KEYWORDS, regular), ThemeManager.getInstance().getKeywordColor());
		StyleConstants.setForeground(document.addStyle(COMMENTS, regular), ThemeManager.getInstance().getCommentColor());
		StyleConstants.setForeground(document.addStyle(LITTERALS, regular), ThemeManager.getInstance().getLiteralColor());
		StyleConstants.setForeground(document.addStyle(TODOS, regular), ThemeManager.getInstance().getTodoColor());
		StyleConstants.setForeground(document.addStyle(WARNINGS,regular), ThemeManager.getInstance().getWarningColor());
		StyleConstants.setForeground(document.addStyle(OLD,regular), Color.lightGray);
		StyleConstants.setForeground(document.addStyle(ANNOTATIONS,regular), ThemeManager.getInstance().getAnnotationColor());
		
	}

	/** used for annotation */
	public static Style getAnnotationStyle(StyledDocument document)
	{
		return document.getStyle(ANNOTATIONS);
	}

	/** used in comments starting with "//todo" */
	public static Style getTodoStyle(StyledDocument document)
	{
		return document.getStyle(TODOS);
	}

	/** used in comments starting with "//warn" */
	public static Style getWarningStyle(StyledDocument document)
	{
		return document.getStyle(WARNINGS);
	}

	/** used in comments starting with "//old" */
	public static Style getOldStyle(StyledDocument document)
	{
		return document.getStyle(OLD);
	}

	/** the "comment" style */
	public static Style getCommentStyle(StyledDocument document)
	{
		return document.getStyle(COMMENTS);
	}

	/** used for all java keywords */
	public static Style getKeywordStyle(StyledDocument document)
	{
		return document.getStyle(KEYWORDS);
	}

	/** the "litteral" style */
	public static Style getLiteralStyle(StyledDocument document)
	{
		return document.getStyle(LITTERALS);
	}
	/** used for all other words and symbols */
	public static Style getDefaultStyle(StyledDocument document)
	{
		return document.getStyle("default");
	}

	
	/** 
	 * install a delayed retracing of the console.<br/> 
	 * When a document is modifed, a retracing will occur after a while, so we avoid
	 * getting one after each keystroke in the document. 
	 * @return the listener installed. 
	 */
	public static DocumentListener install(ConsoleDocument doc,JTextPane in)
	{
		// Edits within 300 ms of each other lead to one full rehighlight instead of one per
		// keystroke.
		int                   delay            = 300;
		boolean               coalesceBackRefs = true;
		DelayedUpdater debouncer        = new DelayedUpdater(delay, coalesceBackRefs, new HighlightRefreshListener(doc));  
		DocumentChangeListener listener         = new DocumentChangeListener(debouncer);
		in.getDocument().addDocumentListener(listener);
		// Returned so the caller can later remove the listener from the document.
		return listener;
	}	
	
	
	
}
