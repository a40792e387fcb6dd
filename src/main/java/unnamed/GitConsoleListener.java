/*
 * Menu action that opens a Git console in a source item's folder. It uses the parent source's file
 * when there is a parent, and reports any failure in an error dialog naming the item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class GitConsoleListener implements ActionListener {
	final SourceFile project;

	GitConsoleListener(final SourceFile project) {
		this.project = project;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {
		try {
			// A nested item opens the console at its parent's folder rather than its own.
			if (project.getParentSource() != null) {
				GitSupport.openGitConsole(project.getParentSource().getFile());
			} else {
				GitSupport.openGitConsole(project.getFile());
			}
		} catch (final Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Can't open git console in " + project + "\n" + e1.getMessage(), "Git console open error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
