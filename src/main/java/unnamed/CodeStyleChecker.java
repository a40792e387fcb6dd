/*
 * Adds style warnings to a parsed source model. The public static flags switch each check on or
 * off. checkFile compares the main type with the file name and the package with the path, and
 * reports imports of packages that hold no Java files. checkClass looks at one class node: its
 * name case, whether it is empty, and members that share its name.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public final class CodeStyleChecker {

  /**
   * Global switches read on every check call; changing one affects all later checks in the
   * process.
   */
  public static boolean checkMethodNameCase = false;
  public static boolean checkClassNameCase = false;
  public static boolean checkPackageLowercase = false;
  public static boolean checkPackageMatchesPath = false;
  public static boolean checkFileNameMatchesType = true;
  public static boolean checkEmptyPackageImport = false;
  public static boolean checkPublicTopLevelType = false;
  public static boolean checkEmptyClass = false;
  public static boolean checkMethodNameSameAsClass = true;
  public static boolean checkFieldNameSameAsClass = true;
  public static boolean checkExtraFlagK = true;
  public static boolean checkExtraFlagL = true;

  /**
   * Checks style correnctness as issues for model.
   *
   * @param model not null
   * @param qualifiedFileName name without .java (def.UtilT)
   */
  public static void checkFile(SourceModel model, String qualifiedFileName) {
    //
    // 1. qualifiedTypeName matches filePath
    // 2. package matches filePath
    //
    if (model.mainType != null) {
      // Only the last dotted segment of sourceName is compared, e.g. "def.UtilT" becomes "UtilT",
      // so a type label "UtilT" passes.
      String typeName = model.mainType.label();
      String classFile = model.sourceName;
      int i = classFile.lastIndexOf('.');
      if (i >= 0) {
        classFile = classFile.substring(i + 1);
      }
      if (checkFileNameMatchesType && !classFile.equals(typeName)) {
        TextToken issue = new TextToken("Name error, type name is " + typeName + " but file name is " + classFile, 1);
        issue.copyRangeFrom(model.mainType);
        model.addWarning(issue);
      }
    }
    else {
      // Files with no main type are reported only when the public-type check is on, and
      // package-info files are always exempt.
      if (!qualifiedFileName.equals("package-info") && !qualifiedFileName.endsWith(".package-info") && checkPublicTopLevelType) {
        TextToken issue = new TextToken("no public top level type", 2);
        issue.copyRangeFrom(model.packageDecl);
        model.addWarning(issue);
      }
    }
    // Package is the text before the last dot: "def.UtilT" gives "def", while "UtilT" or a name
    // starting with '.' (i == 0) gives the default package "".
    String packageName = qualifiedFileName;
    int i = packageName.lastIndexOf('.');
    if (i > 0) {
      packageName = packageName.substring(0, i);
    }
    else {
      packageName = "";
    }
    // Uses the declared name on packageDecl, which must be non-null here.
    if (checkPackageMatchesPath && !model.packageDecl.name.equals(packageName)) {
      TextToken issue = new TextToken("Wrong package name\"" + model.packageDecl.name + "\", should be \"" + packageName + "\"", 1);
      issue.copyRangeFrom(model.packageDecl);
      model.addWarning(issue);
    }
    // A package passes when lowercasing leaves it unchanged, e.g. "def" passes and "Def" is
    // reported.
    if (checkPackageLowercase && !packageName.toLowerCase().equals(packageName)) {
      TextToken issue = new TextToken("Package names should be lowercase: " + packageName, 2);
      issue.copyRangeFrom(model.packageDecl);
      model.addWarning(issue);
    }
    //
    // Imports not pointing to jar, class or source (never resolved)
    //
    for (int i2 = 0; i2 < model.importsNode.getChildCount(); i2++) {
      ImportNode imp = (ImportNode) model.importsNode.getChild(i2);
      String pkgOrType = imp.getName();
      if (pkgOrType.endsWith(".*")) {
        pkgOrType = pkgOrType.substring(0, pkgOrType.length() - 2);
      }
      SourceNode pn = AppContext.getProject().projectTree.findNode(pkgOrType);
      // A found node that is not a Java file is treated as a package; unresolved imports (null)
      // are never reported.
      if (pn != null && !pn.isJavaFile()) { // no type node found
        if (checkEmptyPackageImport) {
          if (isPackageEmpty(pn)) {
            TextToken issue = new TextToken("Importing empty package " + pkgOrType, 1);
            issue.copyRangeFrom(imp);
            model.addWarning(issue);
          }
        }
      }
    }
  }

  /**
   * Returns true unless some direct child is a Java file; subpackages alone still count as empty,
   * and a node with no children is empty.
   */
  public static boolean isPackageEmpty(SourceNode pn) {
    boolean isempty = true;
    for (int i3 = 0; i3 < pn.getChildCount(); i3++) {
      SourceNode ch = (SourceNode) pn.getChildAt(i3);
      if (ch.isJavaFile()) {
        isempty = false;
        break;
      }
    }
    return isempty;
  }

  /**
   * Checks one class node and adds any warnings to model; the two member passes both iterate cl2.
   */
  public static void checkClass(SourceModel model, ClassNode cl) {
    String classname = cl.name;
    // Reads the first character, so the class name must be non-empty; an empty name would throw
    // StringIndexOutOfBoundsException.
    if (checkClassNameCase && Character.isLowerCase(classname.charAt(0))) {
      TextToken issue = new TextToken("class " + classname + " should not start with a lowercase letter", 1);
      issue.copyRangeFrom(cl);
      model.addWarning(issue);
    }
    // Interfaces are exempt, so an interface with no members gives no warning.
    if (checkEmptyClass && cl.getChildCount() == 0 && !cl.kind.equals("interface")) {
      TextToken issue3 = new TextToken("empty class " + classname, 2);
      issue3.copyRangeFrom(cl);
      model.addWarning(issue3);
    }
    Collection cl2 = TreeUtil2.childrenOf(cl);
    //
    // No methods or fields with same name as class
    //
    for (Iterator itcls = cl2.iterator(); itcls.hasNext();) {
      SourceNode3 ch = (SourceNode3) itcls.next();
      if (ch instanceof MethodNode) {
        MethodNode meth = (MethodNode) ch;
        if (checkMethodNameSameAsClass) {
          if (meth.name.equals(classname)) {
            TextToken issue = new TextToken("Method should not have the same name as the class: " + classname, 1);
            issue.copyRangeFrom(meth);
            model.addWarning(issue);
          }
        }
      }
      else if (ch instanceof FieldNode2) {
        FieldNode2 f = (FieldNode2) ch;
        if (checkFieldNameSameAsClass) {
          if (f.name.equals(classname)) {
            TextToken issue = new TextToken("Field with same name as class found: " + classname, 1);
            issue.copyRangeFrom(f);
            model.addWarning(issue);
          }
        }
      }
    }
    // Method names are checked only by their first character; e.g. "Run" is reported, "run" and
    // "_Run" are not.
    if (checkMethodNameCase) {
      for (Iterator itcls = cl2.iterator(); itcls.hasNext();) {
        SourceNode3 ch = (SourceNode3) itcls.next();
        if (ch instanceof MethodNode) {
          final MethodNode meth = (MethodNode) ch;
          if (Character.isUpperCase(meth.name.charAt(0))) {
            TextToken issue = new TextToken("Method name starts with an uppercase: " + meth.name, 2);
            issue.copyRangeFrom(meth);
            model.addWarning(issue);
          }
        }
      }
    }
    // cl2 is cleared only after both loops, since each of them iterates it.
    cl2.clear();
  }
}
