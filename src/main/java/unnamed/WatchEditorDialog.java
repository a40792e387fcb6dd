/*
 * Modal editor for one watch. The constructor fills the form from the watch, then blocks in
 * setVisible until the dialog closes. On cancel or a close without confirm, it returns with the
 * watch untouched; on confirm, the watch is reset, overwritten from the form, and analysed on a
 * WatchRunner thread. Index 0 of the source type combo means a file source.
 */
package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;

class WatchEditorDialog extends JDialog {
	private final JTextField nameField = new JTextField("", 12);

	private final JTextField targetUrlField = new JTextField("http://", 14);
	private final FilePathField targetFileChooser = new FilePathField("", false,
			"Please choose a file/folder to watch", JFileChooser.FILES_AND_DIRECTORIES);

	JComboBox sourceTypeCombo = new JComboBox(WatchFrame.sourceTypes);
	private JComboBox frequencyCombo = new JComboBox(
			WatchFrame.frequencyLabels);
	private JComboBox recursionCombo = new JComboBox(
			FileWatcher.RECURSION_LABELS);
	JComboBox lookForCombo = new JComboBox(WatchFrame.lookForLabels);
	JTextField lookForText = new JTextField();
	/**
	 * Daemon timer, so it cannot keep the JVM alive; it is cancelled as soon as the modal dialog
	 * returns.
	 */
	private final Timer timer = new Timer(true);
	/**
	 * Components switched by showSourceRows: URL rows are visible only for a non-file source, file
	 * rows only for the file source.
	 */
	private final List urlRows = new ArrayList();
	private final List fileRows = new ArrayList();
	/**
	 * Stays true unless the dialog closes with confirmation; it is then set to false before the
	 * watch is saved.
	 */
	boolean cancelled = true;

	final WatchFrame frame;

	public WatchEditorDialog(WatchFrame frame, final FileWatcher watch) {
		super(frame, "Eye editor", true);
		this.frame = frame;
		// populate runs before any listener is attached, so setting the combo indexes does not
		// fire SourceTypeListener or LookForListener.
		populate(watch);
		final JPanel panel = new JPanel();
		add(panel, "Center");
		final FormLayout layout = new FormLayout(2, panel);
		layout.addComponent(sourceTypeCombo);
		layout.addLabel(""); // empty
		sourceTypeCombo.addActionListener(new SourceTypeListener(this, frame));
		layout.addLabel("Name");
		layout.addComponent(nameField);

		urlRows.add(layout.addLabel("Target URL"));
		urlRows.add(layout.addComponentRow(targetUrlField, true));

		fileRows.add(layout.addLabel("Target"));
		fileRows.add(layout.addComponentRow(targetFileChooser, true));
		fileRows.add(layout.addLabel("Recursion depth"));
		fileRows.add(layout.addComponent(recursionCombo));
		recursionCombo.setMaximumRowCount(20);

		layout.addLabel("Frequency");
		layout.addComponent(frequencyCombo);

		layout.addLabel("Look for");
		layout.addComponent(lookForCombo);
		lookForCombo.addActionListener(new LookForListener(this, frame));
		layout.addLabel("");
		layout.addComponentRow(lookForText, true);

		final DialogButtonPanel buttons = new DialogButtonPanel(this, true,
				true, "Ok");
		add(buttons, "South");
		setMinimumSize(new Dimension(480, 200));
		pack();
		// populate's earlier call ran while both row lists were still empty, so this call is the
		// one that hides a set of rows; it comes after pack, so the window is sized with every row
		// present.
		showSourceRows(sourceTypeCombo.getSelectedIndex() == 0);
		setLocationRelativeTo(null);
		setVisible(true);
		timer.cancel();
		if (buttons.isCancelled()) {
			return;
		}
		if (!buttons.isConfirmed()) {
			return;
		}
		// confirmed
		cancelled = false;
		// reset runs before save, so the form values are applied after whatever reset changes and
		// are not overwritten by it.
		watch.reset();
		save(watch);
		new WatchRunner(this, frame, watch).start();
	}

	public void showSourceRows(final boolean visible) {
		for (final Iterator p = urlRows.iterator(); p.hasNext();) {
			final JComponent component = (JComponent) p.next();
			component.setVisible(!visible);
		}
		for (final Iterator p = fileRows.iterator(); p.hasNext();) {
			final JComponent component = (JComponent) p.next();
			component.setVisible(visible);
		}
		// Auto fill if apt
		if (!visible && targetUrlField.getText().length() == 0) {
			targetUrlField.setText("http://");
		}
	}

	private void populate(final FileWatcher watch) {
		nameField.setText(watch.label);
		sourceTypeCombo.setSelectedIndex(watch.watchType);
		frequencyCombo.setSelectedIndex(watch.frequency);
		targetFileChooser.setPath(watch.getTarget());
		targetUrlField.setText(watch.getTarget());
		recursionCombo.setSelectedIndex(watch.recursionDepth);
		showSourceRows(sourceTypeCombo.getSelectedIndex() == 0);
		lookForCombo.setSelectedIndex(watch.getFilterMode());
		lookForText.setText(watch.getFilterText());
		lookForText.setEditable(lookForCombo.getSelectedIndex() > 0);
	}

	private void save(final FileWatcher watch) {
		watch.label = nameField.getText();
		watch.watchType = sourceTypeCombo.getSelectedIndex();
		watch.frequency = frequencyCombo.getSelectedIndex();
		// For a file source, the path text is trimmed; a URL is stored as typed.
		if (sourceTypeCombo.getSelectedIndex() == 0) {
			watch.setTarget(targetFileChooser.getPathField().getText().trim());
		} else {
			watch.setTarget(targetUrlField.getText());
		}
		watch.recursionDepth = recursionCombo.getSelectedIndex();
		watch.setFilterMode(lookForCombo.getSelectedIndex());
		watch.setFilterText(lookForText.getText());
	}
}
