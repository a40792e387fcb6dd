/*
 * Runs javap on one class and parses its text output into a description of the type and a list of
 * MemberInfo objects. The description covers its kind, package, outer and inner name, supertypes
 * and modifiers. The constructor runs javap, adds a second -verbose run for the class version in
 * private mode, and takes the first one or two lines as the declaration for parseHeader. It then
 * feeds each remaining line to parseLine, a line-driven state machine. The in* flags track which
 * part of a member listing is open, params and memberBody collect the current member, and
 * flushMember turns them into a MemberInfo. toString renders the result as Java-like source with
 * the disassembly kept as comments.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class description parsed from the output of javap.
 */
public final class JavapClassInfo {
    //log for troubleshooting:
           public String rawOutput = "";
           /**
            * String form of the javap argument list, printed as the first line of toString.
            */
           String command = "";
           /**
            * Counts the body lines given to parseLine; it appears in the warning for an unreadable
            * local variable row.
            */
           int lineNumber = 0;

    //Input
               final File classesBase;
        public final String request;


    //Stuff about the class
    public boolean isClass = false;
    public boolean isInterface = false;
    public boolean isEnum = false;
    public boolean isAnnotation = false;
    /**
     * Stays -1 unless the -verbose run is read; toString prints it only when positive.
     */
    private float classVersion = -1f;
        public String packageName = "";
        public String typeName = "";
        public String dottedName = ""; //typeName, with dollars replaced by dots
        public String innerName = "";
        public String outerName = ""; //may have dollars
        public String implementsList = "";
        public String superName = "";
        public String modifiers = "";

    //Own class members
        public final List/*MemberInfo*/ members = new ArrayList();
        /**
         * Only its size is shown by toString.
         */
        private final List/*ConstantEntry*/ constants = new ArrayList(); //used internaly only

            public String compiledFrom = "";
            public String declLine = "";
            public boolean noParamNames = false; //set when no local variable table gave parameter names
            boolean hasRawOutput = false;

    //Parsing state:
                boolean bracedHeader = false; //header ends with " {"
                /**
                 * Null before the first member and after an unindented closing brace; flushMember
                 * sets it to empty so that a second flush without a new declaration adds nothing.
                 */
                private String currentMemberDecl = null;
            //combined output from lines of currentMemberDecl:
            StringBuilder memberBody = new StringBuilder();
            /**
             * Set by an "InnerClass:" line and cleared only by a line starting with minor or
             * major; every line in between goes to innerClassesText.
             */
            boolean inInnerClasses = false;
            boolean inLineNumbers = false;
            boolean inLocalVars = false; //when processing params of a function
    
            boolean inLocalVarTypes = false;
            /**
             * While set, lines still reach memberBody but are no longer tested as section headers;
             * a blank line clears it.
             */
            boolean inCode = false;
            /**
             * Set by "Exceptions" or "Exception table:" and cleared by a blank line, with the same
             * effect as inCode.
             */
            boolean inExceptions = false;
            /** params of the member currently being processed*/
            List/*<LocalVariable>*/ params = new ArrayList();
              
              /**
               * Each line is indented by six spaces and printed inside a block comment by
               * toString.
               */
              StringBuilder innerClassesText = new StringBuilder();

    private final boolean privateMode;

    /**
     *
     * @param request class name passed to javap
     * @param classesBase working directory of the javap process
     * @param javapFile the javap executable
     * @param pvt set to true to also list private members and code
     */

  public JavapClassInfo(String request, File classesBase, File javapFile, boolean pvt)
  {
    // Any Throwable, checked or not, is passed on unchanged through rethrow, so the constructor
    // needs no throws clause.
    try {
      // An empty request only prints a stack trace; processing goes on.
      if (request.isEmpty()) new Throwable("empty request in " + classesBase).printStackTrace(System.out);

      privateMode = pvt;
      this.request = request;
      this.classesBase = classesBase;

      // Arguments in order: executable, optional -private and -c, -l, -classpath with its value,
      // and the class name last.
      List/*String*/ command = new ArrayList();
      command.add(javapFile.getAbsolutePath());

      if  ( pvt ) {
          command.add("-private");
          command.add("-c");
      }
      // the local variable tables hold the parameter names read by parseLine
      command.add("-l");
      command.add("-classpath");
      // The classes base, then the project libraries, joined with the platform separator, ";" or ":".
      List classPath = new ArrayList(AppContext.getProject().getExtJars(false, true));
      // Index 0 puts the compiled classes ahead of the libraries on the class path.
      classPath.add(0, classesBase);
      command.add(FileUtils.joinAbsolutePaths(classPath, System.getProperty("path.separator")));
      command.add(request);

      this.command = "" + command;

      try {
        // If runCommand throws, only the trace is printed and rawOutput stays empty, so the first
        // readLine below gives null and construction ends with an IllegalArgumentException.
        rawOutput = ProcessUtils.runCommand(command, classesBase, 30000L);
      } catch (Exception ex) {
          ex.printStackTrace();
      }

      if (pvt)
      try {
         // Only -verbose prints the version lines, and its output is not the one parsed below, so
         // it is a run of its own.
         List verbose = new ArrayList(command);
         // Index 1 places the flag right after the executable and keeps every other argument as in
         // the main run.
         verbose.add(1, "-verbose");
         String header = ProcessUtils.runCommand(verbose, classesBase, 30000L);
         String minor = TextUtil.substringBetween(header, "minor version:", "\n");
         String major = TextUtil.substringBetween(header, "major version:", "\n");
         if (minor == null) throw new RuntimeException ("can't read min class version");
         if (major == null) throw new RuntimeException ("can't read maj class version");
         // Example: major " 52" and minor " 0" give 52.0; a missing or unparsable value lands in
         // the catch, and classVersion stays -1.
         classVersion = Float.parseFloat(major.trim() + "." + minor.trim() );
      } catch (Exception ex) {
          System.out.println ("Err (javap): can't read maj min version of " + request + " (cb= " + classesBase + ")");
      };

      BufferedReader rdr = new BufferedReader(new StringReader(rawOutput));
      
      String aLine = rdr.readLine();
      if (aLine == null) throw new IllegalArgumentException("null line read in process output for " + request);

      // When the output begins with a "Compiled from" line, the quoted source name is kept without
      // quotes and the declaration is read from the next line.
      if  (aLine.startsWith("Compiled from")) {
          compiledFrom = aLine.substring("Compiled from ".length());
          compiledFrom = TextUtil.stripEnclosing(compiledFrom, '\"');
          declLine = rdr.readLine();
      } else {
          // Output starting with ERROR: is printed with the command and turned into an exception,
          // which the outer catch rethrows unchanged.
          if (aLine.toUpperCase().startsWith("ERROR:")) {
              System.out.println("Command: " + command);
              System.out.println("  classesBase="+classesBase);
              Throwable t = new Exception ("Can't analyse \"" + aLine + "\"");
              if (true) throw t;
          } else 
            declLine = aLine;
      }

      // Must run before the body lines, since parseLine reads bracedHeader and MemberInfo uses
      // packageName and outerName through stripQualifier.
      parseHeader();

      //Read body of the class
      while ( (aLine = rdr.readLine()) != null) {
            parseLine(aLine);
      } //while read line
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  } //ct()

  /**
   * Worked example: once the modifiers are split off, "class a.b.Outer$Inner extends a.b.Base
   * implements java.io.Serializable" gives isClass, a superName of a.b.Base, an implementsList of
   * java.io.Serializable, a packageName of a.b, an outerName of Outer and an innerName of Inner.
   */
  void parseHeader() {

      // newer javap writes ", " between the supertypes
      declLine = declLine.trim().replace(", ", ",");
      // Only a " {" ending sets bracedHeader, which switches parseLine to the two-space indent
      // test; a bare trailing "{" is still removed.
      if (declLine.endsWith("{")) {
          if (declLine.endsWith(" {"))
              bracedHeader = true;
          declLine = declLine.substring(0, declLine.length()-1);
          declLine = declLine.trim();
        }

      String[] arr0 = NameUtil.splitModifiers(declLine);
      modifiers = arr0[0];
      typeName = arr0[1];

      if (typeName.startsWith("class ")) {
        typeName = typeName.substring(6);

            // An enum is recognised by its Enum supertype, which is then removed so that it is not
            // read as superName.
            if (typeName.indexOf("extends java.lang.Enum") >= 0) {
                isEnum = true;
                typeName = typeName.replace("extends java.lang.Enum", "");
            } else {
                isClass = true;
            }

      } else if (typeName.startsWith("interface ")) {
        typeName = typeName.substring(10);

        // An annotation type is recognised the same way, by its Annotation supertype, which is
        // removed as well.
        if (typeName.indexOf("extends java.lang.annotation.Annotation") >= 0) {
            isAnnotation = true;
            typeName = typeName.replace("extends java.lang.annotation.Annotation", "");
        } else
            isInterface = true;
      } else //can't determine if class or interface
          System.out.println("DecClass: neither class or interface ?? typeName=" + typeName);

      //Extract implements:
      int pi = typeName.indexOf("implements ");
      // The list runs to the next space or the end, so "implements A,B" gives "A,B"; the whole
      // phrase is then cut from typeName.
      if (pi >= 0) {
        int pe = typeName.indexOf(' ', pi + 11); if (pe == -1) pe = typeName.length();
        implementsList = typeName.substring(pi + 11, pe);
        String rem = typeName.substring(pi, pe);
        typeName = typeName.replace(rem, "");
      }

      pi = typeName.indexOf("extends ");
      if (pi >=0) {
        int pe = typeName.indexOf(' ', pi + 8); if (pe == -1) pe = typeName.length();
        superName = typeName.substring(pi + 8, pe);
        String rem = typeName.substring(pi, pe);

        typeName = typeName.replace(rem, "");
        if (superName.equals ("java.lang.Object"))
            superName = ""; //dont print extends object in decomp
      }

      typeName = typeName.trim();

      // A space left here means part of the header was not recognised, and the name falls back to
      // the last word of the declaration line.
      if (typeName.indexOf(' ') > 0) {
          System.out.println("DC::Decomp ERROR1: " + declLine);
          System.out.println("  typeName=" + typeName);
          if (true ) {
              typeName = TextUtil.substringAfterLast(declLine, " ");
              System.out.println("  javaName asked=<" + request + ">");
              System.out.println("  classes: " + classesBase);
              System.out.println("  typeName=" + typeName);
              System.out.println("  classVersionMajMin=" + classVersion);
          }
      }


      // Built before the package is removed, so it keeps the qualified name, such as
      // a.b.Outer.Inner.
      dottedName = typeName.replace('$', '.');

      int lastDot = typeName.lastIndexOf('.');
        if (lastDot >=0) { //is in package
            packageName = typeName.substring(0, lastDot);
            typeName = typeName.substring(lastDot + 1);
        } else
            packageName = "";

        int lastDollar = typeName.lastIndexOf('$');
        // Using "> 0" means a dollar at index 0 does not split the name.
        if (lastDollar > 0) {
            outerName = typeName.substring(0, lastDollar);
            innerName = typeName.substring(lastDollar + 1);
        } else {
            outerName = "";
            innerName = typeName;
        }

  }

  /** removes leading package and outer types (if known from type)*/
          String stripQualifier(String name) {
              // Example: with packageName a.b and outerName Outer, "a.b.Outer$Inner" becomes
              // "Inner"; names from another package keep their package, and the outer prefix is
              // only tested after the package is removed.
              String res = name;
              if (packageName.length() > 0)
              if (res.startsWith(packageName + ".")) {
                  res = res.substring(packageName.length() + 1);
              }
              if (outerName.length() > 0)
              if (res.startsWith(outerName + "$")) {
                    res = res.substring(outerName.length() + 1 );
              }
              return res;
          }


  /**
   * Checks run in a fixed order: blank lines close the open sections, then constants and member
   * declarations are recognised by indentation, then section headers, then the rows of the open
   * section.
   */
  private void parseLine (String line) {
      lineNumber++;
      String trimmed = line.trim();


      // Closing the local variable table also flushes the member together with the params
      // collected from it.
      if (trimmed.length() == 0) {
          //ends prev. areas
          if (inLineNumbers) inLineNumbers = false;
          if (inLocalVars) {
              inLocalVars = false;
              flushMember();
          }
          if (inExceptions) inExceptions = false;
          if (inCode) inCode = false;
          return;
      }

      //Ends area of this line:
      if (inLineNumbers)
          if (!trimmed.startsWith("line"))
            inLineNumbers = false;


          //Constants:
          if ( line.startsWith("const #") ) {
            // Constant lines are taken before the declaration test, so they never become members
            // or member body.
            addConstant(line);
            return;
          }

          // Deeper-indented lines, such as section headers and their rows, fail this test and are
          // read as contents of the current member.
          boolean isMemberDeclStart;
          if (bracedHeader) {
              //with a braced header, member declarations are indented by 2 spaces:
              isMemberDeclStart = (TextUtil.leadingWhitespace(line).equals ("  "));
          } else
              isMemberDeclStart = line.startsWith(" ") == false
                  || line.startsWith("\t"); //can start with one tab

          if (isMemberDeclStart) {
            if (trimmed.equals("{")) //header with brace at end
              return;
            //must compile previously parsed:
            flushMember();
            // An unindented "}" closes the class, so no member is current afterwards.
            if (trimmed.equals("}"))
                currentMemberDecl = null;
            else
                currentMemberDecl = line;

            return;
          }

          if ( trimmed.equals("LocalVariableTable:")
              ) {
             inLocalVars = true;
             return;
          }
          // Leaving the parameter rows here keeps generic signature rows from being added as extra
          // params.
          if (trimmed.equals("LocalVariableTypeTable:")) {
              inLocalVars = false;
              inLocalVarTypes = true;
              return;
          }

          if (trimmed.equals("Exceptions")) {
              inLocalVars = false;
              inExceptions = true;
              return;
          }

          if (trimmed.equals("LineNumberTable:")) {
              inLineNumbers = true;
              return;
          }

          if (trimmed.equals("}")) { //goes before end line of member decl
            inLocalVars = false;
            // Only an unindented "}" ends the member; an indented one just stops the parameter
            // rows.
            if (line.equals(trimmed)) {
                flushMember();
                currentMemberDecl = null;
            }
          }

          if (inLocalVars) {
              // The "Start Length Slot Name Signature" header is skipped. A row such as "0 5 1
              // count I" gives slot 1, name count and descriptor I, and a row that does not split
              // into five fields is reported and skipped.
              if (trimmed.startsWith("Start")) return;
              try {
                  String[] arrOfStr = trimmed.split("\\s+");
                  int slot = Integer.parseInt(arrOfStr[2]);
                  String pName = arrOfStr[3];
                  String pDescr = arrOfStr[4];
                  LocalVariable par = new LocalVariable(this, slot, pName, pDescr);
                  params.add(par);
              } catch (Exception ex2) {
                  System.out.println("DE::can't read param on line " + lineNumber + ": " + trimmed);
              }
              return;
          } else if (inLineNumbers)
              return;
          else if (inInnerClasses) {
              // The minor or major line that ends the inner class rows is consumed without further
              // checks.
              if (trimmed.startsWith("minor") || trimmed.startsWith("major")) {
                inInnerClasses = false;
                return;
              } else {
                  addInnerClass (trimmed);
                  return;
              }
          }

          // Each line that gets here while a member is current, including its Code and exception
          // rows, is indented by six spaces and becomes that member's disassembly.
          if (currentMemberDecl != null) { //member content
              memberBody.append("      "+ line + "\n");
          }

          if (inCode) return;
          if (inExceptions) return;


          if (trimmed.equals("Code:")
             ) {
              inCode = true;
              return;
          }

          if (trimmed.equals("Exception table:")) {
              inExceptions = true;
              return;
          }


          if (trimmed.equals("InnerClass:")) {
              inInnerClasses = true;
              return;
          }

        } //parseline

/**
 * MemberInfo copies the params it keeps into its own list, so clearing params afterwards does not
 * empty them; an empty or null declaration flushes nothing.
 */
private void flushMember() {
    if ( (! (currentMemberDecl==null)) && (currentMemberDecl.length() != 0) )   {

         MemberInfo ms = new MemberInfo(this, params, currentMemberDecl, memberBody.toString());
         members.add(ms);
         currentMemberDecl = "";
         params.clear();
         memberBody.setLength(0);
    }
}

private void addConstant(String line) {
    ConstantEntry ce = new ConstantEntry (this, line);
    constants.add(ce);
}

private void addInnerClass(String line) {
    innerClassesText.append ("      "+line + "\n");
}

/**
 * Returns the first member whose kind, name and parameter types match the reflected member, or
 * null when none does.
 */
public MemberInfo findMember (Member mem) {
      for(Iterator i = members.iterator(); i.hasNext(); ) {
          MemberInfo mi = (MemberInfo) i.next();
          if (mi.matches(mem))
              return mi;
      };
    return null;
  }


       @Override
      public final String toString() {
        // The output has this layout: cmd line, package, wrapper note, header, internal info as
        // comments, inner classes, constant count, then each member, and under AppContext.verbose
        // the whole javap output as comment lines.
        StringBuilder sb = new StringBuilder();

        sb.append("//cmd: " + command + "\n");

        if (packageName.length() > 0)
            sb.append("package " + packageName + ";\n");

        if (outerName.length() > 0) {
            sb.append("\n// WRAPPER CLASS: " + outerName + "\n");
        }

        sb.append ("\n");
        if  (modifiers.length() > 0)
            sb.append(modifiers + " ");

        if (isClass)
            sb.append ("class");
        else
        if (isEnum)
            sb.append ("enum");
        else if (isInterface)
            sb.append ("interface");
        else if (isAnnotation)
            sb.append ("@interface");
        else
            sb.append ("class /*maybe*/ ");

        sb.append(" " + innerName);

        if (superName.length() > 0)
            sb.append ("\n\t\t\t extends " + superName);

        if (implementsList.length() > 0)
            sb.append ("\n\t\t\t implements " + implementsList);

        sb.append("\n{");

        //Internal info:
        sb.append ("\n   // compiled from: " + compiledFrom);
        sb.append ("\n   // decl: " + declLine);
        sb.append ("\n   // type: " + typeName);
        if ( classVersion > 0 )
            sb.append ("\n   // class version: " + classVersion);

        if (innerClassesText.length() > 0) {
            sb.append ("\n   /* INNER CLASSES:\n");
            sb.append (innerClassesText);
            sb.append("   */");
        }

        sb.append ("\n   // Constants: " + constants.size());


        sb.append ("\n");
        for (Iterator v = members.iterator(); v.hasNext(); ) {
            MemberInfo mi = (MemberInfo) v.next();
            sb.append ("\n   " + mi + "\n");
        }

        sb.append ("\r\n}");
        if (rawOutput != null && rawOutput.length() > 0) {
            if (AppContext.verbose) {
                String cmt = TextUtil.prefixLines(rawOutput, "// ", false);
                sb.append ("\n\n\n\n\n \n\n\n\n\n// complete content:\n\n" + cmt + "\n");
            }
        }
        return sb.toString();
    }

      final String descriptorToName(String descrOrPrim) {
          // A single character is taken as a primitive type letter.
          if (descrOrPrim.length() == 1) {
              return TypeNames.primitiveLetterName(descrOrPrim.charAt(0));
          }
          String s = TypeNames.descriptorToName(descrOrPrim);
          s = s.replace('/', '.');
          // When the result still ends with ";", its first and last characters are cut, so
          // "Ljava.lang.String;" becomes "java.lang.String".
          if (s.endsWith(";"))
              s = s.substring(1, s.length()-1);
          return s;
      }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
      
} //class
