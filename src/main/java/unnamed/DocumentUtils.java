/*
 * Static helpers for Swing text documents, in three groups. The line editors turn a start and end
 * offset into line indexes with getLineOfOffset, then work on the start of each line element from
 * the first to the last; an error on one line is printed and the loop goes on to the next. The
 * scanners walk ConsoleDocument characters backward or forward, counting nesting levels or
 * identifier characters, and return offsets, text or -1/null. The remaining helpers read line or
 * paragraph text, or map between model offsets and viewport positions.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.JViewport;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyledDocument;

public final class DocumentUtils 
{  

  /**
   * Inserts one space at the start of every line touched by the range.
   */
  public static void indentLines( Document document, int fromOffset, int toOffset ){
    insertPrefix(document, fromOffset, toOffset, " ");
  }

  public static void insertPrefix( Document document, int fromOffset, int toOffset, String indent ){
    // Both ends become line indexes, so a range that covers only part of a line still changes the
    // whole line, and equal offsets change exactly one line.
    int fromLine = getLineOfOffset(document, fromOffset);
    int toLine = getLineOfOffset(document, toOffset );
    for ( int i = fromLine; i <= toLine; i++ ){
      try {
        // The line element is fetched again on each pass because earlier inserts shift the offsets
        // of later lines.
        Element lineElement = document.getDefaultRootElement().getElement(i);
        // The line element's own attributes are given to the inserted text.
        document.insertString( lineElement.getStartOffset(), indent, lineElement.getAttributes());
      } catch ( Exception e ){
        // A failure on one line is printed and does not stop the remaining lines.
        e.printStackTrace();
      }
    }
  }

  /**
   * Removes at most one leading whitespace character per line, so "\t  x" becomes "  x"; a newline
   * is never removed, so an empty line is not joined to the next.
   */
  public static void stripLeadingWhitespace(Document document, int fromOffset, int toOffset ){
    int fromLine = getLineOfOffset(document, fromOffset);
    int toLine = getLineOfOffset(document, toOffset);
    for ( int i = fromLine; i <= toLine; i++ ){
      try {
        Element lineElement = document.getDefaultRootElement().getElement(i);
        // Reads only the line's first character; if this read fails, the exception is caught below
        // and the next line is tried.
        char c = document.getText(lineElement.getStartOffset(), 1).charAt(0);
          if ( Character.isWhitespace(c) && c != '\n' ){
            document.remove( lineElement.getStartOffset(), 1 );
          }
      } catch ( Exception e ){
        e.printStackTrace();
      }
    }
  }
  /**
   * Changes only lines that begin with exactly prefix, so with "//" the line "// a" becomes " a"
   * and "x//" is left alone; a line shorter than the prefix makes getText fail, which is caught.
   */
  public static void removePrefix(Document document, int fromOffset, int toOffset, String prefix) {
    int firstLine = getLineOfOffset(document, fromOffset);
    int lastLine = getLineOfOffset(document,toOffset);
    for ( int l = firstLine; l <= lastLine; l++ ){
      try {
        Element lineElement = document.getDefaultRootElement().getElement(l);
        if ( prefix.equals(document.getText(lineElement.getStartOffset(), prefix.length())) ){
          document.remove( lineElement.getStartOffset(), prefix.length());
        }
      } catch ( Exception e ){
        e.printStackTrace();
      }
    }
  }

  /**
   * Prepends "//" to each line in the range, even if the line already starts with it.
   */
  public static void commentLines(Document document, int fromOffset, int toOffset) {
    int firstLine = getLineOfOffset(document, fromOffset);
    int lastLine = getLineOfOffset(document,toOffset);
    for ( int l = firstLine; l <= lastLine; l++ ){
      try {
        Element lineElement = document.getDefaultRootElement().getElement(l);
        document.insertString( lineElement.getStartOffset(), "//", lineElement.getAttributes());
      } catch ( Exception e ){
        e.printStackTrace();
      }
    }
  }

  public static void uncommentLines(Document document, int fromOffset, int toOffset) {
    int firstLine = getLineOfOffset(document, fromOffset);
    int lastLine = getLineOfOffset(document, toOffset);
    for ( int l = firstLine; l <= lastLine; l++ ){
      try {
        Element lineElement = document.getDefaultRootElement().getElement(l);
        // The length includes the line's newline, so a length above 1 means the two-character read
        // below stays within this line.
        int length = lineElement.getEndOffset() - lineElement.getStartOffset();
        if ( length > 1 
          && document.getText(lineElement.getStartOffset(), 2).equals("//"))
        {
          document.remove(lineElement.getStartOffset(), 2);
        }
      } catch ( Exception e ){
        e.printStackTrace();
      }
    }
  }

  /** Searches backwards to find the offset of the pair1 char that 
   * is enclosing the position offset */
  public static int findEnclosingOffset( ConsoleDocument document, char pair1, char pair2, int offset, int levels ){
    // Scans backward from offset itself: a pair2 lowers the level and a pair1 raises it, and the
    // first position where the level exceeds levels is returned. For "f(a(b)c" with offset 6, '('
    // and ')' and levels 0: the ')' at 5 gives -1, the '(' at 3 gives 0, and the '(' at 1 gives 1,
    // so 1 is returned.
    int level = 0;
    for ( int i = offset; i >= 0; i-- ){
      char ci = document.charAt(i);
      if ( ci == pair2 ){
        level--;
      }
      if ( ci == pair1 ){
        level++;
      }
      if ( level > levels ){
        return i;
      }
    }
    // No enclosing pair1 was found before the document start.
    return -1;
  }
  
  /** Returns the text between the nearest quote before offset and offset,
   * or null if a line break or the start of the document comes first.
   */
  public static String getTokenBefore(ConsoleDocument doc, int offset) {
    // The token is built backward by inserting each character at the front, and it includes the
    // character at offset; for say "hel with offset on the final l the result is hel. Either quote
    // character ends the scan.
    StringBuilder tok = new StringBuilder();
    for ( int i = offset; i >= 0; i-- ){
      char ci = doc.charAt(i);
      if ( ci == '"' ) return tok.toString();
      if ( ci == '\'' ) return tok.toString();
      // A newline before any quote means the offset is not inside a quoted string on this line.
      if ( ci == '\n' ) return null;
      tok.insert(0, ci);
    }
    return null;
  }


  public static String getIdentifierAt(ConsoleDocument document, int end) {
    // Bounds are start inclusive and end exclusive, with dots not counted as part of the name.
    int[] bounds = findIdentifierBounds(document, end, false);
    if ( bounds == null ) return null;
    return document.textBetween(bounds[0],bounds[1]);    
  }


  public static String getQualifiedNameAt(ConsoleDocument document, int end) {
    // Dots are counted here, so a chain such as java.util.List is returned whole.
    int[] bounds = findIdentifierBounds(document, end, true);
    if ( bounds == null ) return null;
    String qname = document.textBetween(bounds[0],bounds[1]);
    // A leading dot and a trailing dot, as in ".a.b.", are not part of the name; the trailing one
    // is handed to TextUtil.dropLast with a count of 1.
    if ( qname.startsWith(".") ){
      qname = qname.substring(1);
    }
    if ( qname.endsWith(".") ){
      return TextUtil.dropLast(qname, 1); 
    }
    return qname;
  }


  public static int[] findIdentifierBounds(ConsoleDocument document, int end, boolean isInclude_dots) {
    // Backward scan: from end, moves left while the character is an identifier part, or a dot when
    // dots are included.
    int ixs = end;
    while ( ixs >= 0 ){
      char ci = document.charAt(ixs);
      if ( Character.isJavaIdentifierPart(ci) 
        || (isInclude_dots && ci == '.')
      ){
        ixs--;
        continue;
      }
      // The stopping character is not part of the name, so the start moves one place right onto
      // the name's first character.
      if ( ! Character.isJavaIdentifierStart(ci) ){
        ixs++;
      }
      break;
    }
    
    int ixe;
    // Forward scan from end; ixe stops on the first non-name character, or at the document length,
    // and is exclusive.
    for ( ixe = end; ixe < document.getLength(); ixe++ ){
      char ci = document.charAt(ixe);
      if ( (!isInclude_dots || ci != '.') && ! Character.isJavaIdentifierPart(ci) ){
        break;
      }
    }
    // A backward scan that ran off the document start leaves ixs at -1; it is clamped to 0.
    if ( ixs < 0 ) ixs = 0;
    // No name characters around end: the start has met or passed the end. For "x = foo.bar" with
    // end 8 and dots on, the result is [4, 11].
    if ( ixs >= ixe ) return null; 
    return new int[]{ixs,ixe};
  }

   /**
    * Tests if an identifier is a valid java identifier.
    */
  public static boolean isValidIdentifier(CharSequence name, boolean includeDots) {
    // Rejects the empty string and a bad first character; with includeDots, a dot may appear after
    // the first character, so "a..b" and "a." pass but ".a" fails.
    if ( name.length() == 0 ) return false;
    if ( ! Character.isJavaIdentifierStart(name.charAt(0))) return false;
    for ( int i = 1; i < name.length(); i++ ){
      if ( Character.isJavaIdentifierPart(name.charAt(i)) ){
        // OK
      } else {
        if ( includeDots && name.charAt(i) == '.' ) continue;
        return false;
      }
    }
    return true;
  }

  /**
   * Returns the exclusive end of the identifier that starts at or continues through end; if the
   * character at end is not a name character, end itself is returned.
   */
  public static int findIdentifierEnd( ConsoleDocument document, int end ){
    int ix = end;
    while ( ix < document.getLength() && Character.isJavaIdentifierPart(document.charAt(ix)) ){
      ix++;
    }
    return ix;
  }

  /** Returns the line number of the element at offset */
  public static int getLineOfOffset(Document document, int offset){
    // The default root element's children are the document's lines, so the child index holding
    // offset is the zero-based line number.
    return document.getDefaultRootElement().getElementIndex( offset );
  }

  public static int getLineCount(Document document){
    return document.getDefaultRootElement().getElementCount();
  }

  /** Returns line number and column number of the element at offset */
  public static int[] getLineAndColumn(Document document, int offset){
    Element root = document.getDefaultRootElement();
    int idx = root.getElementIndex( offset );
    Element elem = root.getElement(idx);
    // The column is the offset minus the line's start, both zero-based; offset 12 on a line
    // starting at 10 gives column 2.
    return new int[] { idx, offset-elem.getStartOffset() };
  }

  public static int getParagraphStart(StyledDocument document, int offset){
    return document.getParagraphElement(offset).getStartOffset();
  }


  public static void removeParagraph(StyledDocument document, int offset) throws BadLocationException{
    // Removes the whole paragraph, including its ending newline.
    Element plemt = document.getParagraphElement(offset);
    document.remove(plemt.getStartOffset(), plemt.getEndOffset()-plemt.getStartOffset());
  }

  public static void removeParagraphTail(StyledDocument document, int offset) throws BadLocationException{
    Element plemt = document.getParagraphElement(offset);
    // The paragraph's last character, its newline, is not counted, so for a paragraph spanning
    // [10, 20) and offset 15, characters 15 to 18 are removed and the newline at 19 stays; an
    // offset at or past the newline removes nothing.
    int count = plemt.getEndOffset()-offset-1;
    if ( count <= 0 ) return;
    document.remove(offset, count);
  }

  public static String getParagraphText(StyledDocument document, int offset) {
    Element plemt = document.getParagraphElement(offset);
    try {
      // The returned text includes the paragraph's ending newline; null is returned if the read
      // fails.
      return document.getText(plemt.getStartOffset(), plemt.getEndOffset()- plemt.getStartOffset() );
    } catch ( Exception e ){
      return null;
    }
  }

  public static String getParagraphPrefix(StyledDocument document, int offset) {
    Element plemt = document.getParagraphElement(offset);
    try {
      // Text from the paragraph start up to, but not including, offset.
      return document.getText(plemt.getStartOffset(), offset- plemt.getStartOffset() );
    } catch ( Exception e ){
      return null;
    }
  }

  public static String getLineText(Document document, int lineNo) {
    Element lineElement = document.getDefaultRootElement().getElement(lineNo);
    try {
     // Includes the line's newline; null is returned if the read fails.
     return document.getText(lineElement.getStartOffset(), lineElement.getEndOffset()- lineElement.getStartOffset() );
    } catch ( Exception e ){
      return null;
    }
  }

  /** Returns the paragraph text before the last non-whitespace char before caretPosition */
  public static String getPreviousToken(ConsoleDocument document, int caretPosition ) {
    // Starts one character before the caret and steps back over whitespace; the prefix then ends
    // just before the last non-whitespace character, so "abc def  " with the caret at 9 gives "abc
    // de".
    int len = caretPosition;
    len--;
    while ( len >= 0 && Character.isWhitespace(document.charAt(len))) len--;
    // "<not found>" is returned when the scan reaches offset 0 or moves before it.
    if ( len <= 0 ) return "<not found>";
    return getParagraphPrefix(document, len);
  }

  /** Returns the position in the document before caretPosition
   * of the m1 that matches, accounting for nested m1m2 pairs */
  public static int findBackwardMatch(char m1, char m2, ConsoleDocument document, int caretPosition ) {
    // Counts nesting: each m2 met while walking backward pushes a level, and each m1 pops one; the
    // first m1 met with an empty stack is the match. For "f(a(b)c" with the caret at 7 and m1 '(',
    // the ')' at 5 pushes, the '(' at 3 pops, and 1 is returned.
    int stack = 0;
    try {
      // Starts before the caret, so the character just left of the caret is examined first.
      for ( int i = caretPosition-1; i >= 0; i-- ){
        char ci =document.charAt(i);      
        if ( ci == m2 ){
          stack++;
        }
        if ( ci == m1 ){
          if ( stack <= 0 ){
            return i;
          } else {
            stack--; 
          }
        }      
      }
      return -1;
    } catch ( Exception e ){
      e.printStackTrace();
      return -1;
    }
  }

  /** Returns the position in the document after caretPosition
   * that matches m2 accounting for nested m1m2 pairs */ 
  public static int findForwardMatch(char m1, char m2, ConsoleDocument document, int caretPosition ) {
    int stack = 0;
    try {
      // Starts after the caret, so the character at the caret itself, typically the opening m1, is
      // skipped rather than counted as nesting.
      for ( int i = caretPosition+1; i < document.getLength(); i++ ){
        char ci =document.charAt(i);      
        if ( ci == m1 ){        
          stack++;
        }
        if ( ci == m2 ){
          if ( stack <= 0 ){
            return i;
          } else {
            stack--; 
          }
        }      
      }
      return -1;
    } catch ( Exception e ){
      e.printStackTrace();
      return -1;
    }
  }

  /**
   * null gives ""; the scan stops at the first non-whitespace character or at a line break, so "
   * \tx" gives "  \t".
   */
  public static String getLeadingWhitespace(String line) {
    if ( line == null ) return "";
    StringBuilder space = new StringBuilder();
    for ( int i = 0; i < line.length(); i++ ){
      char ch = line.charAt(i);
      if ( ! Character.isWhitespace(ch) ) return space.toString();
      if ( ch == '\r' ) return space.toString();
      if ( ch == '\n' ) return space.toString();
      space.append(line.charAt(i));
    }
    return space.toString();
  }
  public static void scrollToOffset( final JTextComponent argpane, final int argix ) {
    // Only a text component placed directly in a JViewport can be scrolled; otherwise a stack
    // trace is printed and nothing moves.
    if ( argpane.getParent() == null ) return;
    if ( ! (argpane.getParent() instanceof JViewport) ) {
      new Throwable("parent of textpane is not a viewport !").printStackTrace();
      return;
    }
    final JViewport vp = (JViewport) argpane.getParent();
    try {
      // Places the offset's line a quarter of the viewport height below the top, with the view y
      // clamped at 0 and x reset to 0; a line at y 400 in a 200-pixel viewport gives a view y of
      // 350.
      int y = argpane.modelToView(argix).y - vp.getHeight() / 4 ;
      if ( y < 0 ) { y = 0; }
      vp.setViewPosition(
        new Point(0, y)
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static int[] getVisibleRange(JTextPane textPane, JScrollPane scrollPane){
    // Holds the model offsets at the viewport's top-left and bottom-right corners; if the lookup
    // fails, the entries not yet set stay 0.
    int[] ix = new int[2];
    try {
      Point pt = scrollPane.getViewport().getViewPosition();
      ix[0] = textPane.viewToModel(pt);
      Dimension ext = scrollPane.getViewport().getExtentSize(); 
      ix[1] = textPane.viewToModel(new Point(pt.x + ext.width, pt.y + ext.height));
    } catch (Exception e) {
      e.printStackTrace();
    }
    return ix;
  }
  

  public static int getOffsetInLine(Document doc, int line, int column){
    // Negative or missing lines give -1; a negative column counts as 0, and the column is not
    // limited to the line, so it may reach later lines. The result is capped at the document
    // length.
    if ( line < 0 ) return -1;
    Element lineElement = doc.getDefaultRootElement().getElement(line);
    if ( lineElement == null ) return -1;
    int ofs =  lineElement.getStartOffset() + (column > 0 ? column : 0);
    if ( ofs < 0 ) return 0;
    if ( ofs > doc.getLength() ) return doc.getLength();
    return ofs;
  }

  /** Returns the text beginning at line fromLine (inclusive)
   * and ending at line toLine (inclusive).
   */
  public static String getTextBetweenLines(Document doc, int fromLine, int toLine){
    Element root = doc.getDefaultRootElement();
    Element fromElement = root.getElement(fromLine);
    Element toElement = root.getElement(toLine);
    int beginOffset = fromElement.getStartOffset();
    // The end of toLine includes its newline, so the text runs through the whole last line.
    int endOffset = toElement.getEndOffset();
    try {
      return doc.getText(beginOffset, endOffset-beginOffset);
    } catch (Exception e) {
      e.printStackTrace();
      // On failure, error text is returned instead of throwing.
      return "error: " + e.getMessage();
    }
  }
  
  public static Element getLineElement(Document doc, int lineNo) {
    Element root = doc.getDefaultRootElement();
    return root.getElement(lineNo);
  }

}
