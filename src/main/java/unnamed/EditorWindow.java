package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** tRun settings: edits the project's runtime VM options, with which RemoteRunner starts tRun's VM. */
final class EditorWindow extends JFrame {

	EditorWindow() {
		super("tRun settings");
		final ProjectSettings project = AppContext.getProjectSettings();
		final JTextField optionsField = new JTextField(project.getRuntimeOptions(), 40);
		JPanel panel = new JPanel(new BorderLayout(4, 4));
		panel.add(new JLabel("VM options: "), BorderLayout.WEST);
		panel.add(optionsField, BorderLayout.CENTER);
		JButton save = new JButton("Save");
		save.addActionListener(e -> {
			project.setRuntimeOptions(optionsField.getText());
			dispose();
		});
		panel.add(save, BorderLayout.EAST);
		setContentPane(panel);
		pack();
		setLocationRelativeTo(AppContext.getMainFrame());
		setVisible(true);
	}
}
