/*
 * A non-modal Swing dialog for compiling and running a small Java snippet with a chosen javac, a
 * chosen java executable and editable argument lists. The constructor builds a form with the code
 * editor, load and save buttons, compiler and VM sections and a run button. Each control is wired
 * to a small listener class that calls back into this dialog. Snippets are stored as
 * <ClassName>.java in the bench directory. A run writes the code to a new timestamped temp
 * directory, compiles and launches it there, and shows the output or the failure in a message box.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public final class TBenchDialog extends JDialog {
	/**
	 * Per-user folder for saved snippets, shared by save and load; save and loadCode create it
	 * when it is missing.
	 */
	final File tbenchDir=new File(System.getProperty("user.home"), ".tide/tbench/");
	/**
	 * Document behind the editor; its getContentText is the source that getClassName, save and run
	 * all read.
	 */
	final ConsoleDocument codeDocument=new ConsoleDocument();

	final JTextPane codeArea = new JTextPane(codeDocument);

	/**
	 * Holds all compiler arguments on one line; splitArguments breaks them into separate process
	 * arguments when the code runs.
	 */
	final JTextField compilerArgsField=new JTextField();
	final JTextField vmArgsField=new JTextField();
	/**
	 * Made editable in the constructor, so a path that is not in the list can be typed; the
	 * selection is read as a file path.
	 */
	final JComboBox javacCombo;
	final JComboBox javaExeCombo;
	/**
	 * f seeds the javac list and jdkDir seeds the java list, each only when it is non-null. The
	 * dialog makes itself visible at the end of construction.
	 */
	public TBenchDialog(final JFrame jFrame, final File f,final File jdkDir) {
		super(jFrame,  "tBench", false);
		final FormPanel form=new FormPanel(2);
		add(form, BorderLayout.CENTER);
		form.getFormLayout().addTextPane(
				"Compiles & Execute some code to benchmark it.\n"
				+"You can easily study the influence of the VM, the flags and the code itself.\n"
				+"Code is stored in "+tbenchDir
		);
		codeArea.setPreferredSize(new Dimension(400, 150));
		form.getFormLayout().addTitledSection("Code");
		{
			final JPanel p=new JPanel();
			JButton b=(JButton) SwingUtils.styleButton(new JButton("load"));
			p.add(b);
			b.addActionListener(new LoadButtonListener(this));
			b=(JButton) SwingUtils.styleButton(new JButton("save"));
			p.add(b);
			b.setToolTipText("saves the current code");
			b.addActionListener(new SaveButtonListener(this));
			form.getFormLayout().addSeparator();
			form.addComponent(p);
		}
		form.getFormLayout().addSeparator();
		form.addComponent(new JScrollPane(codeArea));
		SyntaxHighlighter.install(codeDocument, codeArea);
		// Default snippet, whose class name getClassName reads when the user runs or saves without
		// editing.
		codeArea.setText(
			"public class Bench {\n"
			+"  public static void main(String[] args) {\n"
			+"     System.out.println(\"Hello\");\n"
			+"   }\n"
			+"}"
		);

		form.getFormLayout().addTitledSection("Compilation");
		form.addLabel("javac exe");
		final Vector v=new Vector();
		if (f!=null) {
			v.add(f.getAbsolutePath());
		}
		javacCombo=new JComboBox(v);
		javacCombo.setEditable(true);
		form.addComponent(javacCombo);
		form.addLabel("args");
		form.addComponent(compilerArgsPanel(),true);
		form.getFormLayout().addTitledSection("Execution");
		form.addLabel("JVM (java exe)");
		final Vector v2=new Vector();
		if (jdkDir!=null) {
			v2.add(jdkDir.getAbsolutePath());
		}
		javaExeCombo=new JComboBox(v2);
		form.addComponent(javaExeCombo);
		javaExeCombo.setEditable(true);
		if (jdkDir!=null) {
			javaExeCombo.setSelectedItem(jdkDir.getAbsolutePath());
		}
		form.addLabel("VM args");
		form.addComponent(vmArgsPanel(),true);
		final JPanel north=new JPanel();
		add(north, BorderLayout.SOUTH);
		final JButton runBtn=new JButton("run", Icons.greenCircleIcon);
		north.add(runBtn);
		runBtn.addActionListener(new RunButtonListener(this));
		setSize(700,750);
		setLocationRelativeTo(null);
		setVisible(true);
	}
	/**
	 * Reads the name between "class " and the following space in the editor text. A result that is
	 * not a valid identifier throws a RuntimeException showing the text, and the save and run
	 * callers catch it and show an error box.
	 */
	final String getClassName() {
		final String content=codeDocument.getContentText();
		String className = TextUtil.substringBetween(content, "class ", " ");
		if (!DocumentUtils.isValidIdentifier(className,false)) throw new RuntimeException("Invalid java name <"+className+">");
		return className;
	}
	/**
	 * Shows the current arguments one per line in a modal editor and returns them joined with
	 * single spaces, or null when the editor is not confirmed. For example, editor text
	 * "-g\n-Xlint" comes back as "-g -Xlint".
	 */
	final String editArgsInDialog(final String original,final String title) {
		final StringBuilder b=new StringBuilder();
		final java.util.List<String> splitArguments = ProjectUtils.splitArguments(original,true);
		for (String item:splitArguments) {
			item = item.trim();
			// Each item starts with a newline; the trim on the whole text below removes the
			// leading one.
			b.append("\n"+item);
		}
		final JDialog dlg=new JDialog(this,title, true);
		dlg.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		final JTextArea area=new JTextArea(b.toString().trim(),8,42);
		dlg.add(SwingUtils.styleScrollPane(new JScrollPane(area)),BorderLayout.CENTER);
		final DialogButtonPanel p=new DialogButtonPanel(dlg,true,true,"Ok");
		dlg.add(p,BorderLayout.SOUTH);
		dlg.pack();
		dlg.setLocationRelativeTo(this);
		// The dialog is modal, so this call blocks until it closes and isConfirmed is settled.
		dlg.setVisible(true);
		if (!p.isConfirmed()) return null;
		// Every newline becomes a space, so blank lines turn into extra spaces between arguments.
		return area.getText().replace('\n', ' ');
	}
	/**
	 * Compiles src with javacExe in a fresh temp directory, checks that the class file was
	 * written, runs the class with javaExe, then reports the duration and the program output. Any
	 * failure along the way becomes a single error box.
	 */
	void compileAndRun(final File javacExe,final File javaExe,final String src) {
		try {
			final long compileStart = System.currentTimeMillis();
			final String className=getClassName();
			final File tmpDir;
			// The temp directory goes under the project root when a project is loaded and under
			// the user home otherwise. The millisecond timestamp gives each run its own folder.
			if (AppContext.isProjectLoaded()) {
				tmpDir=new File(AppContext.getProject().getRootDir(), "temp/compileTest_"+System.currentTimeMillis()+"/");
			} else {
				tmpDir=new File(System.getProperty("user.home"), ".tide/temp/compileTest_"+System.currentTimeMillis()+"/");
				System.out.println(""+tmpDir.getAbsolutePath());
			}
			tmpDir.mkdirs();
			final File srcFile=new File(tmpDir,className+".java");
			final File clsFile =new File(tmpDir, className+".class");
			// An old class file would pass the existence check below even after a failed compile,
			// so it is deleted first, and a failed delete aborts the run.
			if (clsFile.exists()) {
				if (!clsFile.delete())throw new RuntimeException("can't delete "+clsFile);
			}
			FileUtils.writeStringToFile(""+src, srcFile);
			String compilerOut="";
			{
				final List args=new ArrayList();
				args.add(javacExe.getAbsolutePath());
				final java.util.List<String> list = ProjectUtils.splitArguments(compilerArgsField.getText(), true);
				for (String s:list) {
					args.add(s);
				}
				// The bare file name works because javac runs with tmpDir as its working
				// directory; the compile is limited to one minute.
				args.add(className+".java");
				compilerOut=ProcessUtils.runCommand(args, tmpDir, TimeUnit.MINUTES.toMillis(1));
				System.out.println("Compiler> "+compilerOut);
			}
			// A written class file is the only success test; the compiler output is otherwise just
			// printed to standard out.
			if (!clsFile.exists()) {
				throw new RuntimeException("Compilation error: no class written"+"\nout>"+compilerOut);
			}
			{
				final List args=new ArrayList();
				args.add(javaExe.getAbsolutePath());
				final java.util.List<String> list = ProjectUtils.splitArguments(vmArgsField.getText(), true);
				for (String s:list) {
					args.add(s);
				}
				// Runs the class by its simple name from tmpDir, with a ten-minute limit. Its
				// output replaces compilerOut and is shown in the success message.
				args.add(className);
				compilerOut=ProcessUtils.runCommand(args, tmpDir, TimeUnit.MINUTES.toMillis(10));
			}
			// The duration covers writing, compiling and running together, measured from
			// compileStart.
			final String msg="Compile / Execute "+className+" successful, duration="+(System.currentTimeMillis()-compileStart)+" ms"
				+"\njavac: "+javacExe
				+"\njavaExe: "+javaExe
				+"\noutput: "+compilerOut;
			JOptionPane.showMessageDialog(null, msg, "tIDE compile & execute <"+className+">", JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			// Invalid class names, failed compiles and process errors all end up here, and the
			// error box shows the exception message.
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, "Can't compile and run: "+e.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
		}
	}
	/**
	 * Lists the stored .java snippets by name without the suffix, lets the user pick one in a
	 * combo, and replaces the editor contents with that file.
	 */
	final void loadCode() {
		final Vector names=new Vector();
		if (tbenchDir.exists()) {
			final File[] codeFiles=tbenchDir.listFiles(FileUtils.javaFilter);
			for (int i=0;i<codeFiles.length;i++) {
				names.add(TextUtil.removeAnySuffix(codeFiles[i].getName(), true, new String[]{".java"}));
			}
		} else {
			// A missing folder is created here; it is then empty, so the "no stored code" warning
			// below follows.
			final boolean dirOk=tbenchDir.mkdirs();
			if (!dirOk) System.out.println("Can't create "+tbenchDir);
		}
		if (names.isEmpty()) {
			JOptionPane.showMessageDialog(null, "no stored code", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		final JComboBox combo=new JComboBox(names);
		final String options="load file";
		final Object[] objArr=new Object[]{options,"cancel"};
		// The dialog returns 0 for "load file", 1 for "cancel", and a negative value when it is
		// closed.
		final int a = JOptionPane.showOptionDialog(
			this,
			combo,
			"Load Code",
			JOptionPane.DEFAULT_OPTION,
			JOptionPane.QUESTION_MESSAGE,
			null,
			objArr,
			options
		);
		// only the "load file" option loads; cancel and closing the dialog do nothing
		if (a!=0) {
			return;
		}
		// The selected name gets ".java" added back to rebuild the file path inside the bench
		// directory.
		final String name=""+combo.getSelectedItem();
		final File f=new File(tbenchDir, name+".java");
		try {
			codeDocument.replaceText(FileUtils.readFileText(f));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "Can't load file "+f, "Error",JOptionPane.ERROR_MESSAGE);
			e.printStackTrace();
		}
	}
	/**
	 * A three-column row in which the arguments field takes almost all the width (weights
	 * 100:1:1), followed by the square button that opens the line editor and the "?" button that
	 * lists javac options.
	 */
	private FormPanel compilerArgsPanel() {
		final FormPanel pan2=new FormPanel(3);
		pan2.getFormLayout().setWeights(new double[]{100,1,1});
		final JButton queryCompilerBtn=new JButton("?");
		queryCompilerBtn.setFocusPainted(false);
		compilerArgsField.setMinimumSize(compilerArgsField.getPreferredSize());
		pan2.addComponent(compilerArgsField,true);
		// Suggestions for the field come from the project settings, and only when a project is
		// loaded.
		if (AppContext.isProjectLoaded()) {
			SwingUtils.addSuggestionList(compilerArgsField, AppContext.getProject().getSettings().getStringList("compilerArgsField_known_items_"),false);
		}
		final JButton browseCompilerPopupButton = SwingUtils.createIconButton(Icons.squareBulletIcon);
		SwingUtils.compactButton(browseCompilerPopupButton, compilerArgsField);
		SwingUtils.compactButton(queryCompilerBtn, compilerArgsField);
		browseCompilerPopupButton.setFocusPainted(false);
		pan2.add(browseCompilerPopupButton);
		pan2.add(queryCompilerBtn);
		queryCompilerBtn.addActionListener(new CompilerHelpListener(this));
		browseCompilerPopupButton.addActionListener(new CompilerArgsListener(this));
		return pan2;
	}
	/**
	 * Same layout as compilerArgsPanel but for the VM arguments field, without suggestions. Its
	 * square button edits the VM arguments and "?" lists the java options.
	 */
	private FormPanel vmArgsPanel() {
		final FormPanel pan2=new FormPanel(3);
		pan2.getFormLayout().setWeights(new double[]{100,1,1});
		final JButton vmHelpBtn=new JButton("?");
		vmHelpBtn.setFocusPainted(false);
		vmArgsField.setMinimumSize(vmArgsField.getPreferredSize());
		pan2.addComponent(vmArgsField,true);
		final JButton compilerPopup = SwingUtils.createIconButton(Icons.squareBulletIcon);
		SwingUtils.compactButton(compilerPopup, vmArgsField);
		SwingUtils.compactButton(vmHelpBtn, vmArgsField);
		compilerPopup.setFocusPainted(false);
		pan2.add(compilerPopup);
		pan2.add(vmHelpBtn);
		vmHelpBtn.addActionListener(new VmHelpListener(this));
		compilerPopup.addActionListener(new VmArgsListener(this));
		return pan2;
	}
	/**
	 * Runs the selected javac twice, first with -help and then with -X, and shows both outputs in
	 * a read-only window with a fixed-width font. If a run fails, the error is appended after
	 * whatever output was already collected.
	 */
	final void showCompilerOptions() {
		final StringBuilder b=new StringBuilder();
		try {
			final File f=new File(""+javacCombo.getSelectedItem());
			final List args=new ArrayList();
			args.add(f.getAbsolutePath());
			args.add("-help");
			b.append(ProcessUtils.runCommand(args));
			b.append("\r\n"+"Nonstandard options"+"\r\n");
			// Swaps the -help argument for -X and keeps the executable path in slot 0.
			args.remove(args.size()-1);
			args.add("-X");
			b.append(ProcessUtils.runCommand(args));
		} catch (Exception e) {
			b.append("\r\nError: "+e.getMessage());
			e.printStackTrace();
		}
		final JDialog dlg=new JDialog(this, "Available compiler options",false);
		final JTextPane content=new JTextPane();
		content.setFont(AppContext.fixedFont);
		content.setText(b.toString().trim());
		dlg.add(SwingUtils.styleScrollPane(new JScrollPane(content)),BorderLayout.CENTER);
		content.setEditable(false);
		// Putting the caret at 0 keeps the view scrolled to the start of the text.
		content.setCaretPosition(0);
		dlg.setSize(800,600);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}
	/**
	 * Works like showCompilerOptions, but runs the selected java executable with -help only.
	 */
	final void showVmOptions() {
		final StringBuilder b=new StringBuilder();
		try {
			final File f=new File(""+javaExeCombo.getSelectedItem());
			final List args=new ArrayList();
			args.add(f.getAbsolutePath());
			args.add("-help");
			b.append(ProcessUtils.runCommand(args));
		} catch (Exception e) {
			b.append("\r\nError: "+e.getMessage());
			e.printStackTrace();
		}
		final JDialog dlg=new JDialog(this, "Available VM options",false);
		final JTextPane content=new JTextPane();
		content.setFont(AppContext.fixedFont);
		content.setText(b.toString().trim());
		dlg.add(SwingUtils.styleScrollPane(new JScrollPane(content)),BorderLayout.CENTER);
		content.setEditable(false);
		content.setCaretPosition(0);
		dlg.setSize(800,600);
		dlg.setLocationRelativeTo(this);
		dlg.setVisible(true);
	}
}
