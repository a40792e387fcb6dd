/*
 * Editor text area that, when constructed, registers named character styles colored from the
 * ThemeManager and exposes getters that look them up by name. initStyles sets the theme background
 * and colors the "regular" style, then derives each further style from "regular" with addStyle, so
 * they inherit its attributes and override only the foreground or boldness. Each getter returns
 * whatever getStyle yields for its key.
 */
package unnamed;

import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

public final class StyleSheet extends UndoableEditorTextArea {
	public StyleSheet() {
        initStyles();
	}

	public void initStyles() {
		// The style named 'default' is built-in.
		getStyle("default");

		// Background comes from the theme before any foreground colors are assigned.
		setTheme(ThemeManager.getInstance().getBackground());

		// every style below derives from 'regular' and takes its color from the theme
		Style regular = getStyle("regular");
		StyleConstants.setForeground(regular, ThemeManager.getInstance().getTextColor());
		
	    Style keyword = addStyle("keyword", regular);
	    StyleConstants.setForeground(keyword, ThemeManager.getInstance().getKeywordColor());
	    
	    Style comment = addStyle("comment", regular);
	    StyleConstants.setForeground(comment, ThemeManager.getInstance().getCommentColor());
	     
	    // The lookup in getLiteralStyle uses this exact key, 'litteral'; both spellings must stay the
	    // same.
	    Style litteral = addStyle("litteral", regular);
	    StyleConstants.setForeground(litteral, ThemeManager.getInstance().getLiteralColor());
	     
	    Style todo = addStyle("todo", regular);
	    StyleConstants.setForeground(todo, ThemeManager.getInstance().getTodoColor());
	    
	    Style warning = addStyle("warning", regular);
	    StyleConstants.setForeground(warning, ThemeManager.getInstance().getWarningColor());
	     
	    Style annotations = addStyle("annotations", regular);
	    StyleConstants.setForeground(annotations, ThemeManager.getInstance().getAnnotationColor());
	    
	    Style old = addStyle("old", regular);
	    StyleConstants.setForeground(old, ThemeManager.getInstance().getOldColor());
	     
	    // Only boldness is set, so this style keeps the regular text color; no getter below
	    // returns it.
	    Style bold = addStyle("bold", regular);
	    StyleConstants.setBold(bold, true);
	} 
	
	public Style getAnnotationStyle() {
	    return getStyle("annotations");
	  }  
	
	public Style getTodoStyle() {
	    return getStyle("todo");
	  } 
	
	public Style getOldStyle() {
	    return getStyle("old");
	  } 
	
	public Style getWarningStyle() {
	    return getStyle("warning");
	  } 
	
	public Style getCommentStyle() {
	    return getStyle("comment");
	  } 
	
	public Style getKeywordStyle() {
	    return getStyle("keyword");
	  }
	public Style getLiteralStyle() {
	    return getStyle("litteral");
	}
}
