/*
 * Runs svn command-line operations on a project file or folder and builds the menu whose actions
 * call them. Each method that builds a command first makes the target's path relative to the
 * configured source folder. It then lists the svn executable and arguments, adds login options
 * through `addCredentials`, and runs the command in the source folder with `passwordInput` as its
 * input. The output goes to the console document, except in `addFile`, which returns it to `add`.
 * Both credential helpers read the same password setting, so the stdin option and the piped
 * password line come together.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public final class SvnCommands
{

    /**
     * For a directory, the entries of every directory that collectDirectories finds are added.
     * Only lines with some output after trimming are logged. For a single file, the output is
     * logged even when it is empty.
     */
    static void add( final File projectOrFile ) throws IOException, InterruptedException
    {
        ConsoleDocument consoleLog = AppContext.getConsole().document;
        if( projectOrFile.isDirectory() )
        {
            consoleLog.appendLine( "SVN add (recurse) " + projectOrFile.getName() + ":" );
            java.util.List<File> foundDirectories = new java.util.ArrayList<File>();
            // Each folder found gets its own `addFile` call, so a tree with many folders starts
            // one svn process per non-empty folder.
            FileUtils.collectDirectories( projectOrFile, foundDirectories, true );
            for( File dir : foundDirectories )
            {
                String result = addFile( dir ).trim();

                if( result.length() > 0 )
                    consoleLog.appendLine( result );
            }
        }
        else
        {
            String result = addFile( projectOrFile );
            consoleLog.appendLine( "SVN add " + projectOrFile.getName() + ":\n" + result );
        }
    }

    static void commit( final File projectOrFile, final String unvalidatedComment ) throws IOException, InterruptedException
    {
        // A null comment opens an input dialog. Cancelling returns null and ends the method before
        // svn runs, while an empty string is passed on as an empty message.
        String comment = unvalidatedComment;
        if( comment == null )
        {
            comment = JOptionPane.showInputDialog( "Please enter a comment for the SVN commit:" );
            if( comment == null )
                return;
        }
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        // Cuts the source folder's slash path off the front of the target's path. For example,
        // source /work/src (9 characters) and file /work/src/app/Main.java leave /app/Main.java.
        // The target must lie inside the source folder, and a path shorter than the source path
        // makes substring throw. Every command method repeats this step.
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "commit" );
        command.add( fileName );
        command.add( "-m" );
        // The comment is passed as a single list element.
        command.add( comment );
        // `--no-unlock` keeps any locks held on the committed files after the commit instead of
        // releasing them.
        command.add( "--no-unlock" );

        // Only commit, lock and unlock pass `--non-interactive`. Here svn reports an error instead
        // of waiting for an answer, since its input carries at most the password line.
        command.add( "--non-interactive" );
        addCredentials( command );

        // The source folder is the working directory, which is what lets the relative path
        // resolve. The whole output is logged under one header line.
        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN commit " + fileName + ":\n" + result );
    }

    static void status( final File projectOrFile, boolean verbose ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "status" );
        command.add( fileName );
        // The verbose form lists every item. Otherwise `-q` is passed, which leaves unversioned
        // files out of the listing.
        if( verbose )
            command.add( "--verbose" );
        else
            command.add( "-q" );

        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN status " + fileName + ":\n" + result );
    }

    static void log( File projectOrFile, boolean verbose ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "log" );
        command.add( fileName );
        // Without `verbose` no option is added here, unlike `status`, which then passes `-q`.
        if( verbose )
            command.add( "--verbose" );

        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN log " + fileName + ":\n" + result );
    }

    static void info( File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "info" );
        command.add( fileName );

        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN info " + fileName + ":\n" + result );
    }

    static void revert( File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "revert" );
        command.add( fileName );

        addCredentials( command );
        // Folders are reverted with `--recursive`, while a single file is reverted with no depth
        // option.
        if( projectOrFile.isDirectory() )
        {
            command.add( "--recursive" );
        }

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN revert " + fileName + ":\n" + result );
    }

    static void lock( File projectOrFile, boolean force, String comment ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "lock" );
        command.add( fileName );

        addCredentials( command );
        command.add( "--non-interactive" );
        // `force` adds `--force`. The `-m` option is passed only for a non-null comment, so an
        // empty string still sends an empty message.
        if( force )
            command.add( "--force" );
        if( comment != null )
        {
            command.add( "-m" );
            command.add( comment );
        }

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN lock " + fileName + ":\n" + result );
    }

    static void unlock( File projectOrFile, boolean force ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "unlock" );
        command.add( fileName );

        addCredentials( command );
        command.add( "--non-interactive" );
        // `force` adds `--force`, the same way as in `lock`.
        if( force )
            command.add( "--force" );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN unlock " + fileName + ":\n" + result );
    }

    static void cleanup( File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "cleanup" );
        command.add( fileName );

        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN cleanup " + fileName + ":\n" + result );
    }

    static void update( File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "update" );
        command.add( fileName );

        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN update " + fileName + ":\n" + result );
    }

    /**
     * Runs `svn add` for one file, or for every entry of one folder, and hands back the raw
     * output.
     */
    static String addFile( final File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "add" );
        // A directory gives each of its entries (what "dir/*.*" stands for), so the command covers
        // its entries rather than the directory name itself.
        if( projectOrFile.isDirectory() )
        {
            String[] entries = projectOrFile.list();
            // An empty folder returns an empty string without starting svn, and `add` then logs
            // nothing for it.
            if( entries.length == 0 )
                return "";
            for( String entry : entries )
                command.add( fileName + entry );
        }
        else
            command.add( fileName );
        // `-q` asks svn for minimal output, so a successful add usually returns little or nothing
        // to log.
        command.add( "-q" );
        addCredentials( command );

        // The output is returned rather than logged, so the caller decides what reaches the
        // console.
        return ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
    }

    static void delete( File projectOrFile ) throws IOException, InterruptedException
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        File srcFolder = settings.getSourceDir();
        String srcPath = FileUtils.toSlashPath( srcFolder );
        String fileName = FileUtils.toSlashPath( projectOrFile );
        fileName = fileName.substring( srcPath.length() );

        java.util.List<String> command = new ArrayList<String>();
        command.add( "" + executableFile( "svn" ) );
        command.add( "delete" );
        // As in `addFile`, a folder contributes its entries rather than its own path, each joined
        // to the relative path with no separator.
        if( projectOrFile.isDirectory() )
            for( String entry : projectOrFile.list() )
                command.add( fileName + entry );
        else
            command.add( fileName );
        addCredentials( command );

        String result = ProcessUtils.runCommand( command, srcFolder, passwordInput(), 15000, false );
        AppContext.getConsole().document.appendLine( "SVN delete " + fileName + ":\n" + result );
    }


    /**
     * Adds `--username` only for a non-empty user name and `--password-from-stdin` only for a
     * non-empty password. With neither setting filled, the list is left unchanged.
     */
    static void addCredentials( final java.util.List<String> command )
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        String username = settings.getSetting( "Subversion_username", "" );
        if( username.length() > 0 )
        {
            command.add( "--username" );
            command.add( username );
        }
        // The password itself goes to svn's input (see passwordInput), out of the command line
        // that other users see.
        String password = settings.getSetting( "Subversion_password", "" );
        if( password.length() > 0 )
        {
            command.add( "--password-from-stdin" );
        }
    }

    /**
     * The input for --password-from-stdin: the password as one line, or null when none is set.
     */
    static java.util.List<String> passwordInput()
    {
        String password = AppContext.getProjectSettings().getSetting( "Subversion_password", "" );
        // The trailing newline ends the single line of input that carries the password to svn.
        return password.length() > 0 ? java.util.Collections.singletonList( password + "\n" ) : null;
    }

    public static File executableFile( final String executable )
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        // Windows gets the .exe suffix, and both forms sit under bin of the Subversion_path
        // setting. For example, a setting of /opt/svn gives /opt/svn/bin/svn elsewhere. The same
        // default folder applies on every platform.
        if( DesktopUtils.isWindows() )
            return new File( settings.getSetting( "Subversion_path", "c:/program files/Subversion" ), "bin/" + executable + ".exe" );
        else
            return new File( settings.getSetting( "Subversion_path", "c:/program files/Subversion" ), "bin/" + executable );
    }

    public static boolean isConfigured()
    {
        ProjectSettings settings = AppContext.getProjectSettings();
        // Counts as configured only when the repository path is non-blank and the install folder
        // exists. The executable inside that folder is not checked.
        if( settings.getSetting( "Subversion_repositoryPath", "" ).trim().length() == 0 )
            return false;

        File path = new File( settings.getSetting( "Subversion_path", "c:/program files/Subversion" ) );
        return path.exists();
    }

    /**
     * Refreshes the sources panel first, then reloads the file from disk if it changed, all on the
     * caller's thread.
     */
    static void refreshAfterCommit( final SourceFile projectOrFile )
    {
        AppContext.getMainWindow().refreshSources();
        projectOrFile.reloadIfChanged();
    }

    static void runRefresh( final SourceFile projectOrFile )
    {
        // The same refresh work as `refreshAfterCommit`, wrapped as `RefreshRunnable2` and handed
        // to `EdtRunnable.runOnEdt` instead of being run directly.
        Runnable runnable = new RefreshRunnable2( projectOrFile );
        EdtRunnable.runOnEdt( runnable );
    }

    public static JMenu createMenu( final SourceFile projectOrFile )
    {
        JMenu svnMenu = new JMenu( "Version Management (SVN)" );
        svnMenu.setToolTipText( "Tip: press Ctrl to see only the SVN popup menu" );

        // Without configuration the menu holds only an item that opens the setup action plus a
        // remark, and no svn command is offered.
        if( !isConfigured() )
        {
            JMenuItem notConfigured = new JMenuItem( "SVN is not configured. (Click to configure)" );
            svnMenu.add( notConfigured );
            notConfigured.addActionListener( new ConfigureSvnAction() );

            svnMenu.add( "<html><b>Remark:</b> CSS, VSS, SVN, Mercurial can also be run from outside.<br>" +
                         "For example with Tortoise SVN.<br>Just use tIDE's rescan menuitem <b>(F5)</b>." );
            return svnMenu;
        }

        // Each item gets its own action object bound to the same file. Separators split the items
        // into sync, locking, pending changes, commit, reports and cleanup groups.
        JMenuItem addAndCommit = new JMenuItem( "add & commit  (sends new data to server)", Icons.rightArrowBlue );
        addAndCommit.setToolTipText( "Hold Shift to use an empty comment" );
        svnMenu.add( addAndCommit );
        addAndCommit.addActionListener( new AddAndCommitAction( projectOrFile ) );

        JMenuItem update = new JMenuItem( "update  (reads the new data from server)", Icons.downArrowIcon );
        svnMenu.add( update );
        update.addActionListener( new UpdateAction( projectOrFile ) );

        svnMenu.addSeparator();
        JMenuItem lock = new JMenuItem( "get lock (disallow other editors)", Icons.resizeIconRight );
        lock.setToolTipText( "One has to set recursively svn:needs-lock on a branch to enforce working with locks. Press Shift to enforce." );
        svnMenu.add( lock );
        lock.addActionListener( new LockAction( projectOrFile ) );

        JMenuItem unlock = new JMenuItem( "unlock", Icons.resizeIconLeft );
        svnMenu.add( unlock );
        unlock.addActionListener( new UnlockAction( projectOrFile ) );

        svnMenu.addSeparator();
        JMenuItem addFile = new JMenuItem( "add new files to cvs (must be commited)", Icons.smallBulletIcon );
        svnMenu.add( addFile );
        addFile.addActionListener( new AddAction( projectOrFile ) );

        JMenuItem deleteFile = new JMenuItem( "delete (must be commited)", Icons.smallCrossIcon );
        svnMenu.add( deleteFile );
        deleteFile.addActionListener( new DeleteAction( projectOrFile ) );

        JMenuItem revertFile = new JMenuItem( "revert (cancels local modifications, must be commited)", Icons.leftArrowBlue );
        svnMenu.add( revertFile );
        revertFile.addActionListener( new RevertAction( projectOrFile ) );

        JMenuItem commit = new JMenuItem( "commit (perform pending changes, sends data to server)", Icons.rightArrowBlue );
        commit.setToolTipText( "Hold Shift to use an empty comment" );
        svnMenu.addSeparator();
        svnMenu.add( commit );
        commit.addActionListener( new CommitAction( projectOrFile ) );

        JMenuItem status = new JMenuItem( "status (shows only changed files)", Icons.helpIcon( 16, true ) );

        svnMenu.addSeparator();
        svnMenu.add( status );
        status.addActionListener( new StatusAction( projectOrFile ) );

        JMenuItem detailledStatus = new JMenuItem( "detailled status (shows all files)" );
        svnMenu.add( detailledStatus );
        detailledStatus.addActionListener( new DetailedStatusAction( projectOrFile ) );

        JMenuItem detailledLog = new JMenuItem( "detailled revisions log", Icons.greenTileIcon );
        svnMenu.add( detailledLog );
        detailledLog.addActionListener( new LogAction( projectOrFile ) );

        JMenuItem detailledInfo = new JMenuItem( "detailled repository info" );
        svnMenu.add( detailledInfo );
        detailledInfo.addActionListener( new InfoAction( projectOrFile ) );

        JMenuItem cleanup = new JMenuItem( "cleanup" );
        svnMenu.addSeparator();
        svnMenu.add( cleanup );
        cleanup.addActionListener( new CleanupAction( projectOrFile ) );

        return svnMenu;
    }
}
