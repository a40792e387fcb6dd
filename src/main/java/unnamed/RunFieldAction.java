/*
 * Action that runs the selected field. runAfterCompile gets the selected source node and a
 * RunFieldTask, which reads this action's fields only when it finally runs after any compile.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

final class RunFieldAction extends TooltipAction {
	final SourceNode project;
	final boolean isStatic;
	final String className, fieldName;

	RunFieldAction(final String key, final Icon icon, final String toolTip, final KeyStroke keyStroke, final SourceNode project, final boolean isStatic, final String className, final String fieldName) {
		super(key, icon, toolTip, keyStroke);
		this.project = project;
		this.isStatic = isStatic;

		this.className = className;
		this.fieldName = fieldName;
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		ActionBuilder.runAfterCompile(project, new RunFieldTask(this));
	}
}
