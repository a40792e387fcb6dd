/*
 * Compares two texts line by line. The text constructor splits each string into a list of lines;
 * leftAt, rightAt and equalElements then feed those lists to Diff's longest-common-subsequence
 * table. toHtml walks getChanges and wraps each run of equal change types in a span whose class
 * comes from the ChangeType. The ignoreWhitespace flag affects only how two lines are compared.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Computes the diff between the lines of two strings.
 */
public final class LineDiff 
  extends Diff
{

  private List leftLines;
  private List rightLines;
  private final boolean ignoreWhitespace;
  
  /** 
   * Computes the diff of lines in two strings. 
   * @param ignoreWhitespace if true, trailing and leading whitespace is 
   *   ignored when comparing
   */
  public LineDiff( String leftText, String rightText, boolean ignoreWhitespace ){
    this( splitLines(leftText), splitLines(rightText), ignoreWhitespace );
  }
  
  public LineDiff( List leftLines, List rightLines, boolean ignoreWhitespace ){
    this.leftLines = leftLines;
    this.rightLines = rightLines;
    this.ignoreWhitespace = ignoreWhitespace;
  }

  /**
   * BufferedReader.readLine splits on \n, \r or \r\n and drops the line terminators, so a trailing
   * newline adds no empty line and an empty text gives an empty list.
   */
  static List splitLines(String text) {
    BufferedReader reader = new BufferedReader(
      new StringReader(text)
    );
    List lines = new ArrayList();
    String line = null;
    try {
      while ( ( line = reader.readLine() ) != null) {
        lines.add( line );
      }
    } catch ( Exception e ) {
      // ignore
    }
    return lines;
  }
  
  @Override
  protected int rightLength() {
    return rightLines.size();
  }

  @Override
  protected int leftLength() {
    return leftLines.size();
  }

  protected String leftLineAt( int index ) { 
    return (String) leftLines.get(index); 
  }

  protected String rightLineAt( int index ) { 
    return (String) rightLines.get(index); 
  }

  protected boolean linesEqual(String left, String right){
    if ( ignoreWhitespace ){
      // Lines are trimmed before comparison, so "  a" and "a " count as equal.
      return (null == left && null == right) || left.trim().equals(right.trim());
    }
    return (null == left && null == right) || left.equals(right);
  }

  public String toHtml() {
    ChangeType lastType = null;
    List changes = getChanges();
    StringBuffer html = new StringBuffer();
    for (DiffEntry change : (List<DiffEntry>)changes) {
      // Consecutive entries of the same type share one span; a change of type closes the open span
      // first.
      if ( lastType != change.getType() ){
        if ( lastType != null ) {
          html.append("</span>");
        }
        html.append("<span class=\"" + change.getType().getCssClass() + "\">");
        lastType = change.getType();
      }

      // Each line is preceded by <br>, so the output starts with a break.
      html.append("<br>" + escapeHtml((String) change.getValue()));
    }
    if ( lastType != null ) {
      html.append("</span>");
    }
    return html.toString();
  }

  private String escapeHtml(String html){
    // The ampersand is replaced first, so the entities made by the later replacements are not
    // escaped a second time.
    return html
      .replace("&", "&amp;")
      .replace("<", "&lt;")
      .replace(">", "&gt;")
      .replace("\"", "&quot;")
      ;
  }

  /**
   * Diff calls this for every table cell, so the LCS uses linesEqual and honours ignoreWhitespace.
   */
  @Override
  protected boolean equalElements(Object x, Object y){
    return linesEqual((String)x, (String)y);
  }

    @Override
    protected Object rightAt(int index){
      return rightLineAt(index);
    }

    @Override
    protected Object leftAt(int index){
      return leftLineAt(index);
    }

}
