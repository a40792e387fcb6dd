/*
 * Builds the Swing actions offered for a selected syntax node and does the shared work behind
 * them. buildActions chooses code-generation actions by node type and then appends whatever
 * buildRunAction returns. The accessor actions call back into generateAccessors, which puts
 * generated source on the clipboard. The three run actions go through runAfterCompile, which saves
 * all editors and, if the selected source file is not compiled, compiles it and hands the run to a
 * CompileWaitThread. Every run action depends on the source node selected in the sources panel, so
 * nothing is offered to run when that panel has no selection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.Action;

public final class ActionBuilder {
   /**
    * Shared tooltip text for every code-generation action built here.
    */
   static String usageHint = "Usage: press Ctrl+V to paste it at cursor position";

   /**
    * A field selection gets accessor actions: the getter always, the others only when the field is
    * not final. An enum node gets a switch template. The run action, if any, is always added
    * last.
    */
   public static List buildActions(final Node2 selection, final boolean runOnly) {
      final List actions = new ArrayList();
      
      if (selection instanceof CastExpr) { // one-click getters/setters
         final CastExpr castExpr = (CastExpr) selection;
         // A field's modifiers sit on its parent declaration node, so the parent is cast to
         // OperatorNode before the static and final flags are read.
         final OperatorNode op = (OperatorNode) castExpr.getParent();
         final String fieldName = castExpr.getId().getName();  // e.g. "isRoot"
         final boolean isStatic = BitFlags.isStatic(op.getModifiers());
         final boolean isFinal = BitFlags.isFinal(op.getModifiers());
         
         // For a non-final field the list ends up as getter and setter, getter, setter, then the
         // run action.
         if (!isFinal) {
            actions.add(new GetterSetterAction("Create Getter and Setter for " + fieldName, usageHint, castExpr, isStatic));
         }
         
         actions.add(new GetterAction("Create Getter for " + fieldName, usageHint, castExpr, isStatic));
         
         if (!isFinal) {
            actions.add(new SetterAction("Create Setter for " + fieldName, usageHint, castExpr, isStatic));
         }
      }
      
      else if (selection instanceof EntriesDeclaration) {
         final EntriesDeclaration n = (EntriesDeclaration) selection;
         actions.add(new EnumSwitchAction("Generate code to switch on enum values", usageHint, n));
      }
      
      else if (!(selection instanceof NamedDeclaration) && !(selection instanceof Reference) && !(selection instanceof ProjectItem)) {
         actions.add(new PlaceholderAction("g+g+g## " + selection.getClass(), Icons.orangeCircleIcon, "Haaall " + selection.getClass()));
      }
      
      // This is null when no source is selected or the node is not a method, constructor or field,
      // and then nothing is appended.
      final Action a = buildRunAction(selection);
      
      if (a != null) {
         actions.add(a);
      }
      
      return actions;
   }
   
   
   
   
   /** On the fly, test of visible methods, constructors, references */
   
   public static Action buildRunAction(final Node2 selection) {
      // Returns null when no source node is selected, or when the selection is not a Reference,
      // ProjectItem or CastExpr. The selected node's qualified name becomes the class to run. All
      // three actions share the orange icon and the runSelectedKey shortcut.
      final SourceNode p = AppContext.getInstance().getSourcesPanel().getSelectedNode();
      
      if (p == null) {
         return null;
      }

      final String className = p.getQualifiedName();

      if (selection instanceof Reference) {
         final Reference n = (Reference) selection;
         final String methodName = n.getName();
         final boolean isStatic = BitFlags.isStatic(n.getModifiers());
         String id = "", tooltip = "";

         // Both branches produce the same id. Only the tooltip differs, and isStatic is also
         // passed on to the action.
         if (isStatic) {
            id = "tRun " + methodName;
            tooltip = "tRun: invokes the static method in another VM";
         } else {
            id = "tRun " + methodName;
            tooltip = "tRun: invokes the method in another VM, creating an instance using an empty constructor.";
         }

         return new RunMethodAction(id, Icons.orangeCircleIcon, tooltip, KeyboardShortcuts.runSelectedKey, p, isStatic, className, methodName, n);
      } else if (selection instanceof ProjectItem) {
         final ProjectItem n = (ProjectItem) selection;
         // Concatenating with an empty string turns the name node into text through its toString.
         final String name = "" + n.getNameNode();

         System.out.println("cname=" + name);

         final String id = "tRun " + name;
         return new RunConstructorAction(id, Icons.orangeCircleIcon, "tRun: launch an instance of the class using this constructor", KeyboardShortcuts.runSelectedKey, p, className, name, n);
      } else if (selection instanceof CastExpr) {
         final CastExpr castExpr = (CastExpr) selection;
         final OperatorNode op = (OperatorNode) castExpr.getParent();
         final String name = castExpr.getId().getName();  // e.g. "isRoot"
         final boolean isStatic = BitFlags.isStatic(op.getModifiers());
         String id, tooltip;

         if (isStatic) {
            id = "tRun " + name;
            tooltip = "tRun: invokes the static field in another VM";
         } else {
            id = "tRun " + name;
            tooltip = "tRun: invokes the field in another VM, creating a class instance using an empty constructor.";
         }

         return new RunFieldAction(id, Icons.orangeCircleIcon, tooltip, KeyboardShortcuts.runSelectedKey, p, isStatic, className, name);
      }

      return null;
   }
   
   
   
   
   /** Compiles a source file before runAfterCompile() is called safely.  If already compiled, runAfterCompile() is called right away */

   static void runAfterCompile(final SourceNode p, final Runnable runAfterCompile) {
      // Only a SourceFile is saved and possibly compiled. Any other SourceNode, including null,
      // runs the task at once on the caller's thread.
      if (p instanceof SourceFile) {
         final SourceFile sf = (SourceFile) p;
         // Every open editor is saved, even when no compile follows.
         AppContext.getInstance().getEditor().saveAll();
         
         if (!sf.isCompiled()) { /// compile the source file
            System.out.println("Compile needed");

            final List rds = new ArrayList();
            rds.add(sf);

            // not quiet: a quiet compile only checks the source and writes no classes to run
            final Future future = AppContext.getInstance().compile(rds, sf, false, false);

            // The method returns here without running the task. CompileWaitThread waits on the
            // future and then runs the task on its own thread, but only if the file reports
            // compiled afterwards; a failed compile only prints a message.
            new CompileWaitThread(future, sf, runAfterCompile).start();
            return;
         } else {
            System.out.println("Compile NOT needed");
         }
      }
      
      runAfterCompile.run();
   }
   
   
   
   
   /** Creates accessor codes */
   
   static void generateAccessors(final CastExpr castExpr, final boolean isStatic, final boolean createGetter, final boolean createSetter) {
      // Builds Java source text and copies it to the clipboard instead of inserting it. Take a
      // non-static boolean field isRoot with both flags set: the clipboard gets "public final
      // boolean getIsRoot() { return isRoot; }", then on the next line "public final void
      // setIsRoot(final boolean a) { this.isRoot = a; }". trim drops the leading indent and any
      // trailing line break.
      final String name = castExpr.getId().getName();  // e.g. "isRoot"
      String propertyName = name;
      final String type = ((OperatorNode) castExpr.getParent()).getType().toString(); // e.g. "boolean"
      System.out.println("fieldType=" + type);
      
      // Only a lowercase first letter is changed, so a field named URL keeps its name and gives
      // getURL.
      if (Character.isLowerCase(propertyName.charAt(0))) { // capitalize the first letter
         propertyName = Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
      }
      
      final StringBuilder buf = new StringBuilder();

      if (createGetter) {
         buf.append("   public ");

         // A static accessor is marked static and an instance accessor is marked final, never
         // both.
         if (isStatic) {
            buf.append("static ");
         } else {
            buf.append("final ");
         }

         buf.append(type + " get" + propertyName + "() { return " + name + "; }\r\n");
      }

      if (createSetter) {
         buf.append("   public ");

         if (isStatic) {
            buf.append("static ");
         } else {
            buf.append("final ");
         }

         // Static setters assign the bare field name, since a static method has no this.
         final String thisRef = (isStatic ? "" : "this.");
         buf.append("void set" + propertyName + "(final " + type + " a) { " + thisRef + name + " = a; }");
      }

      Clipboard2.copy(buf.toString().trim());
   }
}
