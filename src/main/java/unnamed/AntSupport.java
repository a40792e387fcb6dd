/*
 * Runs Ant build scripts as external processes and provides the Swing dialogs for picking and
 * storing them. launchAnt builds an ant command line from ANT_HOME and starts it in the script's
 * folder, with output sent to the application console. parseTargets reads an Ant XML file with SAX
 * into a list of Prerequisite entries, which chooseTargets shows in a modal table for ticking.
 * showAntFilesDialog keeps eight script and target pairs in project settings and wires each row to
 * ChooseTargetsListener and ExecuteAntListener, which call back into these static methods.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public final class AntSupport {

	//-------------------------------------------------------
	//Execute an ant scripts with possibly multiple targets
	//-------------------------------------------------------

	public static Process launchAnt(File antScript, String... targets) {
		try {
			AppContext.getWorkspace().setBusy(true);
			ConsoleDocument log = AppContext.getConsole().document;
			log.logLine("ANT launch of "+antScript);
			log.appendLine("Targets: "+Arrays.asList(targets)+"\n");

			// A missing variable and a path that does not exist both end in the same exception,
			// which the catch below passes on unchecked.
			String antHome = System.getenv("ANT_HOME");
			if (antHome == null) throw new Exception("No ANT_HOME found");
			File ant = new File(antHome);
			if (!ant.exists()) throw new Exception("No ANT_HOME found");
			// On Windows the launcher is bin/ant.bat under ANT_HOME, elsewhere bin/ant.
			File executable = new File(ant, "/bin/ant"+(DesktopUtils.isWindows()?".bat":""));

			ArrayList<String> args = new ArrayList<String>();
			args.add(executable+"");
			args.add("-f");
			// Only the script's file name follows -f, because the process is started with the
			// script's parent folder as its working directory.
			args.add(antScript.getName());
			for (String t:targets) {
				// Targets are trimmed because callers split a comma list, so "clean, jar" arrives
				// as "clean" and " jar" and is passed on as clean and jar.
				args.add(t.trim());
			}
			return ProcessUtils.startProcess(args, antScript.getParentFile(), "ANT "+antScript, log.createWriter(false), log.createWriter(true));
		} catch (Throwable t) {
			// rethrow lets checked exceptions leave a method that declares none, and the leading
			// throw tells the compiler the method cannot fall through.
			throw rethrow(t);
		}
	}


	//-------------------------------------------------------
	// parse ant script and choose targets
	//-------------------------------------------------------

	public static List parseTargets(File antScript)
			throws IOException, SAXException {

		// Filled by the SAX handler during parse, with one Prerequisite per target element that
		// has a name, in document order.
		ArrayList _targets = new ArrayList();
		XMLReader xr = XMLReaderFactory.createXMLReader();
		TargetXmlHandler handler = new TargetXmlHandler(_targets);
		xr.setContentHandler(handler);
		xr.setErrorHandler(handler);
		FileInputStream in = new FileInputStream(antScript);
		try {
			xr.parse(new InputSource(in));
		} finally {
			in.close();
		}
		return _targets;
	}
	public static List chooseTargets(File antScript, Window owner)
			throws IOException, SAXException {

		List _targets = parseTargets(antScript);
		// The table model wraps the same list that is scanned for enabled entries after the dialog
		// closes.
		ListTableModel2 model = new ListTableModel2(_targets, 4);
		model.setColumnNames(new String[] {"Exec", "Name", "Description", "Conditions" });
		model.setEditableColumns(new int[] {0 });
		model.setColumnWidths(2, 12, 20, 3);

		// The row mapper sits between the model and the table and is also handed to the filter
		// panel at the top.
		RowMapper mapper = new RowMapper(model, -1, false);

		JTable table = new JTable(mapper);
		mapper.bindTable(table);

		JDialog dialog = new JDialog(owner, "Choose the ant targets to execute", Dialog.ModalityType.APPLICATION_MODAL);
		dialog.add(new JScrollPane(table), BorderLayout.CENTER);
		DialogButtonPanel dbp = new DialogButtonPanel(dialog, true, true, "Ok");
		dialog.add(dbp, BorderLayout.SOUTH);
		dialog.add(new FilterPanel("Filter: ", null, mapper), BorderLayout.NORTH);

		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		// The dialog is application modal, so this call blocks until it is closed.
		dialog.setVisible(true);

		// Cancelling returns null rather than an empty list, so callers must tell the two apart.
		if (dbp.isCancelled()) return null;
		List res = new ArrayList();
		// The enabled targets are returned in file order.
		for (Prerequisite t : (List<Prerequisite>)_targets) {
			if (t.enabled) res.add(t);
		}
		return res;
	}


	//-------------------------------------------------------
	// gui for ant script management
	//-------------------------------------------------------

	public static void showAntFilesDialog(final ProjectSettings projectSettings) {
		final JDialog antDialog = new JDialog(AppContext.getMainWindow(), "Ant build files overview", Dialog.ModalityType.APPLICATION_MODAL);
		antDialog.add(SwingUtils.createMessageText("A *free* place to put refs to any useful ant scripts and execute them.", new JComponent[0]) , BorderLayout.NORTH);

		JPanel antMain = new JPanel();
		FormLayout antlayout = new FormLayout(6, antMain);
		antDialog.add(new JScrollPane(antMain), BorderLayout.CENTER);

		// The six weights line up with the six header labels, and the two weight-10 columns, Ant
		// File and Targets to execute, take almost all extra width.
		antlayout.setWeights(new double[] {0.1, 0.1, 10, 0.1, 10, 0.1});
		antlayout.addLabel("");
		antlayout.addLabel("");
		antlayout.addLabel("Ant File");
		antlayout.addLabel("");
		antlayout.addLabel("Targets to execute");
		antlayout.addLabel("");

		final List<JTextField> targetListFields = new ArrayList<JTextField>();
		final List<FilePathField> antFileFields = new ArrayList<FilePathField>();
		// Number of script rows; rows are numbered from 1, and the settings keys ant_dialog_path_N
		// and ant_dialog_targets_N use the same number.
		int antLen = 8;

		for (int i=1; i<1+antLen; i++) {
			antlayout.addLabel(""+i);
			antlayout.addLabel(" ");
			// An empty default is used when no setting exists for this row yet.
			final FilePathField path = new FilePathField(projectSettings.getSetting("ant_dialog_path_"+i, ""), false, "Choose an ant file", 0);
			antFileFields.add(path);
			path.activate();
			path.setMaximumSize(new Dimension(300, 30));
			antlayout.addComponentRow(path, true);

			JTextField targets = new JTextField(projectSettings.getSetting("ant_dialog_targets_"+i, ""), 18);
			targetListFields.add(targets);
			JButton chooser = (JButton) SwingUtils.styleButton((AbstractButton) new JButton("..."));
			chooser.setToolTipText("choose targets");
			antlayout.addComponent(chooser);
			antlayout.addComponentRow(targets, true);
			// Each listener gets this row's own path and target fields, so each button acts only
			// on its own row.
			chooser.addActionListener(new ChooseTargetsListener(path, antDialog, targets));

			JButton exec = SwingUtils.createIconButton(Icons.flagIcon(16, 16));
			exec.setToolTipText("Execute");
			antlayout.addComponent(exec);
			exec.addActionListener(new ExecuteAntListener(path, targets, antDialog));
		}
		antDialog.setSize(800, 400);
		antDialog.setLocationRelativeTo(AppContext.getMainWindow());
		WindowPlacement.keepWithin(AppContext.getMainWindow(), antDialog);

		DialogButtonPanel pnl = new DialogButtonPanel(antDialog, true, true, "Ok");
		antDialog.add(pnl, BorderLayout.SOUTH);

		// The dialog is modal, so execution waits here until it closes.
		antDialog.setVisible(true);
		// Cancelling discards every edit; only OK writes all eight rows back to the project
		// settings.
		if (pnl.isCancelled()) return;

		for (int i=1; i<1+antLen; i++) {
			// Both lists were filled in row order, so index i-1 holds row i.
			projectSettings.setSetting("ant_dialog_targets_"+i, targetListFields.get(i-1).getText());
			projectSettings.setSetting("ant_dialog_path_"+i, antFileFields.get(i-1).getPathField().getText());
		}
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// T is erased, so the cast does nothing at run time and the original throwable, checked or
		// not, is thrown unchanged; no RuntimeException is ever returned.
		throw (T) thrown;
	}

}
