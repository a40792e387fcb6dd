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
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class CheckStyleDialog extends JDialog
{
	final FilePathField jarPathField= new FilePathField("", false, "Give the checkstyle jar path", JFileChooser.FILES_ONLY);
private final JButton optionsButton=new JButton("available options");
	final JTextField optionsField ;
	public static String defaultJarPath=new File(ExternalToolDialogs.getDevToolsDirectory("checkstype"),"checkstyle-5.6/checkstyle-5.6-all.jar").getAbsolutePath();

	/**
	 * Locale codes passed to the tool as -Duser.language; the box is made editable below, so other
	 * codes can also be typed.
	 */
	private final JComboBox languageBox=new JComboBox(new String[] { "en", "fr", "de", "es", "fi", "pt"});
	/**
	 * Becomes true only when the user confirms with Ok; stays false on cancel.
	 */
	public boolean changed=false;
	
	
	
	public CheckStyleDialog(JFrame frame, ProjectSettings ps)
	{
		super(frame,"Checkstyle source checker",true);
		add(SwingUtils.createMessageText("CheckStyle is an external style checking tool (http://checkstyle.sourceforge.net/).\r\n"+
				"It checks source files for common problems.\n\nREMARK: For correct relevance categorisation, the english messages must be used.\n\n"+
				"USAGE: launch CheckStyle from the context menu of the sources tree, for single files or branches.", new JComponent[]{}),BorderLayout.NORTH);
		
		JPanel mainPn =new JPanel();
		add(mainPn, BorderLayout.CENTER);
		FormLayout fl=new FormLayout(2, mainPn);

		fl.addGroupPanel();
					JButton helpButton=new JButton("Help", Icons.helpIcon(16,true));
					helpButton.setMargin(new Insets(0,2,0,2));
					helpButton.setFocusPainted(false);
			fl.addComponent(helpButton);
					helpButton.addActionListener(new HelpAction(this));
			JButton downloadButton=new JButton("Download and install version 5.6", Icons. leftRoundIcon );
					downloadButton.setMargin(new Insets(0,2,0,2));
					downloadButton.setFocusPainted(false);
					fl.addComponent(downloadButton);
					downloadButton.addActionListener(new DownloadAction(this));

			fl.addGroupPanel();
					fl.addLabel("CheckStyle jar");
			fl.addComponentRow(jarPathField, true);
			// A stored path wins over the default; the history of known jars lives in the global
			// properties and is loaded only when a project is open.
			jarPathField.setPath(ps.getSetting("CheckStyle_path",defaultJarPath));
			if(AppContext.hasProject()) jarPathField.loadHistory(Settings.getGlobalProperties(),"knownCheckStyles");
			jarPathField.setFieldWidth(350);
			{
				jarPathField.activate();
			}
			jarPathField.setAllowedExtensions("Checkstyle executable jar", new String[] { ".jar"});
				fl.addLabel("Options");
			JPanel optionRowPn= new GridBagPanel();
					optionsButton.setMargin(new Insets(0,2,0,2));
					optionsButton.setFocusPainted(false);
			// Without a stored value, the options select the built-in Sun configuration.
			optionsField= new JTextField(ps.getSetting("CheckStyle_Options","-c sun_checks.xml"), 25);
				fl.addComponentRow(optionRowPn, true);
			optionRowPn.add(optionsField);
			optionRowPn.add(optionsButton);
			optionsButton.addActionListener(new OptionsAction(this));
				fl.addLabel("");
				JCheckBox autoRunCb=new JCheckBox("Auto apply on changed sources",ps.getBooleanSetting("CheckStyle_autoApplyOnChanges",false));
			fl.addComponent(autoRunCb);

			fl.addLabel("");
			JCheckBox ignoreIrrelevantCb=new JCheckBox("Auto remove messages declared as irrelevant",ps.getBooleanSetting("CheckStyle_ignoreIrrelevant",false));
					fl.addComponent(ignoreIrrelevantCb);

				fl.addLabel("language");
				fl.addComponent(languageBox);
				languageBox.setEditable(true);
				languageBox.setSelectedItem(ps.getSetting("CheckStyle_messagesLanguage","en"));

		DialogButtonPanel buttonPanel=new DialogButtonPanel(this, true,true,"Ok");
		add(buttonPanel, BorderLayout.SOUTH);

		pack();
		setLocationRelativeTo(frame);
			// The dialog is modal, so execution stops here until the user closes it.
			setVisible(true);

		// On cancel nothing is written and changed stays false.
		if(buttonPanel.isCancelled()) return;
		changed=true;
		ps.setSetting("CheckStyle_path",jarPathField.getFile().getAbsolutePath());
		ps.setSetting("CheckStyle_Options",optionsField .getText());
		ps.setSetting("CheckStyle_messagesLanguage",""+languageBox.getSelectedItem());
		ps.setBooleanSetting("CheckStyle_autoApplyOnChanges",autoRunCb .isSelected());
		ps.setBooleanSetting("CheckStyle_ignoreIrrelevant",ignoreIrrelevantCb .isSelected());

		// The project settings are written first and the settings store is saved afterwards; then
		// the jar path is added to the known-jars history.
		Settings.getInstance().save();
		if(AppContext.hasProject()) jarPathField.updateHistory(Settings.getGlobalProperties(),"knownCheckStyles");
	}
	
	/** checks that the configured CheckStyle jar exists */
	public static boolean isJarConfigured()
	{
		// Needs an open project, since the path is read from its settings; a missing file gives
		// false.
		return new File(AppContext.getProject().getSetting("CheckStyle_path", defaultJarPath)).exists();
	}
	
	/**
	 * Runs java -jar on the configured jar with no further arguments and shows whatever it prints,
	 * or the error, in a non-modal read-only window.
	 */
	final void showAvailableOptions()
	{
		String message="";
		String javaAppPath="";
		// Prefers the project's Java executable; without a project it falls back to bin/java.exe
		// under the running JVM's home.
		if(AppContext.hasProject())
			javaAppPath= AppContext. getProject().getJavaFile().getAbsolutePath();
		else javaAppPath=new File(System.getProperty("java.home"), "bin/java.exe").getAbsolutePath();
		StringBuilder sb=new StringBuilder();
		try 
		{
			Vector cmdAndArgs=new Vector();
			cmdAndArgs.add(javaAppPath);
			cmdAndArgs.add("-jar");
			cmdAndArgs.add( jarPathField.getFile().getAbsolutePath() );
			sb.append(ProcessUtils.runCommand(cmdAndArgs));
		}
		catch(Exception ex) 
		{
			// A failure is appended to the text, so the window opens either way.
			sb.append("\r\nError: "+ex.getMessage());
			ex.printStackTrace();
		}
		JDialog jd=new JDialog(this,"Available CheckStyle options",false);
		JTextPane textPane=new JTextPane();
		textPane.setFont(AppContext. textFont );
		textPane.setText(sb.toString().trim());
		jd.add(SwingUtils.styleScrollPane(new JScrollPane(textPane)),BorderLayout.CENTER);
		textPane.setEditable(false);
		// Scrolls back to the start of the output.
		textPane.setCaretPosition(0);
		jd.setSize(550 ,310);

		jd. setLocationRelativeTo(this);
		jd.setVisible(true);
	}

}
