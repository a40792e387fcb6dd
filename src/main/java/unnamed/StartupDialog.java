/*
 * Shows an undecorated, document-modal startup window where the user picks a known project, opens
 * or imports one, or starts a scratch project. The constructor builds the UI, shows the dialog and
 * blocks until a listener hides it, then writes the checkbox choices back to preferences and
 * AppContext. The helper listeners share state through package fields: dismissed, selectedFile,
 * importSource, importRequested and scratchRequested. Callers read these afterward through the
 * getters or the public fields. knownProjects, loaded from the recent store, feeds the
 * recent-project buttons, the quick-find popup and the filesystem scan, which appends new entries
 * and saves them. If the dialog closes still dismissed while updates are enabled, the process
 * exits.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.MenuKeyListener;

/** This dialog might be displayed on application startup, and it lets you either select a project or create a
new project.
*/
public final class StartupDialog extends JDialog
{
	/**
	 * Starts true, so every way of closing the dialog counts as a quit except an explicit accept.
	 * acceptSelection, chooseProject and filterProjects clear it.
	 */
	boolean dismissed = true;
	/**
	 * filterProjects reads the typed text from this field and shows the search popup beneath it.
	 */
	final JTextField quickFind = SwingUtils.createSearchField( "Quick find", true);
	/**
	 * Store that the known projects are read from; scanForProjects saves additions back to it.
	 */
	private final JdkSettings recentStore;

	public boolean projectChosen = false;
	/** use pressed on the import button */ boolean importRequested=false;
	/** user pressed the scrach button */
	public boolean scratchRequested = false;
	/** a project file is selected, or null.*/
	File selectedFile = null;
	/** the source of the project import */
	File importSource = null;
	File pendingFile = null;

	/**
	 * Untyped list of ProjectEntry objects; every read casts each element.
	 */
	final List knownProjects = new ArrayList();
	/**
	 * Set in the constructor and kept so that filterProjects can detach it from the popup before
	 * the dialog closes.
	 */
	MenuKeyListener menuKeyListener = null;

	/**
	 * One popup reused for every filter pass; filterProjects empties and refills it each time.
	 */
	final JPopupMenu searchPopup = new JPopupMenu();
	/**
	 * Its state is saved under the auto-update preference key each time the dialog closes.
	 */
	final JCheckBox autoUpdateBox = new JCheckBox( "Auto look for updates", false);
	final JButton lookForUpdateButton = new JButton( "Look For New Version...", new CircleIcon( 10, 10, true));
	/** label for status messages */
	final JLabel statusLabel = new JLabel("|");
	/**
	 * These three boxes are copied into AppContext flags once the dialog closes.
	 */
	private JCheckBox compactUiBox = new JCheckBox( "compact UI");
	private JCheckBox lowMemBox = new JCheckBox( "low mem mode");
	private JCheckBox oldToolsBox = new JCheckBox( "old tools", false);


public StartupDialog( final JFrame parent, final JdkSettings recentStore, boolean updatesEnabled)
{
	// DOCUMENT_MODAL makes setVisible(true) below block until the dialog is hidden, which lets the
	// code after it read the user's choices.
	super( parent, "tIDE startup", ModalityType.DOCUMENT_MODAL);
	this.recentStore = recentStore;

	Preferences prefs = Preferences.userRoot();
	// The boxes start from the current AppContext values, so closing without changes keeps those
	// values.
	this.compactUiBox.setSelected( AppContext.compactUi);
	this.compactUiBox.setToolTipText( "Check this if you have a small screen");
	this.compactUiBox.setOpaque( false);
	this.lowMemBox.setSelected( AppContext.lowMemory);
	this.lowMemBox.setToolTipText( "Check this only if you're running on very limited hardware");
	this.lowMemBox.setOpaque( false);

	JPanel panel = new JPanel(new BorderLayout());
	panel.setBorder( new LineBorder( Color.black, 1));
	setContentPane( panel);
	// setUndecorated must run before pack makes the dialog displayable; AWT rejects it afterward.
	setUndecorated( true);

	// The drag handle stands in for the missing title bar, and its cross button exits the process
	// through ExitListener2.
	JPanel drag = WindowPlacement.createDragHandle( this);
	drag.setLayout( new FlowLayout(FlowLayout.RIGHT, 0, 0));
	drag.setBackground( new Color(220, 220, 220));
	add( drag, BorderLayout.NORTH);
	JButton smallCross = SwingUtils.createIconButton( Icons.smallCrossIcon);
	drag.add( smallCross);
	smallCross.addActionListener( new ExitListener2( this));

	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

	setBackground( Color.white);
	getContentPane().setBackground( Color.white);
	try {
		// A loading failure is only printed, and the dialog then shows no recent-project buttons.
		knownProjects.addAll( new ProjectList( recentStore).getProjects());
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}

	JPanel linePanel = new JPanel();
	linePanel.setOpaque( false);
	linePanel.setBorder( new EmptyBorder(5,5,5,5));
	FormLayout fb = new FormLayout( 2, linePanel);
	add( linePanel, BorderLayout.CENTER);
	LogoPanel logoPanel = new LogoPanel();
	add( logoPanel, BorderLayout.EAST);
	logoPanel.setBackground( getBackground());
	Dimension dim = new Dimension(150,200);
	logoPanel.setMinimumSize( dim);
	logoPanel.setPreferredSize( dim);
	logoPanel.addMouseListener( new ContextMenuMouseListener( StartupDialog.this, logoPanel));

	JButton newProjectButton = new JButton( "Create New Project...", Icons.smallBulletIcon);
	fb.addComponent( newProjectButton); fb.addLabel( "");
	newProjectButton.addActionListener( new CancelProjectDialogAction( this));

	fb.addGroupPanel();

	JButton reloadProjectsButton = new JButton( "Open or Import ...", Icons.ringDotInactive);
	// Matched to the new-project button's preferred size so the stacked buttons line up.
	reloadProjectsButton.setPreferredSize( newProjectButton.getPreferredSize());
	fb.addComponent( reloadProjectsButton); fb.addLabel( "");
	reloadProjectsButton.addActionListener( new ReloadProjectsAction( this));
	reloadProjectsButton.setToolTipText( "<html><body>Imports an existing project from another IDE<p>"+
			"- NetBeans (.properties files)<br>- Eclipse (.classpath files)<br>- Ant build (build.xml files)<br>"+
			"- Or simply an existing java file from any project<br>&nbsp;&nbsp;the settings will then be guessed.");

	JPanel quickPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0,0));
	quickPanel.setOpaque(false);
	fb.addComponent( quickPanel); fb.addLabel("");
	this.quickFind.setColumns( 7);
	quickPanel.add( new JLabel("   "));
	quickPanel.add( quickFind);
	JButton projectListButton = new JButton( "...");
	projectListButton.setToolTipText( "Select from all known projects");
	SwingUtils.compactButton( projectListButton, quickFind);
	quickPanel.add( projectListButton);

	JButton browseButton = new JButton( Icons.tableIcon);
	browseButton.setToolTipText("Search recursively on the filesystem for tide projects");
	SwingUtils.compactButton( browseButton, quickFind);
	quickPanel.add( browseButton);
	browseButton.addActionListener( new BrowseProjectFolderAction(this));

	//recent projects:
	if (this.knownProjects.size() > 0)
	{
		// A horizontal row of recent-project buttons, shown only when at least one project is
		// known.
		JPanel recentPanel = new JPanel();
		recentPanel.setOpaque( false);
		recentPanel.setLayout( new BoxLayout( recentPanel, BoxLayout.X_AXIS));

		fb.startRow();
		fb.addComponent( recentPanel);
		for (Object o : this.knownProjects)
		{
			ProjectEntry p = (ProjectEntry) o;
			// The scratch project has its own button, so it is left out of this row.
			if (p.name.equals( "scratch_project")) continue;
			JButton b = SwingUtils.createIconTextButton( p.name, null);
			recentPanel.add( b);
			b.addActionListener( new OpenProjectAction( this, p));
			// Buttons are added until the row is wider than 170 pixels, and the button that
			// crosses the limit stays. Example: if the row measures 120 and then 190 pixels wide,
			// both buttons are kept and the loop stops.
			double width = recentPanel.getPreferredSize().getWidth();
			if (width > 170) break;
		}
	}

	//project list button:
	new DelayedClickFilter( 1000, projectListButton, new KnownProjectsButtonListener( this, projectListButton), true);

	//search key:
	this.quickFind.addKeyListener( new SearchKeyReleaseListener( this));
	// The handler is also stored in menuKeyListener so that filterProjects can remove it later.
	this.searchPopup.addMenuKeyListener( this.menuKeyListener = new QuickSearchKeyHandler( this));

	// The two nested ifs act as one condition: the update controls appear only when the jar is
	// present and updates are enabled.
	if (!JarLocator.isJarMissing())
	if (updatesEnabled)
	{
		fb.addGroupPanel();
		fb.addComponent( this.lookForUpdateButton); fb.addLabel( "");
		// The box starts from the stored preference, and its state is saved again after the dialog
		// closes.
		boolean autoload = prefs.getBoolean( "StartupDialog_autoLookForUpdate", false);
		this.autoUpdateBox.setSelected( autoload);
		SwingUtils.styleToggleButton( this.autoUpdateBox);
		this.autoUpdateBox.updateUI();
		fb.addComponent( this.autoUpdateBox);
		this.autoUpdateBox.setOpaque( false);
		fb.addLabel( "");
		fb.addComponent( this.statusLabel); fb.addLabel( "");
		this.lookForUpdateButton.addActionListener( UpdateActionFactory.createUpdateAction(this, true, false, null));
	}

	// Offered only when InstallTideDialog reports that the program is not installed.
	if (!InstallTideDialog.isInstalled())
	{
		JButton installButton = new JButton( "Install tIDE", Icons.tableIcon);
		installButton.setToolTipText( "<html>Installing tIDE has some advantages,<br>for example quick updates, offline mode and tRun");
		fb.addGroupPanel();
		fb.addComponent( installButton); fb.addLabel( "");
		installButton.addActionListener( new InstallTideListener( this));
	}

	JPanel southPanel = new JPanel( new FlowLayout( FlowLayout.RIGHT, 5,5));
	southPanel.setOpaque( false);
	add( southPanel, BorderLayout.SOUTH);

	JButton scratchButton = new JButton( "Scratch project", Icons.tableIcon);
	scratchButton.setToolTipText( "Creates an unnamed project useful to quickly test things");
	scratchButton.setPreferredSize( newProjectButton.getPreferredSize());
	scratchButton.addActionListener( new ScratchProjectListener( this));
	fb.addGroupPanel();
	fb.addComponent( scratchButton); fb.addLabel( "");

	SwingUtils.styleToggleButton( this.compactUiBox);
	SwingUtils.styleToggleButton( this.lowMemBox);
	SwingUtils.styleToggleButton( this.oldToolsBox);
	fb.addComponent( this.compactUiBox); fb.addLabel("");
	fb.addComponent( this.lowMemBox); fb.addLabel("");
	fb.addComponent( this.oldToolsBox);

	JButton newsButton = new JButton( "News   ");
	newsButton.setMargin( new Insets( 2, 7, 2, 7));
	newsButton.setBorder( null);
	newsButton.setForeground( Color.blue);
	newsButton.setContentAreaFilled( false);
	southPanel.add( Box.createHorizontalGlue());
	southPanel.add( newsButton);

	JButton utilitiesButton = new JButton( new TextIcon( "U", false, 14, 14, true));
	SwingUtils.styleButton( utilitiesButton);
	utilitiesButton.setToolTipText( "Some utilities");
	utilitiesButton.addActionListener( new UtilitiesMenuListener2( this, utilitiesButton));
	southPanel.add( utilitiesButton);
	newsButton.addActionListener( new NewsListener( this));

	// pack sizes the dialog while the status label still holds "|", so the label reserves a line
	// of height before it is cleared.
	this.pack();
	this.statusLabel.setText( "");
	setLocationRelativeTo( this);
	// Queued on the event thread; because the dialog is modal, it runs while the dialog is
	// showing.
	EventQueue.invokeLater( new FocusQuickFindRunnable( this));

	((JComponent) this.getContentPane()).registerKeyboardAction(
		new EscapeListener( this),
		"Escape", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
		JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
	);
	
    // Only where window opacity is supported does a background thread raise the dialog's opacity
    // after a short delay.
    if (SwingUtils.supportsOpacity( this))
    {
        new FadeInThread( this).start();
    }
	// The automatic check needs the jar present, the preference on and findJar to succeed, and
	// unlike the update controls it does not depend on updatesEnabled. It is queued, so it runs
	// once the modal dialog is up.
	if (!JarLocator.isJarMissing())
	if (prefs.getBoolean( "StartupDialog_autoLookForUpdate", false))
	{
		if (JarLocator.findJar() != null)
		{
			EventQueue.invokeLater( new UpdateCheckRunnable( this));
		}
	}
	// Blocks here until a listener hides the dialog.
	this.setVisible( true);
	// Saved on every close, including a quit.
	prefs.putBoolean( "StartupDialog_autoLookForUpdate", this.autoUpdateBox.isSelected());
	logoPanel.animate();
	AppContext.compactUi = this.compactUiBox.isSelected();
	AppContext.lowMemory = this.lowMemBox.isSelected();
	AppContext.oldTools = this.oldToolsBox.isSelected();

	// Still dismissed means no listener accepted a choice, for example after Escape. The process
	// ends only when updatesEnabled is true; otherwise the caller sees isDismissed() return true.
	if (dismissed) //will quit now
	{
		if (updatesEnabled)
		{
			System.exit( 0);
		}
	}
}


public boolean isDismissed() {return dismissed;}

public File getSelectedFile() {return selectedFile;}


/**
 * Marks the dialog as accepted. Listeners call this before hiding the dialog so the constructor's
 * quit check does not fire.
 */
void acceptSelection()
{
	this.dismissed = false;
}


/**
 * Searches up to depth 2 below rootFolder for '.tide' directories and resolves one project file
 * for each. It looks first inside the directory, then in its parent, and finally restores
 * lastProjectFile.cache under the parent folder's name. Files not already among the known projects
 * are appended, and the list is saved only when something was added. Any exception is printed and
 * ends the scan, leaving entries already appended in memory.
 */
final void scanForProjects( File rootFolder)
{
	try
	{
		FileScanner scanner = new FileScanner( rootFolder).withDepth( 2);
		List directories = scanner.findDirectories( ".tide");
		System.out.println( ""+directories.size() + " '.tide' folders found");
		final ProjectFileNameFilter nameFilter = new ProjectFileNameFilter( this);
		List projectFiles = new ArrayList();
		for (Object o : directories)
		{
			final File dir = (File) o;
			File[] lfiles = dir.listFiles( nameFilter);
			if (lfiles != null && lfiles.length > 0)
			{
				// When a folder holds several project files, only the first one listed is used.
				if (lfiles.length > 1) System.out.println(" ??? More than one project !");
				projectFiles.add( lfiles[ 0]);
			}
			else
			{
				// Fallback: the project file may sit beside the .tide folder, in its parent.
				File[] lfiles2 = dir.getParentFile().listFiles( nameFilter);
				if (lfiles2 != null && lfiles2.length > 0)
				{
					projectFiles.add( lfiles2[ 0]);
				}
				else
				{
					File cacheProjectFilePath = new File(dir, "lastProjectFile.cache");
					if (cacheProjectFilePath.exists())
					{
						String name = dir.getParentFile().getName();
						// Example: a cache in /work/demo/.tide is copied to
						// /work/demo/.tide/demo.tide_project, which is then used as the project
						// file.
						File file = new File( dir, name + ".tide_project");
						System.out.println("Restoring from cache copy: " + file);
						FileUtils.copyFile( cacheProjectFilePath, file);
						projectFiles.add( file);
					}
					else
					{
						System.out.println("##### No project file, no cache in " + dir);
					}
				}
			}
		}
		System.out.println( ""+projectFiles.size() + " project files found");
		List knownFiles = new ArrayList();
		for (Object o : this.knownProjects) {ProjectEntry entry = (ProjectEntry) o; knownFiles.add( entry.file);}
		int counter = 0;
		for (Object o : projectFiles)
		{
			File file = (File) o;
			// File.equals compares path names, so the same project reached through a different
			// path is added again.
			if (knownFiles.contains( file))
			{
				System.out.println("already present: "+file);
			}
			else //new entry
			{
				System.out.println("NEW "+file);
				counter++;
				// The entry is named with the full file name, extension included.
				String name = file.getName();
				ProjectEntry entry = new ProjectEntry( name, file);
				this.knownProjects.add( entry);
			}
		}
		if (counter > 0)
		{
			ProjectList.saveKnownProjects( knownProjects, recentStore); //save an updated list
		}
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
}

/** shows a filechooser and set the 'selectedFile'. */
final void chooseProject()
{
	// The chooser opens in the folder remembered from the last approved choice.
	Preferences prefs = Preferences.userRoot();
	JFileChooser fc = new JFileChooser( prefs.get( "StartupDialog_importBTRoot", ""));
	fc.setFileFilter( new ProjectFileChooserFilter( this));
	ChooserUtils.configure( fc);

	fc.setDialogTitle( "Open project OR import settings from an external project");
	int result = fc.showDialog( this, "Open Selected Project");
	// On cancel nothing changes and the dialog stays visible.
	if (result == JFileChooser.APPROVE_OPTION)
	{
		selectedFile = fc.getSelectedFile();
		String fileName = selectedFile.getName();  //without path
		// For a .java file the user chooses between finding its project and creating a new one,
		// and the third option exits.
		if (fileName.endsWith( ".java"))
		{
			String option_0 = "Search a project containing that file";
			Object[] options = new String[]{option_0, "Create a new project", "Cancel (Exit)"};
			int option = JOptionPane.showOptionDialog( this, "What now ?", "tIDE open choice",
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				options, option_0);
			if (option == 2) System.exit( 0);
			// YES_OPTION is 0, the first option. "Create a new project" skips this block, leaving
			// selectedFile as the java file and importSource unset.
			if (option == JOptionPane.YES_OPTION)
			{
				System.out.println("Searching project containing "+selectedFile);
				ProjectEntry p = ProjectList.findProject( this.recentStore, selectedFile);
				if (p == null)
				{
					int option2 = JOptionPane.showConfirmDialog( this, "Project not found. Create a new one ?", "Create a new project", JOptionPane.YES_NO_CANCEL_OPTION);
					// OK_OPTION equals YES_OPTION, so No, Cancel or closing the box exits the
					// process.
					if (option2 != JOptionPane.OK_OPTION) System.exit( 0);
					importSource = selectedFile;
				}
				else //project found
				{
					System.out.println( "project found: "+p);
					importSource = selectedFile;	
					// importSource keeps the java file while selectedFile switches to the project
					// file that was found.
					selectedFile = p.file; //replace the java file by the project file
				}
			}
		}
		// The remembered folder is that of the final selectedFile, which is the project file's
		// folder when a project was found.
		prefs.put( "StartupDialog_importBTRoot", selectedFile.getParent());
		dismissed = false;
		// Every approved choice, a plain project file included, is reported as an import request.
		importRequested = true;
		this.setVisible( false);
	}
	System.out.println("startup dialog done.");
}


/**
 * Rebuilds the quick-find popup from the projects whose names contain the typed text, ignoring
 * case. A single match whose name equals the text is accepted at once, and the dialog fades out.
 * Otherwise 1 to 19 matches are listed with an exact match moved to the top, and the popup opens
 * under the field; 0 matches, or 20 and more, leave it hidden.
 */
final void filterProjects()
{
	String text = this.quickFind.getText().toLowerCase().trim();
	List filtered = new ArrayList();
	for (Object o : knownProjects)
	{
		ProjectEntry e = (ProjectEntry) o;
		if (e.name.toLowerCase().contains( text))
		{
			filtered.add( e);
		}
	}
	searchPopup.setVisible( false);
	searchPopup.removeAll();
	// Example: if typing "demo" matches only "Demo", that project is opened at once; if it matches
	// both "demo" and "demo2", the popup appears instead.
	if (filtered.size() == 1 && ((ProjectEntry) filtered.get( 0)).name.equalsIgnoreCase( text)) //accept
	{
		selectedFile = ((ProjectEntry) filtered.get( 0)).file;
		//remove keylistener:
		searchPopup.removeMenuKeyListener( this.menuKeyListener);
		acceptSelection();
		SwingUtils.fadeOutAndDispose( this);
		return;
	}
	// Larger result sets show nothing until further typing narrows them below 20.
	if (filtered.size() > 0 && filtered.size() < 20)
	{
		JMenuItem firstMenu = null;
		for (Object o : filtered)
		{
			ProjectEntry e = (ProjectEntry) o;
			JMenuItem menuItem = new JMenuItem( e.name);
			menuItem.setToolTipText( ""+e.file);
			if (firstMenu == null) firstMenu = menuItem;
			// The exact match goes to index 0, with a separator at index 1 when there are other
			// entries. Items added earlier move below the separator, and later ones are appended
			// after them.
			if (e.name.equalsIgnoreCase( text)) //move up
			{
				firstMenu = menuItem;
				searchPopup.add( menuItem, 0);
				if (filtered.size() > 1) searchPopup.add( new JSeparator(), 1);
			}
			else
			{
				searchPopup.add( menuItem);
			}
			menuItem.addActionListener( new SelectProjectAction( this, e));
		}
		if (firstMenu != null)
		{
			searchPopup.setSelected( firstMenu);
			// A lone entry is also armed, so it shows as the active choice.
			if (filtered.size() == 1) firstMenu.setArmed( true);
		}
		
		searchPopup.show( this.quickFind, 0, this.quickFind.getHeight());
		// Focus moves to the popup so that its menu key handler receives the following keystrokes.
		searchPopup.requestFocus();
	}
}


}
