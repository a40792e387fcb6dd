package unnamed;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Modal dialog of the view settings: how the main window shows names, labels, dates and effects
 * (the display flags of AppContext). They are kept in the global settings as View_<flag>.
 */
final class ViewDialog extends JDialog {
	static final String[] flags = { "showFullPath", "shortNames", "shortLabels", "compactLabels", "datesEnabled", "showSourceNote", "smallButtons", "effectsEnabled" };
	static final String[] labels = { "Show full paths of libraries", "Short class names", "Short labels", "Compact labels",
			"Show dates", "Show source notes", "Small buttons", "Visual effects" };

	ViewDialog(JFrame owner, ProjectSettings project) {
		super(owner, "View settings", true);
		add(SwingUtils.createMessageText("Display settings of the main window (all projects).", new JComponent[0]), BorderLayout.NORTH);
		JPanel content = new JPanel();
		add(content, BorderLayout.CENTER);
		FormLayout form = new FormLayout(1, content);
		JCheckBox[] boxes = new JCheckBox[flags.length];
		for (int i = 0; i < flags.length; i++) {
			boxes[i] = new JCheckBox(labels[i], ViewDialogs.getFlag(flags[i]));
			form.addComponent(boxes[i]);
		}
		DialogButtonPanel dp = new DialogButtonPanel(this, true, true, "Ok");
		add(dp, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		setVisible(true);
		if (dp.isCancelled()) return;
		for (int i = 0; i < flags.length; i++) {
			ViewDialogs.setFlag(flags[i], boxes[i].isSelected());
			Settings.getGlobalProperties().setBoolean("View_" + flags[i], boxes[i].isSelected());
		}
		Settings.getInstance().save();
		AppContext.getInstance().getSourcesPanel().reloadTree();
		AppContext.getInstance().repaint();
	}
}
