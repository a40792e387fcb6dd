/*
 * Builds the snapshot comparison dialogs. compareSnapshot hands a file and a new progress dialog
 * to a CompareRunner thread, which calls showDiff with the analysed watch. showDiff puts the
 * trimmed message at the top, one tab per non-empty change list in the middle, and buttons at the
 * bottom.
 */
package unnamed;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.text.JTextComponent;

public final class DiffDialogs {
	public static void compareSnapshot(final File snapshotFile) {
		final ProgressDialog2 progress = ProgressDialog2.create("Snapshot comparison");

		new CompareRunner(snapshotFile, progress).start();

	}

	public static void showDiff(final FileWatcher watch, final String message, final JFrame parent, final File source) {
		final JPanel panel = new JPanel(new BorderLayout());

		// The message must be non-null or trim throws; CompareRunner calls this only when analyse
		// returned a message.
		final JTextComponent area = SwingUtils.createMessageText(message.trim());
		panel.add(SwingUtils.styleScrollPane(new JScrollPane(area)), BorderLayout.NORTH);

		final JTabbedPane tabs = new JTabbedPane();
		panel.add(tabs, BorderLayout.CENTER);

		// A tab is added only when its list has entries, so a category with no changes gets no
		// tab; the second argument to createFileList differs by list kind.
		if (!watch.changedFiles.isEmpty()) {
			tabs.add(watch.changedFiles.size() + " changed files", createFileList(watch.changedFiles, 3));
		}
		if (!watch.newFiles.isEmpty()) {
			tabs.add(watch.newFiles.size() + " new files", createFileList(watch.newFiles, 3));
		}
		if (!watch.newFolders.isEmpty()) {
			tabs.add(watch.newFolders.size() + " new folders", createFileList(watch.newFolders, 1));
		}
		if (!watch.removedFiles.isEmpty()) {
			tabs.add(watch.removedFiles.size() + " removed files", createFileList(watch.removedFiles, 2));
		}
		if (!watch.removedFolders.isEmpty()) {
			tabs.add(watch.removedFolders.size() + " removed folders",
					createFileList(watch.removedFolders, 1));
		}

		final JPanel buttons = new JPanel();
		panel.add(buttons, BorderLayout.SOUTH);
		// Write changes is offered only when a source file is given, since its listener saves the
		// watch back to that file.
		if (source != null) {
			final JButton writeButton = new JButton("Write changes");
			buttons.add(writeButton);
			writeButton.addActionListener(new WriteChangesListener(source, watch, writeButton));
		}
		final JButton saveButton = new JButton("Save diffs...");
		buttons.add(saveButton);
		saveButton.addActionListener(new SaveDiffsListener(watch));

		SwingUtils.createDialog(parent, "" + watch.label + ": " + watch.changeCount + " changes", panel);
	}

	static void logAction(final FileWatcher watch) {
		final TypedList list = new TypedList();

		list.add(Integer.valueOf(1));
	}

	private static JPanel createFileList(final List files, final int mode) {
		return new FileListPanel(files, mode, true);
	}
}
