package unnamed;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Modal Visual SourceSafe settings of the project (used by VssCommands and SourceSafeLauncher).
 * The constructor blocks until the dialog closes and saves the values only when confirmed.
 */
public class VssSettingsDialog extends JDialog {

	public VssSettingsDialog(JFrame parent, ProjectSettings settings) {
		super(parent, "Visual SourceSafe", true);
		add(SwingUtils.createMessageText("Get latest versions and check out sources with the Visual SourceSafe command line (ss.exe).\r\n"
				+ "The SourceSafe project is the one of the sources root, as $/project.", new JComponent[0]), BorderLayout.NORTH);

		JPanel content = new JPanel();
		add(content, BorderLayout.CENTER);
		FormLayout form = new FormLayout(2, content);

		JCheckBox enabled = new JCheckBox("Use SourceSafe for this project", settings.getBooleanSetting("SS_enabled", false));
		form.addLabel("");
		form.addComponent(enabled);

		FilePathField ssPath = new FilePathField("", false, "Give the ss.exe path", 0);
		ssPath.setPath(settings.getSetting("SS_path", "C:/Program Files/Microsoft Visual SourceSafe/ss.exe"));
		ssPath.activate();
		form.addLabel("ss.exe");
		form.addComponentRow(ssPath, true);

		FilePathField iniPath = new FilePathField("", false, "Give the srcsafe.ini of the database", 0);
		iniPath.setPath(settings.getSetting("SS_srcSafeIniPath", ""));
		iniPath.activate();
		form.addLabel("srcsafe.ini");
		form.addComponentRow(iniPath, true);

		JTextField project = new JTextField(settings.getSetting("SS_SSCURPRJ", "$/"), 25);
		form.addLabel("Project");
		form.addComponentRow(project, true);

		JTextField user = new JTextField(settings.getSetting("SS_username", ""), 15);
		form.addLabel("User");
		form.addComponent(user);

		JPasswordField password = new JPasswordField(settings.getSetting("SS_password", ""), 15);
		form.addLabel("Password");
		form.addComponent(password);

		DialogButtonPanel dp = new DialogButtonPanel(this, true, true, "Ok");
		add(dp, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
		if (dp.isCancelled()) return;

		settings.setBooleanSetting("SS_enabled", enabled.isSelected());
		settings.setSetting("SS_path", ssPath.getFile().getAbsolutePath());
		settings.setSetting("SS_srcSafeIniPath", iniPath.getFile().getAbsolutePath());
		settings.setSetting("SS_SSCURPRJ", project.getText().trim());
		settings.setSetting("SS_username", user.getText().trim());
		settings.setSetting("SS_password", new String(password.getPassword()));
	}
}
