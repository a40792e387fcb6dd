/*
 * Action that runs the selected method. ActionBuilder.runAfterCompile receives the selected source
 * node and a RunMethodTask. That task runs either at once or, after a successful compile, on
 * CompileWaitThread's thread.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

final class RunMethodAction extends TooltipAction {
   final SourceNode project;
   final boolean isStatic;
   final String className, methodName;
   /**
    * The method node is kept so the task can read its parameters when it runs.
    */
   final Reference method;
   
   RunMethodAction(final String key, final Icon icon, final String toolTip, final KeyStroke keyStroke, final SourceNode project, final boolean isStatic, final String className, final String methodName, final Reference method) {
      super(key, icon, toolTip, keyStroke);
      this.project = project;
      this.isStatic = isStatic;
      
      this.className = className;
      this.methodName = methodName;
      this.method = method;
   }
   
   @Override
   public void actionPerformed(final ActionEvent ae) {
      ActionBuilder.runAfterCompile(project, new RunMethodTask(this));
   }
}
