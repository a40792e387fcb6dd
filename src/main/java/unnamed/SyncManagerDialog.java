/*
 * Modeless dialog that lists sync tasks (SyncSettings) in a four-column table and lets the user
 * add, edit and run them. Only each task's local directory path is kept, in a compressed settings
 * file under the user's home. On startup each path is turned back into a task with
 * SyncSettings.forDirectory. editTask saves the task's own settings and the global list, then
 * refreshes the table. runSync locks a task and hands it to a SyncThread, which unlocks it when
 * done.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * manages a table of distinct sync-tasks<br>
 * <ul>
 * <li>adds, runs, edits sync tasks</li>
 * <li>saves the list of contained sync tasks</li>
 * <li>loads old tasks on startup</li>
 * </ul>
 */
public final class SyncManagerDialog extends JDialog
{
  /**
   * Four columns, matching the four names set in the constructor.
   */
  final ListTableModel2 tableModel = new ListTableModel2(4);

  public SyncManagerDialog(Window owner)
  {
    super(owner, "TSync", ModalityType.MODELESS);
    setIconImage(Icons.toImage(Icons.dotTileIcon));

    tableModel.setColumnNames(new String[] { "name", "source", "dest", "last sync" });
    
    TablePanel tab = tableModel.createTablePanel();
    add(tab.getComponent(), BorderLayout.CENTER);
    // The popup rebuilds its items from the current selection every time it is shown.
    tab.getTable().setComponentPopupMenu(new TaskPopupMenu(this, tab));
    
    JPanel p1 = new JPanel();
    add(p1, BorderLayout.NORTH);

    JButton newTask = new JButton("+ define a new sync operation");
    p1.add(newTask);
    newTask.addActionListener(new NewTaskListener(this));
    
    setSize(800, 400);
    setLocationRelativeTo(owner);
    setVisible(true);
    
    // Saved tasks load only after the window is visible.
    loadSettings();
  }

  final File settingsFile = new File(System.getProperty("user.home"), ".tide_global/.tsync/tsync.globalsettings");

  
  void loadSettings()
  {
    // With no settings file yet, the table simply starts empty.
    if (!settingsFile.exists()) return;
    try
    {
      // Expects the layout written by buildSettings: a version number at index 0 and a list of
      // path strings at index 1.
      TypedList list = FileUtils.loadCompressedVector(settingsFile);
      applySettings(list);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    
  }

  
  
  void saveSettings()
  {
    // Parent directories are created before the first save. A failure there is only printed, and
    // the save is still attempted.
    if (!settingsFile.exists())
    {
      try
      {
        if (!settingsFile.getParentFile().exists()) settingsFile.getParentFile().mkdirs();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    
    try
    {
      FileUtils.saveCompressedVector(settingsFile, buildSettings());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }



  private TypedList buildSettings()
  {
    TypedList list = new TypedList();
    //open with version
    list.add(0.1);
    {
      List pathList = new ArrayList();
      list.add(pathList);
      for (Iterator iterator = tableModel.getRowsCopy().iterator(); iterator.hasNext();)
      {
        SyncSettings s = (SyncSettings) iterator.next();
        // Tasks with no local directory are left out, so they do not survive a restart.
        if (s.getLocalDir()==null) continue;
        String path = s.getLocalDir().getAbsolutePath();
        pathList.add(path);
      }
    }
    return list;
  }

  private void applySettings(TypedList list)
  {
    List pathList  = list.getList(1);

    try
    {
      for (Iterator iterator = pathList.iterator(); iterator.hasNext();)
      {
        String path = (String) iterator.next();
        // An exception from any path is caught outside the loop, so the remaining paths are
        // skipped.
        SyncSettings s = SyncSettings.forDirectory(path);
        tableModel.addRowsOnEdt(new SyncSettings[] { s });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  void editTask(SyncSettings s)
  {
    FilePathField src = new FilePathField(s.getLocalDir(), false, "Select the source", JFileChooser.DIRECTORIES_ONLY);
    FilePathField dest = new FilePathField(s.getRemoteDir(), false, "Select the destination", JFileChooser.DIRECTORIES_ONLY);
    // With a null name the text field shows "null".
    JTextField name = new JTextField("" + s.getName(), 20);

    final FormPanel form = new FormPanel(2);
    form.setMinimumSize(new Dimension(400, 100));
    
    form.addLabel("Name");
    form.addComponent(name);
    
    
    src.activate();
    form.addLabel("Source");
    form.addComponent(src);
    // The fields are passed as (dest, src). The listener therefore reads settings from the Source
    // folder and fills the Dest field when Dest is empty.
    src.addActionListener(new SourceChangeListener(this, dest, src));
    
    dest.activate();
    form.addLabel("Dest");
    form.addComponent(dest);
    
    // Any result other than 0 (the "save" button) returns with s unchanged.
    if (form.showOptionDialog(SyncManagerDialog.this, "Edit -- " + s.getName(), 
        new String[] { "save", "cancel" }, 0) != 0 ) return;
      
    
    s.setLocalDir(src.getFile());
    s.setRemoteDir(dest.getFile());
    s.setName(name.getText());
    // The task's own settings are written only when its local directory exists. A failure shows an
    // error box, but the global list is still saved below.
    if (s.getLocalDir()!=null && s.getLocalDir().exists())
      try
      {
        s.save();
      }
      catch (Exception e)
      {
        e.printStackTrace();
        JOptionPane.showMessageDialog(SyncManagerDialog.this, "Can't save: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    saveSettings();
    //changed
    tableModel.notifyChanged();
    // Redraws every row so the table shows the edited name and paths.
    tableModel.fireTableDataChanged();
    tableModel.notifyUnchanged();
  }

 

  void runSync(final SyncSettings s)
  {
    // locked is set before the thread starts, so the popup menu offers no second "sync" for this
    // task. SyncThread clears it when it ends.
    s.locked = true;
    final SyncDialog syncDialog = new SyncDialog(SyncManagerDialog.this, s);
    final Thread t1 = new SyncThread(this, s, syncDialog);
    t1.start();
  }
}
