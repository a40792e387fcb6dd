package unnamed;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Chooses the external tool to configure, then opens its settings dialog (ExternalToolDialogs).
 */
final class ExternalToolDialog {
	static final String[] tools = { "TDA (thread dump analyser)", "Custom shell", "Custom editor", "Custom browser", "JUnit", "Ant", "Cobertura" };

	ExternalToolDialog(JFrame owner, ProjectSettings settings) {
		Object tool = JOptionPane.showInputDialog(owner, "Configure the external tool", "External tools",
				JOptionPane.QUESTION_MESSAGE, null, tools, tools[0]);
		if (tool == tools[0]) ExternalToolDialogs.showTdaSettings(owner, settings);
		else if (tool == tools[1]) ExternalToolDialogs.showShellSettings(owner);
		else if (tool == tools[2]) ExternalToolDialogs.showCustomEditorSettings(owner);
		else if (tool == tools[3]) ExternalToolDialogs.showBrowserSettings(owner);
		else if (tool == tools[4]) ExternalToolDialogs.showJUnitSettings(owner, settings);
		else if (tool == tools[5]) ExternalToolDialogs.showAntSettings(owner, settings);
		else if (tool == tools[6]) ExternalToolDialogs.showCoberturaSettings(owner, settings);
	}
}
