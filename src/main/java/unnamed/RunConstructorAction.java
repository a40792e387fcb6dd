/*
 * Action that runs the selected constructor. It passes the selected source node and a
 * RunConstructorTask to ActionBuilder.runAfterCompile, so the run happens only after any needed
 * compile succeeds.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

final class RunConstructorAction extends TooltipAction {
	final SourceNode project;
	/**
	 * methodName holds the constructor's name as text, as built by ActionBuilder.buildRunAction.
	 */
	final String className, methodName;
	final ProjectItem constructor;

	RunConstructorAction(final String id, final Icon icon, final String usageHint, final KeyStroke keyStroke, final SourceNode project, final String className, final String methodName, final ProjectItem constructor) {
		super(id, icon, usageHint, keyStroke);
		this.project = project;
		this.className = className;
		this.methodName = methodName;
		this.constructor = constructor;
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		ActionBuilder.runAfterCompile(project, new RunConstructorTask(this));
	}
}
