/*
 * Modal dialog for choosing the Git root folder. It shows help text, a path field seeded from the
 * project's "Git_path" setting and the global list of known Git folders, and a button that opens a
 * console with the path as typed. The constructor blocks in setVisible until the dialog closes. On
 * cancel nothing is saved; otherwise the path goes back into the project settings and the global
 * history.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class GitSettingsDialog extends JDialog {

	final FilePathField gitPathField = new FilePathField("", false, "Select the git root folder", JFileChooser.DIRECTORIES_ONLY);
	/**
	 * Set only when the dialog is closed without cancelling, just before the path is stored.
	 */
	public boolean accepted = false;

	public GitSettingsDialog(final JFrame owner, final ProjectSettings settings) {
		super(owner, "Git settings", true);

		final String info =
				"Git is an external tool for doing version control (http://git-scm.com/).\n"
						+ "\n"
						+ "tIDE Git support is currently minimal. It just offers you to open a console from the sources tree context menu.\n"
						+ "Currently only tested with PortableGit on Windows.";
		final JComponent helptext = SwingUtils.createMessageText(info);
		add(helptext, BorderLayout.NORTH);

		final JPanel contentPanel = new JPanel();
		this.add(contentPanel, BorderLayout.CENTER);

		final FormLayout form = new FormLayout(2, contentPanel);

		form.addGroupPanel();
		form.addLabel("Git location");
		form.addComponentRow(this.gitPathField, true);
		// This is the same key GitSupport reads, so the value saved here decides whether the Git
		// menu offers the console item.
		this.gitPathField.setPath(settings.getSetting("Git_path", "c:/apps/PortableGit/"));

		// The history is loaded only when known paths exist, but it is updated on every accepted
		// close below.
		if (AppContext.hasKnownPaths()) {
			this.gitPathField.loadHistory(Settings.getGlobalProperties(), "knownGits");
		}
		this.gitPathField.setFieldWidth(300);
		this.gitPathField.activate();

		form.addGroupPanel();
		form.addLabel("");
		final JButton startConsoleButton = new JButton("open git console for actual project");
		SwingUtils.styleButton(startConsoleButton);
		form.addComponent(startConsoleButton);
		startConsoleButton.addActionListener(new GitConsoleOpenListener(this, settings));

		// - - - -

		final DialogButtonPanel buttons = new DialogButtonPanel(this, true, true, "Ok");
		this.add(buttons, BorderLayout.SOUTH);

		this.pack();
		this.setLocationRelativeTo(owner);
		// For a modal dialog, setVisible returns only after the dialog is closed, so the code
		// below sees the final button state.
		this.setVisible(true);

		final boolean canceled = buttons.isCancelled();
		if (canceled)
			return;
		this.accepted = true;

		// - - - - Getting back settings values - - - -

		settings.setSetting("Git_path", this.gitPathField.getPathField().getText());
		this.gitPathField.updateHistory(Settings.getGlobalProperties(), "knownGits");
	}
}
