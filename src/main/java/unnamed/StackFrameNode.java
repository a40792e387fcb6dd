/*
 * Tree node for one line of a thread dump or stack trace. The one-argument constructor parses a
 * frame such as "a.b.C.m(C.java:3)" into a short label, a source line and a file name. Where
 * source lookup is ready, it also links the frame to a project source or library class, which sets
 * the highlighted or libraryFrame flag. toString adds the call count and lock info to the label;
 * findChild matches children by that label without those additions.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 *
 * Nodes used specifically in Tree representation of a Stacktrace
 */
class StackFrameNode extends DefaultMutableTreeNode {
  /**
   * Starts at zero and is not set by any code here.
   */
  int pendingCount = 0;
  int blockCount = 0;
  int waitCount = 0;
  String displayText;
  int sourceLine = -1;
  /**
   * Source file name of the frame. Set to ?? if this is not known.
   */
  String fileName = "??";

  /**
   * Shown as "(n calls)" by toString only when above 1.
   */
  int callCount = 1;
  String rawText;

  SourceNode symbol = null;

  public boolean libraryFrame = false;
  public boolean highlighted = false;
  public String lockInfo = null;

  /**
   * The copy runs the parsing constructor again on the user object; callCount and the three
   * counters keep their defaults.
   */
  public StackFrameNode copy() {
    StackFrameNode copy = new StackFrameNode(""+this.getUserObject());
    copy.lockInfo = this.lockInfo;
    copy.highlighted = this.highlighted;
    copy.libraryFrame = this.libraryFrame;
    copy.symbol = this.symbol;
    copy.fileName = this.fileName;
    copy.rawText = this.rawText;
    copy.sourceLine  = this.sourceLine;
    return copy;

  }



  /**
   * Takes the label as given and does no parsing or symbol lookup.
   */
  public StackFrameNode(String base, String alternative) {
    super(base);
    this.displayText = alternative;
    this.rawText = base;
  }

  public StackFrameNode(String base) {
    super(base);
    // Lines starting with "- " are kept verbatim as both label and raw text.
    if (base.startsWith("- ")) {
      this.displayText = base;
      this.rawText = displayText;
      return;
    }
    if (base.contains("GC task thread")) {
      this.displayText = base;
      this.rawText = displayText;
      return;
    }
    // Keeps the text before the last "(", so "a.b.C.m(C.java:3)" gives "a.b.C.m".
    this.displayText = TextUtil.substringBeforeLast(base, "(");
    this.rawText = displayText;
    if (base.indexOf(".java") > 0) {
      try {
        // Reads 3 from ".java:3)", giving the label "a.b.C.m:3"; if the number does not parse,
        // sourceLine stays -1 and no suffix is added.
        sourceLine = Integer.parseInt(TextUtil.substringBetween(base, ".java:", ")"));
        this.displayText = displayText + ":" + sourceLine;
      }
      catch (Exception e) {
        // ignore
      }
      // fileName becomes "C"; the label is cut to start at ".C", which turns "a.b.C.m:3" into
      // "C.m:3".
      fileName = TextUtil.substringBetween(base, "(", ".java");
      int idx = displayText.indexOf("." + fileName);
      if (idx > 0) {
        displayText = displayText.substring(idx + 1);
      }
    }
    else if (base.indexOf("(Unknown Source)") > 0 || base.indexOf("(Native ") > 0  ) {
      if (AppContext.isSourceLookupReady()) {
        symbol = findSymbol(displayText);
        if (symbol != null) {
          // Swaps the qualified-name prefix of the label for the symbol's own label and keeps the
          // rest, such as the method name.
          displayText = symbol.getLabel()+displayText.substring(symbol.getQualifiedName().length());
          if (symbol instanceof IndexedClass) {
            libraryFrame = true;
          }
          else if (symbol instanceof SourceFile) {
            highlighted = true;
          }
        }
      }
    }
    // Falls back to a lookup on the whole unparsed line when the branch above found nothing or did
    // not run.
    if (AppContext.isSourceLookupReady()) {
      if (symbol == null) {
        symbol = findSymbol(base);
        if (symbol != null) {
          if (symbol instanceof IndexedClass) {
            libraryFrame = true;
          }
          else if (symbol instanceof SourceFile) {
            highlighted = true;
          }
        }
      }
    }
  }

  public StackFrameNode childAt(int idx) {
    return (StackFrameNode) super.getChildAt(idx);
  }

  /**
   * Compares against displayText, not the user object, so the argument must be a parsed label.
   */
  public StackFrameNode findChild(String userObject) {
    for (int i = 0; i < getChildCount(); i++) {
      if (childAt(i).displayText.equals(userObject)) {
        return childAt(i);
      }
    }
    return null;
  }

  public final String toString() {
    return displayText + (callCount > 1 ? " (" + callCount+" calls)" : "") + (lockInfo != null ? "  [" + lockInfo+"]" : "");
  }



  /** The project source, or else the library class, whose name starts the text ("a.b.C.m(C.java:3)"). */
  static SourceNode findSymbol(String text) {
    final SourceNode source = AppContext.getMainFrame().findSourceForIncompleteDottedName(text, "");
    if (source != null) return source;
    // Drops one trailing dotted segment per pass: "a.b.C.m(C.java:3)" is tried, then "a.b.C.m(C",
    // "a.b.C" and "a.b"; it stops before "a", which has no dot.
    for (String n = text; n.indexOf('.') > 0; n = n.substring(0, n.lastIndexOf('.'))) {
      final IndexedClass c = AppContext.getProject().libraryTree.findClass(n, true);
      if (c != null) return c;
    }
    return null;
  }
}
