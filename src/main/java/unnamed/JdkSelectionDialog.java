package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Modal dialog: the constructor shows it and returns only after it is closed, so getSelectedHome
 * can be read right after construction.
 */
public final class JdkSelectionDialog extends JDialog {
	final FilePathField homeChooser;
	private final DialogButtonPanel okButton = new DialogButtonPanel(this, true, true, "Ok");

	public JdkSelectionDialog(JFrame parent, String title) {
		// The title argument is shown as the text at the top of the form; the window title is
		// always "JDK Selection".
		super(parent, "JDK Selection", true);
		add(okButton, BorderLayout.SOUTH);

		JPanel content = new JPanel();
		add(content, BorderLayout.CENTER);
		FormLayout layout = new FormLayout(2, content);
		content.setBorder(new EmptyBorder(5, 2, 2, 2));
		layout.addTextPane(title);
		layout.addGroupPanel();

		layout.addLabel("JDK home");
		String javaHome = System.getenv("JAVA_HOME");

		// JAVA_HOME wins; otherwise the running JVM's java.home, or an empty path if neither is
		// set.
		if ( javaHome==null || javaHome.isEmpty() ) {
			javaHome = System.getProperty("java.home", "");
		}
		File defHome = new File(javaHome);

		List<File> jdkHomes = new ArrayList<File>();
		// With a project open, a non-empty stored JDK list overrides the project's own Java home.
		if ( AppContext.isProjectOpen() ) {
			jdkHomes =
					Settings.getGlobalProperties().getFileList("JDK_paths", "", true);
			ProjectSettings project = AppContext.getProject();
			if ( project.getJavaHome() != null ) {
				defHome = project.getJavaHome();
			}
			if ( jdkHomes.size() > 0 ) {
				defHome = findBestJdk(jdkHomes, false);
				System.out.println("taked best=" + defHome + " from " + jdkHomes.size());
			}
		}
		System.out.println("def home: " + defHome);
		homeChooser = new FilePathField(defHome, false, "Select the Java development kit home directory (where /bin is)", 1);

		// Sorted ascending, then reversed, so the highest version key is offered first.
		List<File> predefPaths = sortJdkHomes(jdkHomes, true);
		Collections.reverse(predefPaths);
		homeChooser.setPredefinedPaths(predefPaths);
		layout.addComponentRow(homeChooser, true);
		homeChooser.setPredefinedPaths(FileFilters.getJdkPaths(false));
		homeChooser.activate();
		homeChooser.getFile().getAbsolutePath();

		layout.addGroupPanel();
		layout.addLabel("Options");
		JPanel presetPanel = FileFilters.createInstallPanel(null, homeChooser);
		layout.addComponent(presetPanel);


		layout.addLabel("");
		JButton searchButton = new JButton("Search installed JDKs");
		SwingUtils.styleButton(searchButton);
		layout.addComponent(searchButton);
		searchButton.addActionListener(new SearchButtonListener2(this));

		setMinimumSize(new Dimension(300, 100));
		pack();
		setLocationRelativeTo(parent);
		setVisible(true);
	}



	/**
	 * Null when the dialog was cancelled.
	 */
	public File getSelectedHome() {
		if ( okButton.isCancelled() ) {
			return null;
		}
		return homeChooser.getFile();
	}


	/**
	 * Returns the entry with the highest version key. Returns null only for an empty list.
	 */
	public static File findBestJdk(List<File> jdkHomes, boolean eaAllowed) {
		List<File> sorted = sortJdkHomes(jdkHomes, eaAllowed);
		if ( sorted.isEmpty() ) {
			if ( jdkHomes.isEmpty() ) {
				return null;
			}
			return jdkHomes.get(jdkHomes.size() -1);
		}
		return sorted.get(sorted.size() -1);
	}


	public static List<File> sortJdkHomes(List<File> paths, boolean eaAllowed) {
		TreeMap<String, File> vm = new TreeMap<String, File>();
		for(File path : paths) {
			String p = path.getName();
			if ( !eaAllowed ) {
				// Only a match after the first character excludes the name.
				if ( p.indexOf("_ea")>0 || p.indexOf("_b")>0 ) {
					continue;
				}
			}
			int ix = p.indexOf("1.");
			if ( ix<0 ) {
				vm.put("1.0.0.0"+p, path);
			} else {
				vm.put(p.substring(ix), path);
			}
		}
		if ( vm.isEmpty() ) {
			if ( paths.isEmpty() ) {
				return new ArrayList<File>();
			}
			return Arrays.asList(paths.get(paths.size()-1));
		}
		return new ArrayList<File>(vm.values());
	}
}
