/*
 * Restores project source files from a backup zip archive. The constructor decrypts an encrypted
 * archive into a temporary file if needed, then a RestoreThread runs explore off the event thread.
 * explore compares every archive entry with the project's source folder and sorts it into one of
 * four cases: newer in archive, not on disk, same dates, or newer on disk. It then queues a
 * RestoreTask that opens the modal restoration dialog through showRestoreDialog, and marked
 * entries are handed to an UnpackThread. explore sets archive, archivePath and archiveIsEncrypted,
 * and closeArchive reads them; the failure and cancel paths of explore and showRestoreDialog call
 * closeArchive.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * implements the backup restoration
 */
public final class BackupRestore
{
  // the settings of this project
  final ProjectSettings settings = AppContext.getProjectSettings();
  /**
   * Reader opened by explore and closed by closeArchive; it stays null if explore is never
   * reached.
   */
  private ArchiveReader archive = null;
  /**
   * Absolute path of the archive that explore read; when archiveIsEncrypted is set, this is the
   * temporary decrypted copy.
   */
  private String archivePath = null;
  /**
   * True only when the constructor decrypted into a temporary file; closeArchive then passes that
   * file to CryptoUtil.wipeFile.
   */
  private boolean archiveIsEncrypted = false;


  /**
   * decrypts the archive if needed, then explores it in a separate thread.
   */
  public BackupRestore (JFrame parent, File zipFile, Charset resetEncoding, Charset resetFallbackEncoding)
  {
    // Becomes true after a successful decryption and is passed through the thread to explore,
    // which copies it into archiveIsEncrypted.
    boolean fileIsExtracted = false;

    // remember for the next run
    AppContext.getProjectSettings().setSetting("Backup_restore_folder", zipFile.getParent ());

    // check if it was encrypted
    KeySignature ti = null;

    // Any failure reading the header is swallowed and leaves ti null, so the archive is then
    // opened directly as unencrypted.
    try
      { ti = ArchiveCrypto.readArchiveInfo (zipFile);
      }
    catch (Exception ex)
      {
      }

    // A non-null signature means the archive is encrypted and needs a passphrase.
    if (ti != null)
      {
      try
        {
        // The dialog is modal, so the next line runs only after the user closes it.
        PassphraseDialog dlg = new PassphraseDialog (AppContext.getMainFrame (), "Passphrase dialog", true, ti, "Enter the passphrase to decipher " + zipFile.getName ());

        if (!dlg.isConfirmed ())
          return;

        // A null key ends the restore silently, before any temporary file exists.
        if (dlg.deriveKey () == null)
          return;

        // The plaintext goes to a temporary file named after the archive; deleteOnExit covers runs
        // where closeArchive is never called.
        File f = File.createTempFile (zipFile.getName (), ".temp.zip");
        f.deleteOnExit ();

        ArchiveCrypto.decryptArchive (zipFile, f, dlg.deriveKey (), 256, null);

        // From here on zipFile is the decrypted copy, and explore opens that copy instead of the
        // original.
        zipFile = f;

        System.out.println ("Decrypted in " + f);
        fileIsExtracted = true;
        }
      catch (Exception ex)
        {
        // A failure in the dialog, the temporary file or decryption shows the message and returns
        // without exploring.
        JOptionPane.showMessageDialog (AppContext.getMainFrame (), "Can't decrypt archive:\n\n   " + ex.getMessage (), "Error", JOptionPane.ERROR_MESSAGE);

        System.out.println ("Can't decrypt archive : " + ex.getMessage ());
        ex.printStackTrace ();

        return;
        }
      }

    ProgressDialog pp = new ProgressDialog (parent, "Exploring backup", true);

    File zipFile2 = zipFile;
    boolean fileIsExtracted2 = fileIsExtracted;
    pp.startTimer ();

    // explore runs on this new thread while the modal progress dialog is shown; explore's finally
    // block closes the dialog.
    new RestoreThread (this, zipFile2, pp, fileIsExtracted2, resetEncoding, resetFallbackEncoding).start ();
    }


  /**
   * reads the backup entries and compares them with the source folder
   */
  void explore (File zipFile, ProgressDialog pp, boolean fileIsExtracted, Charset resetEncoding, Charset resetFallbackEncoding)
  {
    System.out.println ("\nExploring backup " + zipFile);

    try
      {
      ArchiveReader ar;

      // When a charset is given, its name is passed to ArchiveReader; otherwise the reader's
      // default constructor is used.
      if (resetEncoding != null)
        {
        ar = new ArchiveReader (zipFile, resetEncoding + "");
        }
      else
        {
        ar = new ArchiveReader (zipFile);
        }

      // Stored before entries are listed, so closeArchive can still close the reader if a later
      // step throws.
      archive = ar;

      List<ArchiveEntry> vec = Collections.list (ar.entries ());

      System.out.println ("" + vec.size () + " files in the backup");

      // search for a list of deliberately ignored files
      ArchiveEntry ignores = null;

      // If several entries carry this name, the last one found is used.
      for (ArchiveEntry e : vec)
        if (".tIDE_ignored_source_files".equals (e.getName ()))
          ignores = e;

      // read ignore list
      Set<Integer> ignoredFileHashes = readIgnoredHashes(ignores, ar);

      // from the list of files to map, remove the database of ignored files
      if (ignores != null)
        vec.remove (ignores);

      File sourceFolder = settings.getSourceDir ();

      // generate new file objects for each entry
      int ignoredFolders = 0;
      List<RestoreEntry> vec2 = new ArrayList<RestoreEntry> ();

      for (ArchiveEntry ze : vec)
        {
        // Backslashes become slashes so Windows-style entries match the prefixes, e.g.
        // "src\a\B.java" becomes "src/a/B.java" and then "a/B.java".
        String relative = ze.getName ().replace ('\\', '/');

        // check prefix
        if (relative.startsWith ("src/"))
          relative = relative.substring (4);
        else if (relative.startsWith ("src_junit/"))
          relative = relative.substring (10);
        else if (relative.startsWith ("SOURCE/"))
          relative = relative.substring (7);
        else
          { System.out.println ("Not in src: " + relative);
            // Entries outside the three recognised root folders are left out of the table.
            ignoredFolders++;
            continue;
          }

        // Rejects absolute paths and paths that climb out, such as "a/../../x", so df always stays
        // under sourceFolder.
        if (!isContainedRelativePath (relative))
          { System.out.println ("Not in src: " + relative);
            ignoredFolders++;
            continue;
          }

        File df = new File (sourceFolder, relative.replace ('/', File.separatorChar));

        // Entries missing on disk are marked by default, except for the three excluded names
        // below.
        if (!df.exists ())
          {
          boolean selected = true;

          if (ze.getName ().endsWith ("vssver.scc"))
            selected = false;
          else if (ze.getName ().endsWith ("sources_to_jar"))
            selected = false;
          else if (ze.getName ().endsWith (".DS_Store"))
            selected = false;

          // The letter prefixes a) to d) in these comments are parsed by StatsMenuListener, which
          // throws on any other prefix; the disk date is -1 and the disk file null because nothing
          // exists on disk.
          vec2.add (new RestoreEntry (relative, "b) not on disk", ze, -1, selected, null));
          }
        else
          {
          String delta = "";

          // Example: archive entry 1500 bytes, disk file 1000 bytes gives dz 500, so the comment
          // gets " +" followed by the formatted 500.
          if (ze.getSize () != df.length ())
            {
            long dz = ze.getSize () - df.length ();

            if (dz > 0)
              delta += " +" + FileUtils.formatSize (dz);
            else
              delta += " -" + FileUtils.formatSize ((-dz));
            }

          // in archive is newer than on disk (with a 2 seconds tolerance)

          if (ze.getTime () > df.lastModified () + 2000)
            {
            // "sources_to_jar" and "_store" files are shown but never default selected
            boolean selected = !relative.endsWith ("sources_to_jar") && !relative.endsWith ("_store");

            // Marked by default unless the name ends with "sources_to_jar" or "_store".
            vec2.add (new RestoreEntry (relative, "a) newer in archive" + delta, ze, df.lastModified (), selected, df));
            }
          else if (df.lastModified () > ze.getTime () + 2000) // in disk is newer, shown but never default selected
            {
            // The disk copy is more than 2000 ms newer than the entry.
            vec2.add (new RestoreEntry (relative, "d) newer on disk" + delta, ze, df.lastModified (), false, df));
            }
          else
            {
            // same dates
            vec2.add (new RestoreEntry (relative, "c) same dates" + delta, ze, df.lastModified (), false, df));
            }
          }
        }

      // mark ignored files as 'ignored' !
      if (ignoredFileHashes != null)
        {
        // Matching uses the hash of baseName against the hashes read from the ignore list.
        for (RestoreEntry e : vec2)
          if (isIgnored (e.baseName, ignoredFileHashes))
            e.ignored = true;
        }

      // Recorded only after a successful read, for closeArchive; the catch block records the same
      // values.
      archivePath = zipFile.getAbsolutePath ();
      archiveIsEncrypted = fileIsExtracted;

      final ArchiveEntry fIgnores = ignores;
      final Set<Integer> iIgnoredFileHashes = ignoredFileHashes;

      // The dialog is built on the event dispatch thread, because Swing components must not be
      // created from this worker thread.
      EventQueue.invokeLater (new RestoreTask (this, vec2, ar, zipFile, iIgnoredFileHashes, resetFallbackEncoding));
      }
    catch (Exception ex)
      {
      ex.printStackTrace ();

      JOptionPane.showMessageDialog (pp, "Can't read the backup: " + ex.getMessage (), "Error", JOptionPane.ERROR_MESSAGE);

      // Set here as well, so closeArchive can still wipe the decrypted copy when reading fails.
      archivePath = zipFile.getAbsolutePath ();
      archiveIsEncrypted = fileIsExtracted;
      closeArchive ();

      return;
      }
    finally
      {
      // Runs on both success and failure, so the progress dialog always closes.
      pp.closeAndTerminate ();
      }
    }


  /**
   * true if the relative path has no root and does not lead above its base folder
   */
  private static boolean isContainedRelativePath (String relative)
  {
    try
      {
      // normalize collapses inner "..", e.g. "a/../../x" becomes "../x", which
      // Path.startsWith("..") matches element by element; a name like "..foo" is not matched.
      Path p = Paths.get (relative.replace ('/', File.separatorChar)).normalize ();
      return p.getRoot () == null && !p.startsWith ("..");
      }
    catch (InvalidPathException ex)
      {
      // A string the platform cannot turn into a path is rejected.
      return false;
      }
    }


  /**
   * for comparison of Java class name
   */
  static final String toJavaClassName (String s)
  {
    // Both separator kinds become dots after the suffix handling, e.g. the separator step turns
    // "a/b/C" into "a.b.C".
    return TextUtil.removeAnySuffix (s, true, new String[] {".java"}).replace ('/', '.').replace ('\\', '.');
    }


  /**
   * is this source is in the ignored list,
   * compare hash codes
   */
  boolean isIgnored (String base, Set<Integer> ignores)
  {
    if (ignores == null)
      return false;

    // Only the String hash is compared, so a different name with the same hash also counts as
    // ignored.
    return ignores.contains (Integer.valueOf (base.hashCode ()));
    }


  /**
   * the ignored files
   */
  private Set<Integer> readIgnoredHashes(ArchiveEntry ignores, ArchiveReader ar)
  {
    // Returns null, not an empty set, when the archive has no ignore list; callers use null to
    // mean no list.
    if (ignores == null)
      return null;

    Set<Integer> ignoredFiles = new HashSet<Integer> ();

    BufferedReader read = null;

    try
      {
      // InputStreamReader without a charset decodes with the platform default.
      InputStream is = ar.getInputStream (ignores);
      read = new BufferedReader (new InputStreamReader (is));

      // Each line holds one decimal integer; anything after '#' is dropped, and blank lines are
      // skipped.
      for (String s; (s = read.readLine ()) != null; )
        {
        // inline comment in line
        s = TextUtil.substringBeforeFirst(s, "#").trim();

        if (s.isEmpty ())
          continue;

        // A non-numeric line throws NumberFormatException, which ends reading; the hashes parsed
        // so far are kept.
        ignoredFiles.add (Integer.parseInt (s));
        }
      }
    catch (Exception ex)
      {
      ex.printStackTrace ();
      }
    finally
      {
      if (read != null)
        try { read.close (); } catch (Exception ex) { }
      }

    System.out.println ("" + ignoredFiles.size () + " ignored files");

    return ignoredFiles;
    }


  /**
   * lists the archive entries and lets the user mark the ones to restore
   */
  void showRestoreDialog (List<RestoreEntry> vec2, ArchiveReader ar, String zipName, Set<Integer> ignoredFiles, Charset resetFallbackEncoding)
  {
    // show restoration dialog box
    final JDialog dd = new JDialog (AppContext.getMainFrame (), "Backup Restoration [" + archivePath + "]", true);

    // The table model wraps vec2 itself, so marking a row changes the RestoreEntry objects that
    // are counted after the dialog closes.
    EntryTableModel atm = new EntryTableModel (this, vec2);

    final RowMapper ftm = new RowMapper (atm, 5, true);

    JTable table = new JTable (ftm);
    ftm.bindTable (table);

    dd.add (new JScrollPane (table), BorderLayout.CENTER);

    FilterPanel fp = new FilterPanel (ftm);
    dd.add (fp, BorderLayout.NORTH);

    DialogButtonPanel db = new DialogButtonPanel (dd, false, true, "Restore Marked Entries");

    dd.add (db, BorderLayout.SOUTH);

    // MarkedCountListener overwrites this text on each selection change.
    final JLabel leftStatus = new JLabel ("Marked entries");

    final MarkedCountListener atomicCs = new MarkedCountListener (this, vec2, leftStatus);

    // popup menu on the entries

    table.addMouseListener (new TablePopupListener (this, atm, table, ftm, ar, resetFallbackEncoding, dd));

    final JButton statsMenu = new JButton ("Stats & Utils");
    db.add (statsMenu, 0);

    final StatsMenuListener statsListener = new StatsMenuListener (this, vec2, fp, ftm, dd, ignoredFiles, statsMenu);
    statsMenu.addActionListener (statsListener);

    db.add (leftStatus, 0);

    // Every change to the row selection triggers a full recount of marked entries.
    table.getSelectionModel ().addListSelectionListener (new SelectionForwarder (this, atomicCs));

    dd.setSize (900, 500);
    WindowPlacement.keepWithin ((Component) AppContext.getMainFrame (), (Component) dd);
    dd.setLocationRelativeTo (AppContext.getMainFrame ());
    // Modal, so this call blocks until the user closes the dialog.
    dd.setVisible (true);

    // cancelled
    if (db.isCancelled () || !db.isConfirmed ())
      { closeArchive ();
        // Cancel or closing without confirming releases the archive and restores nothing.
        return;
      }

    // count marked entries, and those among them that were not marked by default
    int ct = 0, ctsel = 0;

    // ct counts entries the user marked that were not marked by default, e.g. same dates or newer
    // on disk; ctsel counts all marked entries.
    for (RestoreEntry e : vec2)
      {
      if (!e.initialSelected && e.selected) ct++;
      if (e.selected) ctsel++;
      }

    // Nothing marked ends the restore after a warning and closes the archive.
    if (ctsel == 0)
      {
      JOptionPane.showMessageDialog (AppContext.getMainFrame (), "No entries to unpack.", "No Restoration", JOptionPane.WARNING_MESSAGE);

      closeArchive ();

      return;
      }

    // Extra confirmation is asked only when the user added entries beyond the defaults.
    if (ct > 0)
      {
      String msg = "Caution: restoring backup entries will delete the actual versions.\n" +
        "\n" +
        ctsel + " entries are marked to unpack\n" +
        ct + " entries are older or identical than the actual version." +
        "\n\nContinue unpacking ?";

      // Only Yes continues; No, Cancel or closing the box closes the archive and stops.
      if (JOptionPane.showConfirmDialog (AppContext.getMainFrame (), msg, "Backup restore confirmation", JOptionPane.YES_NO_CANCEL_OPTION) != JOptionPane.YES_OPTION)
        {
        closeArchive ();
        return;
        }
      }

    System.out.println ("\nUnpacking " + ctsel + " backup entries:");

    ProgressDialog pp2 = new ProgressDialog (AppContext.getMainFrame (), "Unpacking Backup Entries", true);

    // The progress maximum equals the number of marked entries.
    pp2.setMaximum (ctsel);

    pp2.startTimer ();

    // The archive is not closed here; the open reader ar is handed to UnpackThread.
    new UnpackThread (this, vec2, pp2, ar, resetFallbackEncoding, zipName).start ();
    }


  /**
   * apply changes after read
   */
  void applyIgnoredMarks (Set<Integer> ignoredFiles, boolean removeAnyNotListed)
  {
    SourceTreeModel lf = AppContext.getCurrentProject ().getSourceTree ();

    // Collects every source node of the current project tree.
    List<SourceFile> files = lf.collectNodes (true);

    // A listed file not yet ignored gets CoverageState.Yes. When removeAnyNotListed is set, an
    // unlisted file that is ignored gets CoverageState.No. Otherwise the state is left as it is.
    for (SourceFile sfr : files)
      {
      // Listed files not yet ignored are set to Yes; other files are set to No only when
      // removeAnyNotListed is set and they are ignored.
      if (isIgnored (sfr.getQualifiedName (), ignoredFiles))
        {
        // in the ignored list
        if (!sfr.isIgnored ())
          sfr.setCompileState (CoverageState.Yes);
        }
      else
        {
        // remove any remaining ignores
        if (removeAnyNotListed)
          if (sfr.isIgnored ())
            sfr.setCompileState (CoverageState.No);
        }
      }

    // Reload so the tree shows the changed states.
    AppContext.getCurrentProject ().getSourceTree ().reload ();
    }


  /**
   * compare the file on disk with its archive entry
   */
  final void showDifferences (ArchiveReader ar, RestoreEntry re, JDialog parent, Charset resetFallbackEncoding)
  {
    try
      {
      // Entries not on disk have no diskFile, so there is nothing to compare.
      if (re.diskFile == null || !re.diskFile.exists ())
        {
        JOptionPane.showMessageDialog (null, "No file on disk for " + re.name, "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
        return;
        }

      // The archiveDate field holds the archive entry whose stream is read below.
      if (re.archiveDate == null)
        {
        JOptionPane.showMessageDialog (null, "No file in archive for " + re.name, "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
        return;
        }

      // The disk file goes through readFileText, while the archive stream is decoded with
      // resetFallbackEncoding, so differing encodings can make equal sources compare unequal.
      String diskContent = FileUtils.readFileText (re.diskFile);

        String archiveContent = FileUtils.readStreamText(ar.getInputStream(re.archiveDate), resetFallbackEncoding);

      // An exact text match is checked first, before the more costly line diff.
      if (diskContent.equals (archiveContent))
        {
        JOptionPane.showMessageDialog (null, "The files are identical", "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
        return;
        }

      LineDiff ld = new LineDiff (diskContent, archiveContent, true);

      // An edit distance below 1 is reported as identical ignoring indents.
      int d = ld.editDistance ();
      if (d < 1)
        {
        JOptionPane.showMessageDialog (null, "The files are identical (ignoring indents)", "Differences analysis", JOptionPane.INFORMATION_MESSAGE);
        return;
        }

      // The remove and add styles give the red for disk and green for archive named in the dialog
      // title.
      final String diff =
        "<html><head><style type=\"text/css\">\n" +
        ".remove {background: #ffdcff; color: red;}\n" +
        ".add {background: #ccffcc; color: green;}\n" +
        "</style></head><body><pre>" +
        ld.toHtml () +
        "</pre>";

      SwingUtils.createDialog (parent, "Edit dist " + ld.editDistance () + " with " + re.name + "  (disk: red, archive: green)", new JScrollPane (SwingUtils.createMessageText (diff, new JComponent[0])));
      }
    catch (Exception ex)
      {
      ex.printStackTrace ();
      JOptionPane.showMessageDialog (null, "" + ex.getMessage (), "Differences analysis error", JOptionPane.ERROR_MESSAGE);
      }
    }


  /**
   * clean up when done
   */
  void closeArchive ()
  {
    // FileUtils.closeQuietly does the close, so a failing close doesn't stop the wipe below.
    FileUtils.closeQuietly (archive);

    // The wipe is only applied when archivePath is the temporary decrypted copy.
    if (archiveIsEncrypted)
      CryptoUtil.wipeFile (new File (archivePath), 256, null);
    }
  }
