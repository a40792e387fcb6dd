/*
 * Character-level diff of two strings. Each char is boxed as a Character for Diff, which compares
 * the characters with the inherited equality check. toHtml groups runs of the same change type
 * into spans, escapes each character, and then turns newlines and tabs into HTML.
 */
package unnamed;

import java.util.List;

/**
 * Computes the diff between two strings.
 */
public 
class StringDiff extends Diff {
  private String left;
  private String right;

  /** 
   * Computes the diff of two strings 
   */
  public StringDiff( String left, String right ){
    this.left = left;
    this.right = right;    
  }
  
  @Override
  protected int rightLength() {
    return right.length();
  }

  @Override
  protected int leftLength() {
    return left.length();
  }

  protected Character leftCharAt( int index ) { 
    return left.charAt(index); 
  }

  protected Character rightCharAt( int index ) { 
    return right.charAt(index); 
  }

    @Override
    protected Object rightAt(int index){
      return rightCharAt(index);
    }

    @Override
    protected Object leftAt(int index){
      return leftCharAt(index);
    }

    public String toHtml() {
    ChangeType lastType = null;
    List changes = getChanges();
    StringBuffer html = new StringBuffer();
    for (DiffEntry change : (List<DiffEntry>)changes) {
      if ( lastType != change.getType() ){
        if ( lastType != null ) {
          html.append("</span>");
        }
        html.append("<span class=\"" + change.getType().getCssClass() + "\">");
        lastType = change.getType();
      }
      html.append(escapeChar((Character) change.getValue()));
    }
    if ( lastType != null ) {
      html.append("</span>");
    }
    // Runs after the spans are built, so each newline becomes <br> and each tab becomes four
    // non-breaking spaces, inside whichever span holds them.
    return html.toString()
      .replace("\n", "<br>")
      .replace("\t", "&nbsp;&nbsp;&nbsp;&nbsp;")
      ;
  }
  
  /**
   * Only &, <, > and the double quote are replaced; every other character is returned unchanged.
   */
  private String escapeChar(Character c) {
    switch(c){
      case '&' : return "&amp;";
      case '<' : return "&lt;";
      case '>' : return "&gt;";
      case '"' : return "&quot;";
    }
    return c.toString();
  }
}
