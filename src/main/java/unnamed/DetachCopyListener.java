/*
 * Opens the clicked tab's source in a separate TextEditorDialog titled as a read-only copy, after
 * saving all documents. Each new dialog is placed further left and up than the one before, using
 * the offset shared in TabBar.detachOffset.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class DetachCopyListener implements ActionListener {
	final TabButton tab;

	DetachCopyListener(TabButton tab) {
		this.tab = tab;
	}

	public void actionPerformed(ActionEvent e) {
		tab.tabBar.workspace.saveAll();
		final String title = "" + tab.document.getQualifiedName() + " [READONLY COPY]";
		final TextEditorDialog ted = new TextEditorDialog(AppContext.getMainWindow(), title, false, false, SwingUtils
				.isShiftPressed(e), false);
		try {
			// A load failure is printed and reported to the user; the dialog is still sized and placed.
			ted.setContent(tab.document.getSourceText(), null);
		} catch (Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, "Could not read the source text of " + tab.document.getQualifiedName()
					+ ": " + e1, title, JOptionPane.ERROR_MESSAGE);
		}

		ted.setSize(600, 600);
		ted.useJavaMode();
		ted.getTextPane().setBackground(SwingUtils.copyColor(ThemeManager.getInstance().getBackground()));
		// Offset 0 puts the dialog at screen width minus 620 and y 20, and offset 1 gives width
		// minus 627 and y 14. Each step moves it 7 pixels left and 6 up.
		ted.setLocation(Toolkit.getDefaultToolkit().getScreenSize().width - 620 - 7 * TabBar.detachOffset, 20
				- 6
				* TabBar.detachOffset);
		// After the first detach the offset cycles from 1 to 20, wrapping from 21 back to 1, so
		// the x shift never exceeds 140 pixels.
		TabBar.detachOffset++;
		if (TabBar.detachOffset > 20) {
			TabBar.detachOffset = 1;
		}
	}
}
