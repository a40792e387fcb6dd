/*
 * Works out which project sources a source file depends on. analyse builds an instance whose
 * constructor does all the work. It gets a parse tree, fresh or cached, and walks its type
 * declarations, collecting candidate type names into dependencyNames. Each candidate is then
 * resolved against the project tree and static imports. The resulting SourceFile set, the
 * main/JUnit flags, the declared type names and the class kind are written back to
 * host.dependencies and host.kind.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DependencyAnalyzer {

  /**
   * Candidate names from the walk; a set, so a name seen many times is resolved once.
   */
  private final HashSet dependencyNames = new HashSet();

  /**
   * Debug output is always off on this path; log only controls console output.
   */
  public static void analyse(SourceFile host, boolean log) {
    new DependencyAnalyzer(host, log, false);
  }

  private DependencyAnalyzer(SourceFile host, boolean log, boolean debug) {
    HashSet deps = new HashSet();
    if (debug) System.out.println("\n\n===== Deps for " + host);
    SourceModel model = null;
    try {
      //
      // sst sometimes not yet actual from last edit =>force resync if recent change
      //
      if (AppContext.getEditorPanel().getCurrentSource() == host) {
        model = host.getSourceModel();
      }
      // Waits until 1200 ms have passed since the last edit, with at least 100 ms. E.g. an edit
      // 300 ms ago gives a 900 ms wait, and one 1150 ms ago gives 50 ms, raised to 100.
      long time = System.currentTimeMillis() - AppContext.getEditorPanel().getLastEditTime();
      if (time < 1200) {
        long wait = 1200 - time;
        if (wait < 100) wait=100;
        System.out.println("Maybe sst not yet actual =>wait " + wait + " ms");
        try { Thread.sleep(wait); } catch (InterruptedException ie) { }
        model = host.getSourceModel();
      }
      // No cached model (or a null one after waiting) means a full parse, cached on host for later
      // calls.
      if (model == null) {
        model = SourceModel.parseSource(host);
        host.setSourceModel(model);
      }
    } catch (Exception ex) {
      if (ex == null) {
        new Throwable("NULL").printStackTrace();
        return;
      }
      // A message-less exception is printed to stdout and not reported on the console.
      if (ex.getMessage() == null) {
        System.out.println("NULL message");
        ex.printStackTrace();
        return;
      }
      // Line and column are -1 when the message lacks "line N" or "column N".
      String msg = TextUtil.firstLineTrimmed(ex.getMessage());
      int line = parseLine(msg);
      int col = parseColumn(msg);
      if (log) AppContext.getConsole().document.appendError(host.getQualifiedName()+".java:" + line + ":" + col + ": Cannot parse for dependencies: " + msg);
      return;
    }
    // Only top-level TypeDeclaration children are walked; import and package nodes are not
    // collected.
    ParseNode node = model.getParseTree();
    for (int i = 0; i < node.childCount(); i++) {
      ParseNode n = node.childAt(i);
      if (n.toString().equals("TypeDeclaration")) {
        collectTypeNames(n);
      }
    }
    // The host's own qualified name is dropped so it never counts as a dependency candidate.
    dependencyNames.remove(host.getQualifiedName());
    if (debug) {
      System.out.println("is main: " + model.hasFlaggedMember() + ", has JUnit tests: " + model.hasSecondFlaggedMember());
      System.out.println(" " + dependencyNames.size() + " types candidates found: " + dependencyNames + "\n");
    }
    // Flags and declared type names are reset and refilled on every run, so earlier names do not
    // pile up.
    host.dependencies.setMain(model.hasFlaggedMember());
    host.dependencies.setHasJUnitTests(model.hasSecondFlaggedMember());
    host.dependencies.getNames().clear();
    java.util.Iterator it = model.typeSet.iterator();
    while (it.hasNext()) {
      TypeNode decl = (TypeNode) it.next();
      String typeName = decl.label();
      host.dependencies.getNames().add(typeName);
    }
    // Kind starts as Unknown and stays so when there is no main type or it is neither an
    // annotation nor a ClassNode.
    host.kind = ClassKind.Unknown;
    if (model.mainType != null) {
      if (model.mainType instanceof AnnotationType) {
        host.kind = ClassKind.Annotation;
      }
      else {
        if (model.mainType instanceof ClassNode) {
          if (((ClassNode) model.mainType).isInterface)
            host.kind = ClassKind.Interface;
          else
            host.kind = ClassKind.Class;
        }
      }
    }
    AppContext.getProject().projectTree.updateRecognizedSets(host);
    //
    // try to find all type names of imports or other matching "qualifiedName".Name
    //
    SourceTreeModel sourceTree = AppContext.getProject().projectTree;
    List uncertains = new ArrayList();
    int nstat=0;
    int npart=0;
    // Resolution order: a dotted name is looked up as a class first, then as a static import
    // member, then as ever shorter dotted prefixes. E.g. "JChart.chart.a" tries "JChart.chart",
    // then "JChart", and stops at the first SourceFile.
    loop1: for (Iterator iname=dependencyNames.iterator(); iname.hasNext();) {
      String name = (String) iname.next();
      SourceNode resolved = null;
      // include static import candidate:
      boolean containsP = name.contains(".");
      if (containsP) {
        resolved = sourceTree.findClass(name, true);
      }
      if (resolved == null) {
        resolved = StaticImportResolver.resolveMember(host, name);
        if (resolved != null) nstat++;
      }
      // search JChart.a, JChart.chart =>find only JChart
      if (resolved == null) {
        String part = name;
        while (part.contains(".")) {
          part = TextUtil.substringBeforeLast(part, ".");
          SourceNode candidate = StaticImportResolver.resolveMember(host, part);
          if (candidate != null && candidate.isJavaFile() && candidate instanceof SourceFile) {
            if (debug) System.out.println("Found2: "+candidate+" for "+name+" (from part "+part+")");
            npart++;
            resolved = candidate;
            break;
          }
        }
      }
      // An unresolved name is skipped if it names a type declared in this file or is one character
      // long; otherwise it is counted as uncertain.
      if (resolved == null) {
                //skip local type
                for (java.util.Iterator itt = model.typeSet.iterator(); itt.hasNext();) {
                    TypeNode t = (TypeNode) itt.next();
                    if (t.label().equals(name)) {
                        continue loop1; //skip local type
                    }
                }
                //skip too short names
                if (name.length() == 1) {
                    continue;
                }
                uncertains.add(name);
            }
      if (resolved != null) {
        // A folder is reported as not a type and not added; only SourceFile results become
        // dependencies.
        if (resolved.isFolder()) {
          AppContext.getConsole().document.appendError(host.getQualifiedName() + ".java: not a type: " + name);
        }
        else if (resolved instanceof SourceFile) {
          deps.add((SourceFile) resolved);
        }
      }
    }
    // The host is removed again because a prefix or static lookup can resolve to the file itself.
    deps.remove(host); // is not a dependency
    // The old uses count is read before setDependencies replaces it, so the log shows old and new
    // side by side.
    if (log || debug) {
      AppContext.getConsole().document.appendText("\nUses " + deps.size() + " sources (old: " + host.dependencies.getUses().size() + "): ");
      for (Iterator idep = deps.iterator(); idep.hasNext();) {
        SourceFile dep = (SourceFile) idep.next();
        AppContext.getConsole().document.appendText(dep.getQualifiedName() + ", ");
      }
      AppContext.getConsole().document.appendLine("\r\n  (is used by " + host.dependencies.getUsedBy().size() + ", found=" + dependencyNames.size() + ", not found=" + uncertains.size()+", ["+nstat+", "+npart+"])");
    }
    if (debug) {
      System.out.println("\n" + deps.size() + " deps found:" + deps + "\n");
    }
    // The model's summed size is stored together with the new dependency set.
    long size = model.sumSizes();
    host.dependencies.setDependencies(deps, size);
  }

  /**
   * Recursive walk over nodes that have children; leaves are only read through
   * concatenateNodeText.
   */
  private void collectTypeNames(ParseNode node) {
    for (int i = 0; i < node.childCount(); i++) {
      ParseNode n = node.childAt(i);
      if (n.childCount() > 0) {
        // A ClassOrInterfaceType is recorded as the joined text of its leading leaves, e.g. leaves
        // "Foo", ".", "Bar" give "Foo.Bar".
        if (n.toString().equals("ClassOrInterfaceType")) {
                    // collect leaves (atoms)
          // match Foo.Bar
          String s = concatenateNodeText(n);
          dependencyNames.add(s);
        }
        else if (n.toString().equals("Name")) {
          // JRE UpperCase class name
          String name = NodeHelper.nameOf(n);
          // Names with no upper-case letter, such as "x.y", are not collected.
          if (TextUtil.hasUpperCase(name)) {
            dependencyNames.add(name);
          }
        }
        else if (n.toString().equals("Expression")) {
          // not sure=>drop
                }
        // Recursion runs for every node with children, Expression nodes included, so types nested
        // in them are still found.
        collectTypeNames(n);
      }
    }
  }

  /**
   * Joins leaf children in order and stops at the first child that has its own children, so any
   * text after it is left out.
   */
  private String concatenateNodeText(ParseNode n) {
    StringBuilder buf = new StringBuilder();
    for (int i=0; i<n.childCount(); i++) {
      ParseNode c = n.childAt(i);
      if (c.childCount() > 0) {
        break; // nonleave
      }
      buf.append(c.toString());
    }
    return buf.toString();
  }

  /**
   * Matchers are kept per instance and reset for each message.
   */
  private final Matcher lineMatcher = Pattern.compile("line\\s(\\d+)").matcher("");
  private final Matcher columnMatcher = Pattern.compile("column\\s(\\d+)").matcher("");

  private int parseLine(String errorMessage) {
    lineMatcher.reset(errorMessage);
    if (lineMatcher.find()) {
      return Integer.parseInt(lineMatcher.group(1));
    }
    return -1;
  }

  private int parseColumn(String errorMessage) {
    columnMatcher.reset(errorMessage);
    if (columnMatcher.find()) {
      return Integer.parseInt(columnMatcher.group(1));
    }
    return -1;
  }
}
