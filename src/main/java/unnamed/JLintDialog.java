/*
 * Builds and shows a modal settings dialog for the external JLint checker, then writes the user's
 * choices back into the project settings once it closes with Ok. The constructor lays out a form
 * with a homepage button, an executable path field with global history, an options field, a
 * checkbox and an ignored-substrings area. The options field has a button that runs the executable
 * with -help. Because the dialog is modal, setVisible blocks the constructor until the user closes
 * it, so the code after that call runs only once the user has answered. Static helpers check that
 * the configured executable exists, split text into trimmed non-blank lines and supply default
 * ignored substrings.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class JLintDialog extends JDialog {
	private final FilePathField pathField =new FilePathField("",false,"Give the JLint executable path",0);
	
	private final JButton optionsButton=new JButton("available options");
	private final ProgressDialog2 analysisProgress;
	private final JTextArea ignoredText=new JTextArea(5,35);
	/**
	 * Stays false if the user cancels; becomes true only after the Ok path has written the
	 * settings.
	 */
	public boolean accepted=false;
	
	public JLintDialog(JFrame parent,ProjectSettings settings) {
		super(parent,"JLint static checker",true);
		analysisProgress = new ProgressDialog2(parent,"JLint analysis");
		//description
		JComponent mt=SwingUtils.createMessageText("JLint is an external tool available at http://jlint.sourceforge.net/ .\r\n"+
				"It checks class files for common problems and potential optimizations.",new JComponent[0]);
		add(mt,BorderLayout.NORTH);

		JPanel content=new JPanel();
		add(content,BorderLayout.CENTER);

		FormLayout form=new FormLayout(2,content);

		JButton b=new JButton("JLint Homepage",Icons.helpIcon(16,true));
		b.setMargin(new Insets(0,2,0,2));
		b.setFocusPainted(false);
		
		form.addGroupPanel();
		form.addComponent(b);
		form.addGroupPanel();
		b.addActionListener(new HomepageListener(this));

		//path field
		form.addGroupPanel();
		form.addLabel("JLint application");
		form.addComponentRow(pathField,true);
		// With no JLint_path setting, the path falls back to a fixed Windows location, the same
		// default that isExecutableAvailable uses.
		pathField.setPath(settings.getSetting("JLint_path","c:/java/jlint/jlint.exe"));
		pathField.loadHistory(Settings.getGlobalProperties(),"knownJLints");
		pathField.setFieldWidth(350);
		pathField.activate();
		if (DesktopUtils.isWindows()) {
			// Only on Windows is the file choice limited to the .exe extension; on other systems
			// any file can be picked.
			pathField.setAllowedExtensions("Windows executables",new String[]{".exe"});
		}
		
		//options
		form.addLabel("Options");
		GridBagPanel gp=new GridBagPanel();
		optionsButton.setMargin(new Insets(0,2,0,2));
		optionsButton.setFocusPainted(false);
		JTextField optionsField=new JTextField(settings.getSetting("JLint_Options",""),25);
		form.addComponentRow(gp,true);
		gp.add(optionsField);
		gp.add(optionsButton);
		optionsButton.addActionListener(new OptionsListener(this));
		
		//ignore irrelevant
		form.addLabel("");
		JCheckBox cb=new JCheckBox("Auto remove messages declared as irrelevant",settings.getBooleanSetting("JLint_ignoreIrrelevant",false));
		form.addComponent(cb);
		
		//ignore
		form.addLabel("Ignored substrings");
		form.addComponentRow(SwingUtils.styleScrollPane(SwingUtils.styleScrollPane(new JScrollPane(ignoredText))),true);
		// Without a stored value, the area starts with the two default substrings, one per line;
		// the caret is then moved to the top.
		ignoredText.setText(settings.getSetting("JLint_ignoredSubstrings",getDefaultIgnoredSubstrings()));
		ignoredText.setCaretPosition(0);
		
		//show dialog
		DialogButtonPanel dp=new DialogButtonPanel(this,true,true,"Ok");
		add(dp,BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(parent); //set the dialog relative to the parent window
		setVisible(true);
		// Cancel returns here, so accepted stays false and no setting is changed.
		if (dp.isCancelled()) return;

		//get the data
		accepted=true;
		// The path is stored as an absolute path, and the path history is written back under the
		// same global key it was loaded from.
		settings.setSetting("JLint_path",pathField.getFile().getAbsolutePath());
		settings.setSetting("JLint_Options",optionsField.getText());
		settings.setSetting("JLint_ignoredSubstrings",ignoredText.getText());
		settings.setBooleanSetting("JLint_ignoreIrrelevant",cb.isSelected());
		pathField.updateHistory(Settings.getGlobalProperties(),"knownJLints");
	}
	
	/////////////////////////////////////////////////////////////////////////////
	///  METHODS
	/////////////////////////////////////////////////////////////////////////////
	
	public  static boolean isExecutableAvailable() {
		// Checks only that a file exists at the configured or default path; it does not check that
		// the file can be run.
		return new File(AppContext.getProject().getSetting("JLint_path","c:/java/jlint/jlint.exe")).exists();
	}
	
	/**
	 * Splits the text on line breaks, trims each line and drops the empty ones, so "a\r\n\r\n b "
	 * yields ["a","b"]. A read error is printed and the lines gathered so far are returned.
	 */
	public static List splitLines(String text) {
		List lines=new ArrayList();
		BufferedReader r=new BufferedReader(new StringReader(text));
		String line=null;
		try {
			while( (line=r.readLine())!=null) {
				line=line.trim();
				if (line.length()>0) lines.add(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return lines;
	}
	
	public static String getDefaultIgnoredSubstrings() {
		StringBuilder sb=new StringBuilder();
		// The CRLF keeps the two entries on separate lines, so splitting the text into lines
		// yields two substrings.
		sb.append("Method javax/swing/JPanel.add(java.awt.Component) is not overridden by method with the same name of derived class\r\n");
		sb.append("implementing 'Runnable' interface is not synchronized");
		return sb.toString();
	}
	
	/**
	 * Runs the selected executable with -help and shows the trimmed output in a separate
	 * non-modal, read-only window placed near the options button.
	 */
	final void showAvailableOptions() {
		StringBuilder val=new StringBuilder();
		try {
			Vector params=new Vector();
			params.add(pathField.getFile().getAbsolutePath());
			params.add("-help");
			val.append( ProcessUtils.runCommand(params));
		} catch (Exception ex) {
			// A failed run still opens the window, showing any output gathered so far followed by
			// the error message.
			val.append("\r\nError: " + ex.getMessage());
			ex.printStackTrace();
		}
		
		JDialog d=new JDialog(this,"Available JLint options",false);
		JTextPane ta=new JTextPane();
		ta.setFont(AppContext.defaultFont);
		ta.setText(val.toString().trim());
		d.add(SwingUtils.styleScrollPane(SwingUtils.styleScrollPane(new JScrollPane(ta))),BorderLayout.CENTER);
		ta.setEditable(false);
		ta.setCaretPosition(0);
		d.setSize(800,550);
		d.setLocationRelativeTo(optionsButton); //set the dialog relative to the options button
		d.setVisible(true);
	}
	
}
