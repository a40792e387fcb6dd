/*
 * Modal dialog that edits a project's FindBugs settings: the install folder, extra command-line
 * options, a flag for removing messages marked irrelevant, and the message language. Because the
 * dialog is modal, the constructor blocks in setVisible until it closes. It then stores the values
 * under the FindBugs_* project setting keys and sets saved, unless the dialog was cancelled. The
 * static helpers read the same FindBugs_path setting, with defaultHome as the fallback, to report
 * whether FindBugs is present. showAvailableOptions runs the FindBugs jar with -help to list its
 * options.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class FindBugsOptionsDialog extends JDialog
{

	/**
	 * Package-visible because HelpButtonListener2 reads its file to find the local documentation.
	 */
	final FilePathField homeChooser = new FilePathField("", false, "Give the FindBugs home", 1);
	private final JButton optionsButton = new JButton("available options");
	private final JComboBox languageBox = new JComboBox(new String[] {"en", "fr", "ja"});
	
	/**
	 * Fallback FindBugs home, used whenever the project has no FindBugs_path setting; it is
	 * computed once, when the class loads.
	 */
	public static String defaultHome = new File(ExternalToolDialogs.getDevToolsDirectory("findbugs"),
																							"findbugs-2.0.3").getAbsolutePath();

	/**
	 * Set only when the dialog closes without being cancelled and the settings have been stored.
	 */
	public boolean saved = false;
	
	public FindBugsOptionsDialog(JFrame frame, final ProjectSettings projectSettings)
	{
		super(frame, "FindBugs static checker", true);


		// ---- Intro panel ----
		String introText = "FindBugs is an external bug finding tool available at http://findbugs.sourceforge.net/.\r\n"
		+ "It checks class files for common problems.\n\nUSAGE: launch FindBugs from the context menu of the sources tree, for single files or branches.";
		JComponent intro = SwingUtils.createMessageText(introText);
		add(intro, BorderLayout.NORTH);
		
		JPanel centerPanel = new JPanel();
		add(centerPanel, BorderLayout.CENTER);
		FormLayout formb = new FormLayout(2, centerPanel);

		formb.addGroupPanel();
		final JButton help = new JButton("Help", Icons.helpIcon(16, true));
		help.setMargin(new Insets(0, 2, 0, 2));
		help.setFocusPainted(false);
		formb.addComponent(help);
			help.addActionListener(new HelpButtonListener2(this));
			
			JButton download = new JButton("Download and install version 2.0.3", Icons.leftRoundIcon);
			download.setMargin(new Insets(0, 2, 0, 2));
			download.setFocusPainted(false);
			formb.addComponent(download);
				download.addActionListener(new FindBugsDownloadAction(this));
				
		
		formb.addGroupPanel();
			formb.addLabel("FindBugs home");
			{
				formb.addComponentRow(homeChooser, true);
				// Shows the project's saved home, or defaultHome, and offers the earlier homes
				// stored globally under knownFindBugs.
				homeChooser.setPath(projectSettings.getSetting("FindBugs_path", defaultHome));
				homeChooser.loadHistory(Settings.getGlobalProperties(), "knownFindBugs");
				homeChooser.setFieldWidth(350);
				homeChooser.activate();
			}
		
		
			formb.addLabel("Options");
				JPanel optionsPanel = new GridBagPanel();
				optionsButton.setMargin(new Insets(0, 2, 0, 2)); 
				optionsButton.setFocusPainted(false);
				// Free-text options, which FindBugsRunner splits into separate arguments; the
				// field defaults to -high when nothing is stored.
				final JTextField field = new JTextField(projectSettings.getSetting("FindBugs_Options", "-high"), 25);
				formb.addComponentRow(optionsPanel, true);
					optionsPanel.add(field);
					optionsPanel.add(optionsButton);
					optionsButton.addActionListener(new CloseListener(this));
			
					
				formb.addLabel("");
				final JCheckBox ignoreBox = new JCheckBox("Auto remove messages declared as irrelevant", 
																								projectSettings.getBooleanSetting("FindBugs_ignoreIrrelevant", false));
				formb.addComponent(ignoreBox);
				
				formb.addLabel("language");
				formb.addComponent(languageBox);
				// Editable so a code outside the three listed ones can be typed; the value becomes
				// the JVM's user.language when FindBugs runs.
				languageBox.setEditable(true);
				languageBox.setSelectedItem(projectSettings.getSetting("FindBugs_messagesLanguage", "en"));
	
		
	
	
		// ---- buttons panel ----
		DialogButtonPanel buttons = new DialogButtonPanel(this, true, true, "Ok");
		add(buttons, BorderLayout.SOUTH);
	
	
		// ---- More panel ----
		formb.addTitledSection("Tools");
		{
			JButton open = new JButton("Launch Findbugs GUI");
			formb.addComponent(open);
				open.setToolTipText("You can open manually the latest full project analysis (if made in tIDE) in the \".tide\" folder.");
				open.setFocusPainted(false);
				open.setMargin(new Insets(0, 2, 0, 2));
				open.addActionListener(new SaveFindBugsPathListener(this, projectSettings));
		}

	
		// setVisible blocks here until the modal dialog closes, so everything after it runs once,
		// with the user's final input.
		pack();
		setLocationRelativeTo(frame);
		setVisible(true);
		
		// A cancelled dialog returns without storing anything, leaving saved false.
		if (buttons.isCancelled())
			return;
		
		saved = true;
		projectSettings.setSetting("FindBugs_path", homeChooser.getFile().getAbsolutePath());
		projectSettings.setSetting("FindBugs_Options", field.getText());
		projectSettings.setSetting("FindBugs_messagesLanguage", "" + languageBox.getSelectedItem());
		projectSettings.setBooleanSetting("FindBugs_ignoreIrrelevant", ignoreBox.isSelected());
		// Adds the chosen home to the global history, so it is offered the next time.
		homeChooser.updateHistory(Settings.getGlobalProperties(), "knownFindBugs");
	}
	

	/**
	 * Treats FindBugs as configured when the configured home, or defaultHome, exists on disk; the
	 * jar inside it is not checked.
	 */
	public static boolean isConfigured()
	{
		return (new File(AppContext.getProjectSettings().getSetting("FindBugs_path", defaultHome)).exists());
	}

	/**
	 * Returns an HTML warning when the home folder is absent, otherwise a label with the folder
	 * name, for example findbugs-2.0.3 for the default home.
	 */
	public static String describeStatus()
	{
		File home = new File(AppContext.getProjectSettings().getSetting("FindBugs_path", defaultHome));
		if (!home.exists())
			return "<html><b>FindBugs is NOT configured</b>";
		
		return "Analyse classes with " + home.getName();
	}
	

	/**
	 * Runs "java -Dfindbugs.home=<home> -jar <home>/lib/findbugs.jar -help" and shows its output
	 * in a non-modal, read-only window. Any failure is appended as an Error line, so the window
	 * still opens.
	 */
	final void showAvailableOptions()
	{
		String javaExe = "";
		if (AppContext.hasProjectJdk())
			javaExe = AppContext.getProjectSettings().getJavaFile().getAbsolutePath();
		else
			// no project JDK: use the java of the running JVM
			javaExe = new File(System.getProperty("java.home"), "bin/java.exe").getAbsolutePath(); 
		
		StringBuilder text = new StringBuilder();
		try
		{
			Vector doc = new Vector();
			doc.add(javaExe);
			doc.add("-Dfindbugs.home=" + homeChooser.getFile().getAbsolutePath());
			doc.add("-jar");
			doc.add(new File(homeChooser.getFile(), "lib/findbugs.jar").getAbsolutePath());
			doc.add("-help");
			
			String output = ProcessUtils.runCommand(doc);
			text.append(output);
		}
		catch (Exception e)
		{
			text.append("\r\nError: " + e.getMessage());
			e.printStackTrace();
		}
		
		
		JDialog help = new JDialog(this, "Available FindBugs options", false);
		
		JTextPane area = new JTextPane();
		area.setFont(AppContext.defaultFont);
		area.setText(text.toString().trim());
		JComponent scroll = SwingUtils.styleScrollPane(new JScrollPane(area));
		
		help.add(scroll, BorderLayout.CENTER);
		
		area.setEditable(false);
		// Putting the caret at 0 makes the text open scrolled to the start.
		area.setCaretPosition(0);
		
		help.setSize(800, 750);
		help.setLocationRelativeTo(optionsButton);
		help.setVisible(true);
	}
	
}
