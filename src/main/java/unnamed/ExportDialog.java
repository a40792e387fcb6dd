/*
 * Builds a dialog that lists the files of a chosen folder in a filterable table and sends the
 * marked ones to a local folder or to an FTP host. The constructor restores the form from
 * ProjectSettings, wires small listener classes back to this dialog's package-visible fields, and
 * shows the dialog as its last step. An export runs through publish, which takes a progress dialog
 * and the file list from its caller. publish records a per-file status in each FileEntry's
 * comparison text, refreshes the table model, logs to the GUI console or the standard streams, and
 * rethrows any failure. saveSettings writes the form back, including the FTP destination history
 * that the saved-destinations button lists as a menu.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * Dialog to export the marked files of a folder to an FTP destination or to a local folder.
 */
public final class ExportDialog extends JDialog {

  /**
   * Source of the table rows: getMarkedFiles reads its exported entries, ExportDirListener reloads
   * it, and publish refreshes it after changing an entry's status.
   */
  final FileTableModel ftpFileModel;
  /**
   * Row mapper over ftpFileModel; the JTable and the search filter panel both use it.
   */
  final RowMapper fileTableModel;
  final JTable fileTable;

  /**
   * Index 0 is "ftp" and index 1 is "file": panel visibility is chosen by index, while
   * saveSettings and publish compare the selected string.
   */
  final JComboBox publishTypeBox = new JComboBox(new String[] { "ftp", "file" });
  final JTextField ftpHostField = new JTextField(17);
  final JTextField ftpUserField = new JTextField(4);
  final JPasswordField ftpPasswordField = new JPasswordField(4);
  private final FilePathField publishDirChooser = new FilePathField("", true, "Choose the publish folder destination",
      JFileChooser.DIRECTORIES_ONLY);
  final FilePathField exportDirChooser;
  final JPanel ftpPanel = new GridBagPanel();
  final JPanel dirPanel = new GridBagPanel();

  final JCheckBox includeSubfoldersBox = new JCheckBox("Include subfolders in the view", true);
  final JCheckBox closeAtEndBox = new JCheckBox("Close this dialog after successful export  ", true);

  final JCheckBox setDatesBox = new JCheckBox("Set exported files dates to", false);
  /**
   * One pattern both fills dateField with the current time and, in publish, parses the text back
   * when it is not a plain number.
   */
  private final DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm");
  final JTextField dateField = new JTextField(dateFormat.format(System.currentTimeMillis()), 10);
  /**
   * Built-in default for the export_ftps list, with entries in host::user::password form;
   * saveSettings never adds a value that is already here.
   */
  public final List ftpDestinations = Arrays.asList("ftp://upload.sourceforge.net/incoming::anonymous::anonymous");

  /**
   * Writes the current form values into the project settings. The password is not saved there, and
   * one that an earlier save stored is removed: an empty password is asked for at upload time.
   */
  void saveSettings(ProjectSettings settings) {
    settings.setSetting("JAR_FTP_DEST_HOST", ftpHostField.getText());
    settings.setSetting("JAR_FTP_USER", ftpUserField.getText());
    settings.removeSetting("JAR_FTP_PASS");
    settings.setSetting("JAR_PUBLISH_TYPE", "" + publishTypeBox.getSelectedItem());
    // With no folder chosen, getFile gives null and the text "null" is stored; the constructor
    // skips that text on reload.
    settings.setSetting("JAR_DIR_DEST_HOST", "" + publishDirChooser.getFile());
    settings.setBooleanSetting("Export_closeDialogAtEnd", closeAtEndBox.isSelected());
    settings.setBooleanSetting("Export_includeSubFiles", includeSubfoldersBox.isSelected());
    // Records the chosen folder in the exportDestinations history, which the constructor reads
    // back with loadHistory.
    publishDirChooser.updateHistory(settings.getSettings(), "exportDestinations");
    if (publishTypeBox.getSelectedItem().equals("ftp")) {
      List list = settings.getSettings().getList("export_ftps", ftpDestinations);
      // The entry is host::user, with the user trimmed but the host left as typed: host "h" and
      // user " u " give "h::u". An empty host and an empty user give "::", which is never stored.
      String new_ = ftpHostField.getText() + "::" + ftpUserField.getText().trim();
      if (list.contains(new_) || new_.equals("::") || ftpDestinations.contains(new_)) {
        // forget it
      }
      else {
        list.add(new_);
        // The grown list is written back under export_ftps so the saved-destinations menu can
        // offer it.
        settings.getSettings().put("export_ftps", list);
      }
    }
  }

  /**
   * Create the dialog.
   */
  public ExportDialog(final JFrame owner, final ProjectSettings settings, boolean modal) {
    
    // The super call must come first; everything below fills and wires the form before the dialog
    // is shown.
    super(owner, "Project Export", modal);
    
    // load initial settings
    File initialFile = new File(settings.getSetting("JAR_DESTINATION", ""));
    // The folder that holds the last jar destination becomes the starting export folder. With no
    // JAR_DESTINATION setting the path is empty and getParentFile gives null.
    initialFile = initialFile.getParentFile();
    ftpHostField.setText(settings.getSetting("JAR_FTP_DEST_HOST", ""));
    ftpUserField.setText(settings.getSetting("JAR_FTP_USER", ""));
    // saveSettings removes this key, so after a save from this dialog the field starts empty and
    // publish prompts for the password.
    ftpPasswordField.setText(settings.getSetting("JAR_FTP_PASS", ""));
    publishTypeBox.setSelectedItem(settings.getSetting("JAR_PUBLISH_TYPE", "file"));
    String destDir = settings.getSetting("JAR_DIR_DEST_HOST", "");
    // Skips the literal "null" text that saveSettings writes when no publish folder was set.
    if (destDir != null && !"null".equals(destDir))
      publishDirChooser.setPath(destDir);
    closeAtEndBox.setSelected(settings.getBooleanSetting("Export_closeDialogAtEnd", true));
    includeSubfoldersBox.setSelected(settings.getBooleanSetting("Export_includeSubFiles", false));
    publishDirChooser.loadHistory(settings.getSettings(), "exportDestinations");

    JPanel contentPane = new JPanel();
    contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
    FormLayout form = new FormLayout(2, contentPane);
    add(contentPane, BorderLayout.NORTH);

    //
    // export dir
    this.exportDirChooser = new FilePathField(initialFile, false, "Choose the folder to export", JFileChooser.DIRECTORIES_ONLY);
    form.addLabel("Folder to export");
    form.addComponentRow(exportDirChooser, true);
    exportDirChooser.activate();
    form.addLabel("");
    form.addComponent(includeSubfoldersBox);
    // Choosing another export folder reloads the table from that folder.
    exportDirChooser.addActionListener(new ExportDirListener(this));

    //
    // destination
    form.addTitledSection("Destination");
    form.addComponent(publishTypeBox);
    JPanel panel = new GridBagPanel();
    form.addComponentRow(panel, true);
    
    publishTypeBox.addActionListener(new PublishTypeListener(this));
    // Initial visibility follows the restored publish type; PublishTypeListener repeats the same
    // index test on each change.
    ftpPanel.setVisible(publishTypeBox.getSelectedIndex() == 0);
    dirPanel.setVisible(publishTypeBox.getSelectedIndex() == 1);
    panel.add(ftpPanel);
    panel.add(dirPanel);
    
    dirPanel.add(publishDirChooser);
    publishDirChooser.activate();
    
    ftpPanel.add(ftpHostField);
    final JButton savedFtpDestinations = SwingUtils.createIconButton(Icons.crossedIcon);
    ftpPanel.add(savedFtpDestinations);
    // The icon button opens a menu of saved destinations that fills the host, user and password
    // fields.
    savedFtpDestinations.addActionListener(new SavedFtpMenuListener(this, settings, savedFtpDestinations));
    ftpPanel.add(new JLabel(" user: "));
    ftpPanel.add(ftpUserField);
    ftpPanel.add(new JLabel(" pass: "));
    ftpPanel.add(ftpPasswordField);

    // Toggling the box passes its state to the table model.
    includeSubfoldersBox.addActionListener(new IncludeSubfoldersListener(this));
    final JButton filezillaButton = (JButton) SwingUtils.styleButton(new JButton("Launch external filezilla..."));
    // With shift held, launchFilezilla shows the file chooser even when a valid path is already
    // saved.
    filezillaButton.setToolTipText("press shift to choose again");
    form.addLabel("");
    form.addComponent(filezillaButton);
    filezillaButton.addActionListener(new LaunchFilezillaListener(this));

    //
    // date controls
    if (AppContext.datesEnabled) {
      // Date controls exist only when AppContext.datesEnabled is set; publish checks the same
      // flag, so with it off no file dates are changed.
      form.addLabel("");
      JPanel datePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
      form.addComponent(datePanel);
      datePanel.add(setDatesBox);
      datePanel.add(new JLabel("  "));
      
      datePanel.add(dateField);
      setDatesBox.addActionListener(new ReadOnlyCheckListener(this));
      // The date text starts editable only if the box is ticked; the box's own listener takes over
      // after that.
      dateField.setEditable(setDatesBox.isSelected());
    }

    //
    // file table
    form.addTitledSection("Selected files to export");
    // The model starts on the same parent folder as exportDirChooser, which may be null.
    ftpFileModel = new FileTableModel(initialFile);
    fileTableModel = new RowMapper(ftpFileModel, 2, true);
    fileTable = new JTable(fileTableModel);
    fileTableModel.bindTable(fileTable);
    final JPanel scrollPanel = new JPanel(new BorderLayout(0, 0));
    add(scrollPanel, BorderLayout.CENTER);
    JScrollPane sp = new JScrollPane(fileTable);
    scrollPanel.add(SwingUtils.styleScrollPane(sp), BorderLayout.CENTER);
    // The filter panel works on the row mapper, so filtering hides rows without changing
    // ftpFileModel.
    scrollPanel.add(new SearchFilterPanel("Filter: ", null, fileTableModel, false), BorderLayout.NORTH);

    //
    // action buttons
    JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 5, 2));
    add(bottomPanel, BorderLayout.SOUTH);
    bottomPanel.add(closeAtEndBox);
    bottomPanel.add(Box.createHorizontalStrut(20));
    
    JButton cancelButton = new JButton("Cancel", Icons.smallCrossIcon);
    bottomPanel.add(cancelButton);
    cancelButton.setMargin(new Insets(0, 2, 0, 2));
    cancelButton.addActionListener(new HideWindowListener(this));
    
    JButton publishButton = new JButton("Export marked files", Icons.rightArrowBlue);
    bottomPanel.add(publishButton);
    publishButton.setMargin(new Insets(0, 2, 0, 2));
    SwingUtils.setOrangeBackground(publishButton);
    // The publish listener gets the settings and the starting folder along with this dialog.
    publishButton.addActionListener(new PublishActionListener(this, settings, initialFile));

    fileTable.addMouseListener(new TablePopupListener4(this));
    ((JComponent) getContentPane()).registerKeyboardAction(new CloseDialogListener(this), "Escape", KeyboardShortcuts.escapeKey,
        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

    //
    // final size placement
    // At least as wide as the bottom row, so the export button does not wrap out of sight.
    setSize(Math.max(550, getPreferredSize().width), 550);
    // Placement has to happen before setVisible, because for a modal dialog that call blocks until
    // the dialog is hidden.
    setLocationRelativeTo(owner);
    WindowPlacement.keepWithin(owner, this);
    setVisible(true);
  }

  /**
   * Opens the executable saved in the global filezilla_exe property with the desktop's default
   * handler. The file chooser is shown first when no path is saved, when alwaysChoose is set, or
   * when the saved file no longer exists. A chosen file is saved to Settings before it is opened;
   * cancelling the chooser returns without opening anything.
   */
  void launchFilezilla(boolean alwaysChoose) {
    File f = null;
    String filezillaExe = Settings.getInstance().getProperties().getProperty("filezilla_exe", "");
    // Because || stops early, f is set here only when the first two tests are false; in every
    // other case the chooser sets it.
    if (filezillaExe.length() == 0 || alwaysChoose || !(f = new File(filezillaExe)).exists()) {
      FileChooser chooser = new FileChooser(this);
      chooser.setTitle("Choose filezilla exe");
      if (filezillaExe.length() > 0)
        chooser.setSelectedFile(new File(filezillaExe));
      f = chooser.chooseFile();
      if (f != null) {
        Settings.getInstance().getProperties().setProperty("filezilla_exe", "" + f);
        Settings.getInstance().save();
      }
      else
        return;
    }
    // Failures to open the file are printed and nothing else.
    if (f != null && f.exists()) {
      try {
        Desktop.getDesktop().open(f);
      }
      catch (Exception e1) {
        e1.printStackTrace();
      }
    }
  }

  /**
   * Sends each FileEntry's file to its entry.path under the destination; exportDir is used only in
   * the same-folder check. A sent entry's comparison becomes "uploaded", and a failed FTP upload
   * stores the error message instead. Cancelling in the progress dialog closes the dialog and
   * returns quietly. Any other failure reaches the caller unchanged through sneakyThrow. On
   * success, closeAtEnd hides this dialog.
   */
  final void publish(ProgressDialog2 progress, File exportDir, List filesToExport, boolean closeAtEnd) {
    try {
      long totalSize = 0;
      // The total in bytes sets the FTP progress span and the final transfer rate.
      for (Iterator iter = filesToExport.iterator(); iter.hasNext();) {
        FileEntry file = (FileEntry) iter.next();
        totalSize += file.file.length();
      }

      progress.setProgressValue(0, "");
      progress.setMaximum(1000);
      progress.getProgressMaximum();
      System.out.println("Exporting " + FileUtils.formatSize(totalSize));
      progress.setStatus("Exporting " + filesToExport.size() + " file" + (filesToExport.size() == 1 ? "" : "s") + ", " + FileUtils.formatSize(totalSize));

      FileUtils.toSlashPath(exportDir.getParentFile()).length();

      long startTime = System.currentTimeMillis();

      int nextProgress = 0;

      // -1 leaves file dates alone; a date is applied only when the parsed time is positive.
      long exportTime = -1;
      // Either the text is raw milliseconds, or it follows the field's dd.MM.yyyy HH:mm pattern.
      // If both parses fail, the export stops with an error naming the date text.
      if (AppContext.datesEnabled && setDatesBox.isSelected()) {
        try {
          // first, try simple milliseconds
          exportTime = Long.parseLong(dateField.getText());
        }
        catch (Exception e) {
          try {
            // fallback on dd.MM.yyyy HH:mm format
            exportTime = dateFormat.parse(dateField.getText()).getTime();
          }
          catch (Exception err) {
            err.printStackTrace();
            throw new Exception("Invalid export date: " + dateField.getText());
          }
        }
      }

      //
      // Export via FTP
      if (publishTypeBox.getSelectedItem().equals("ftp")) {
        // The typed password is used first; only an empty one leads to a prompt.
        String password = new String(ftpPasswordField.getPassword());
        String host = ftpHostField.getText();
        String user = ftpUserField.getText();
        if (host.trim().length() == 0)
          throw new Exception("Please provide a non empty FTP destination");
        if (password.length() == 0) {
          password = JOptionPane.showInputDialog(null, "Enter the password to publish on \n " + host + "\n" + "with username=" + user);
          // Cancelling the prompt gives null and ends the export without an error. An empty answer
          // confirmed with OK is used as it is.
          if (password == null)
            return;
        }
        // Bytes already sent before the current file; uploadFtp gets it together with totalSize.
        long progressOffset = 0;
        logLine("\n" + TimeUtils.formatMonthDateTime(System.currentTimeMillis()) + ": Publishing " + filesToExport.size()
            + " files (" + FileUtils.formatSize(totalSize) + ") on " + host + ", user=" + ftpUserField.getText());

        int count = 0;
        for (Iterator iter = filesToExport.iterator(); iter.hasNext();) {

          if (progress.isCancelled()) {
            JOptionPane.showMessageDialog(progress, "Publish cancelled", "Cancelled", JOptionPane.INFORMATION_MESSAGE);
            progress.closeAndTerminate();
            return;
          }
          FileEntry entry = (FileEntry) iter.next();
          // The source file's own modification time is changed before it is sent, so the local
          // copy takes the chosen date too.
          if (exportTime > 0)
            entry.file.setLastModified(exportTime);
          count++;
          long entryTime = System.currentTimeMillis();
          String path = entry.path;
          try {
            // The URL is the host, a slash if it lacks one, then the entry path: host "h/in" and
            // path "a/b.txt" give "h/in/a/b.txt".
            String dest = host;
            if (!dest.endsWith("/"))
              dest = dest + "/";
            dest = dest + path;
            progress.setMessage(path);

            log("   " + path);
            AppContext.logMessage("FTP " + entry.file + " => " + dest);
            NetUtils.uploadFtp(entry.file, dest, user, password, progress, progressOffset, totalSize);
            entry.comparison = "uploaded";
            ftpFileModel.refreshLater();
            logLine(" (transferred at " + NetUtils.formatRate(entry.file.length(), System.currentTimeMillis() - entryTime) + ")");
            // The offset moves forward only after a successful upload, so a failed file's bytes
            // are never counted.
            progressOffset += entry.file.length();
          }
          catch (Exception e2) {
            e2.printStackTrace();
            logErrorLine(" (failed)");
            entry.comparison = e2.getMessage() + "";
            // A failure on the last file throws at once, since nothing is left to continue with;
            // otherwise the user is asked, and any answer but Yes stops the export.
            if (count == filesToExport.size())
              throw new Exception("FTP upload failed for " + path + " :\n" + "   " + e2.getMessage());

            // confirm
            if (JOptionPane.showConfirmDialog(this, "Error: " + e2.getMessage() + "\ncontinue with the other files ?", "Publication failed",
                JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION) {
              logErrorLine("Publication cancelled");
              throw new Exception("FTP upload cancelled");
            }
          }

        }

      } // ftp
      //
      // Export on directory
      else if (publishTypeBox.getSelectedItem().equals("file")) {

        File src = exportDir;
        File dest = publishDirChooser.getFile();
        // In folder mode progress counts files instead of bytes: the maximum becomes the file
        // count and each file adds 1.
        progress.setMaximum(filesToExport.size());

        if (dest == null)
          throw new Exception("Please provide a non empty destination folder");
        // Exporting a folder onto itself is refused before anything is copied.
        if (src.equals(dest)) {
          throw new RuntimeException("Cannot publish: the jar destination and the publication paths are identical.");
        }

        // A trailing slash lets destDir + relativePath form a child path: folder /out and path
        // a/b.txt give /out/a/b.txt.
        String destDir = dest.getAbsolutePath();
        if (!destDir.endsWith("/"))
          destDir = destDir + "/";
        dest = new File(destDir);
        // The result of mkdirs is not checked; the isDirectory test just below catches a folder
        // that could not be made.
        if (!dest.exists())
          dest.mkdirs();
        if (!dest.isDirectory())
          throw new Exception("The publication destination must be a directory:\n" + "  " + dest);

        logLine("\n" + TimeUtils.formatMonthDateTime(System.currentTimeMillis()) + ": Publishing " + filesToExport.size() + " file"
            + (filesToExport.size() == 1 ? "" : "s") + " (" + FileUtils.formatSize(totalSize) + ") on " + dest + ":");

        Iterator iter;
        for (iter = filesToExport.iterator(); iter.hasNext();) {

          if (progress.isCancelled()) {
            JOptionPane.showMessageDialog(progress, "Publish cancelled", "Cancelled", JOptionPane.INFORMATION_MESSAGE);
            progress.closeAndTerminate();
            return;
          }
          FileEntry node = (FileEntry) iter.next();
          if (exportTime > 0)
            node.file.setLastModified(exportTime);
          long fileStart = System.currentTimeMillis();
          // The status stays "uploading..." if the copy throws, because in folder mode a failure
          // is not caught per file and ends the whole export.
          node.comparison = "uploading...";

          String relativePath = node.path;

          String fileName = destDir + relativePath;
          progress.setMessage("" + relativePath);
          progress.addProgress(1);

          log("   " + relativePath);

          FileUtils.copyFile(node.file, new File(fileName));
          node.comparison = "uploaded";
          ftpFileModel.refreshLater();
          logLine(" (transferred at " + NetUtils.formatRate(node.file.length(), System.currentTimeMillis() - fileStart) + ")");

        }

      } else {
        // A publish type other than ftp or file throws an exception with no message.
        throw new Exception();
      }

      // One last refresh so the table shows the final status of every entry.
      ftpFileModel.refreshLater();
      if (closeAtEnd) {
        // Hiding is queued on the Swing event thread instead of being done directly here.
        EventQueue.invokeLater(new HideDialogTask(this));
      }
      logLine("Export done in " + TimeUtils.formatDuration(System.currentTimeMillis() - startTime) + ".\n");
      if (AppContext.hasGui()) {
      }
      System.out.println("Export terminated, at "
          + NetUtils.formatRate(totalSize, System.currentTimeMillis() - startTime));

    }
    catch (Throwable e) {
      // hand any failure, checked ones included, unchanged to the caller
      throw sneakyThrow(e);
    }

  }

  /**
   * Lines end in \r\n both in the GUI console and on standard output.
   */
  private void logLine(String s) {
    log(s + "\r\n");
  }

  /**
   * Writes to the GUI console document when a GUI exists, otherwise to standard output with no
   * newline added.
   */
  private void log(String s) {
    if (AppContext.hasGui())
      AppContext.getGuiContext().getConsole().document.append(s);
    else 
      System.out.print(s);
  }

  private void logErrorLine(String s) {
    logError(s + "\r\n");
  }

  /**
   * Same choice as log, but through the console's error append or standard error.
   */
  private void logError(String s) {
    if (AppContext.hasGui())
      AppContext.getGuiContext().getConsole().document.appendError(s);
    else 
      System.err.print(s);
  }

  /**
   * Returns a new list of the model's exported entries; the cast means a non-FileEntry element
   * throws ClassCastException here.
   */
  final List getMarkedFiles() {
    List marked = ftpFileModel.getExportedEntries();
    List result = new ArrayList();
    for (Iterator iter = marked.iterator(); iter.hasNext();) {
      FileEntry entry = (FileEntry) iter.next();
      result.add(entry);
    }
    return result;
  }

  /**
   * Rethrows any Throwable without declaring it: the cast to T is erased, so the original object
   * is thrown as it is. The RuntimeException return type only lets callers write throw
   * sneakyThrow(e), which the compiler needs to accept the end of the method.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
