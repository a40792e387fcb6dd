package unnamed;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal dialog of the global preferences (kept in the global settings and read by the editor and
 * completion): quiet mode, javadoc in the completion dialogs, imports and comments added with
 * annotations.
 */
final class PreferencesDialog extends JDialog {
	static final String[] keys = { "TIDE_quietMode", "ViewJavaDocInCompletion", "addMissingImportsForAnnotations", "wrapCommentAroundAnnotations" };
	static final String[] labels = { "Quiet mode", "Show the javadoc in the completion dialogs",
			"Add the missing imports of completed annotations", "Wrap a comment around completed annotations" };
	static final boolean[] defaults = { false, true, false, false };

	PreferencesDialog(JFrame owner, ProjectSettings settings) {
		super(owner, "Preferences", true);
		add(SwingUtils.createMessageText("These preferences apply to all projects.", new JComponent[0]), BorderLayout.NORTH);
		JPanel content = new JPanel();
		add(content, BorderLayout.CENTER);
		FormLayout form = new FormLayout(1, content);
		JCheckBox[] boxes = new JCheckBox[keys.length];
		JdkSettings prefs = Settings.getGlobalProperties();
		for (int i = 0; i < keys.length; i++) {
			boxes[i] = new JCheckBox(labels[i], prefs.getBoolean(keys[i], defaults[i]));
			form.addComponent(boxes[i]);
		}
		DialogButtonPanel dp = new DialogButtonPanel(this, true, true, "Ok");
		add(dp, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
		if (dp.isCancelled()) return;
		for (int i = 0; i < keys.length; i++) prefs.setBoolean(keys[i], boxes[i].isSelected());
		AppContext.getInstance().quietBox.setSelected(boxes[0].isSelected());
		Settings.getInstance().save();
	}
}
