/*
 * Opens a new analysis dialog, parented to the current one, for the jar file selected in the combo
 * box whenever that combo fires an action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JComboBox;

final class AnalyseJarListener implements ActionListener {
	final JarExplorer owner;
	final JComboBox combo;

	AnalyseJarListener(final JarExplorer owner, final JComboBox combo) {
		this.owner = owner;
		this.combo = combo;
	}

	@Override
	public final void actionPerformed(final ActionEvent actionEvent) {
		final File selected = (File) combo.getSelectedItem();
		new JarExplorer(selected, owner);
	}
}
