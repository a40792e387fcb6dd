package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.border.EmptyBorder;

/**
 * Installs tIDE: copies its jar into the install folder of the user and remembers it as the jar
 * to start, so that updates and the tools started from the jar find it.
 */
public final class InstallTideDialog extends JDialog {

	static final File installDir = new File(System.getProperty("user.home"), ".tide_global/install");

	/** the jar to install */
	final File jar;

	public static boolean isInstalled() {
		return new File(installDir, "tide.jar").exists();
	}

	/**
	 * @param jar the jar to install, null for the jar this tIDE runs from
	 */
	public InstallTideDialog(Window owner, boolean modal, File jar) {
		super(owner, "Install tIDE", modal ? ModalityType.DOCUMENT_MODAL : ModalityType.MODELESS);
		this.jar = jar != null ? jar : JarLocator.getJarFile();
		if (this.jar == null) {
			JOptionPane.showMessageDialog(owner, "tIDE is not running from its jar, there is nothing to install.",
					"Install tIDE", JOptionPane.WARNING_MESSAGE);
			return;
		}
		JTextArea info = new JTextArea("The jar\n   " + this.jar + "\nwill be copied to\n   " + installDir
				+ "\nand used at the next starts.");
		info.setEditable(false);
		info.setOpaque(false);
		info.setBorder(new EmptyBorder(10, 10, 10, 10));
		add(info, BorderLayout.CENTER);
		DialogButtonPanel buttons = new DialogButtonPanel(this, true, true, "Install");
		add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
		if (!modal) buttons.getCloseButton().addActionListener(e -> install());
		setVisible(true);
		if (modal && buttons.isConfirmed()) install();
	}

	/** copies the jar and stores its new location */
	void install() {
		try {
			installDir.mkdirs();
			File dest = new File(installDir, "tide.jar");
			FileUtils.copyFile(jar, dest);
			Preferences.userRoot().put("tide_jar", dest.getAbsolutePath());
			JOptionPane.showMessageDialog(getOwner(), "tIDE was installed in " + installDir, "Install tIDE",
					JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getOwner(), "Can't install tIDE: " + e.getMessage(), "Install tIDE",
					JOptionPane.ERROR_MESSAGE);
		}
	}
}
