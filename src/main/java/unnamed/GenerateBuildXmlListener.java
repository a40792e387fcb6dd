package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

final class GenerateBuildXmlListener implements ActionListener {
	final JDialog d;
	final JButton buildXmlButton;

	GenerateBuildXmlListener(JDialog d, JButton buildXmlButton) {
		this.d = d; this.buildXmlButton = buildXmlButton;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		try {
			// The Ant dialog is hidden and is not shown again afterwards. Exceptions in this
			// handler are reported to the user in a message dialog.
			d.setVisible(false);
			TextEditorDialog tac = new TextEditorDialog(SwingUtils.getParentWindow(buildXmlButton), "Ant_Build.xml", true, false);
			ProjectSettings p = AppContext.getProjectSettings(); 
			String antOutput = p.getSetting("JAR_DESTINATION", "");
			File antOutDir = null;
			// An empty JAR_DESTINATION passes null as the output folder to the build writer.
			if (!antOutput.isEmpty()) antOutDir = new File(antOutput);
			tac.setContent(AntBuildWriter.buildAntXml(p, antOutDir, p.getMainJavaName()), null);

		} catch (Exception t) {
			JOptionPane.showMessageDialog(buildXmlButton, String.valueOf(t), "Ant_Build.xml", JOptionPane.ERROR_MESSAGE);
		}	

	}

}
