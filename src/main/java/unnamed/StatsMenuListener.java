/*
 * Builds the Stats & Utils popup when its button is pressed. It counts entries per comparison case
 * and marked per case, and shows these counts as menu items that each filter the table. It adds a
 * disk-only detection item, a Windows-only eject item, and two ignore-sync items when the archive
 * had an ignore list and ignore sync is enabled.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class StatsMenuListener implements ActionListener
{
  final List<RestoreEntry> vec2;
  final FilterPanel fp;
  final RowMapper ftm;

  final JDialog dd;
  final Set<Integer> ignoredFiles;
  final JButton statsMenu;

  final BackupRestore outer;

  StatsMenuListener(final BackupRestore _outer, List<RestoreEntry> vec2, FilterPanel fp, RowMapper ftm, JDialog dd, Set<Integer> ignoredFiles, JButton statsMenu)
    {
    outer = _outer;
    this.vec2 = vec2;
    this.fp = fp;
    this.ftm = ftm;
    this.dd = dd;

    this.ignoredFiles = ignoredFiles;
    this.statsMenu = statsMenu;
    }

  @Override
  public void actionPerformed(ActionEvent e)
    {
    // statistics
    JPopupMenu mn = new JPopupMenu ();

    int totsel = 0;
    // Slots 0 to 3 count the cases a), b), c) and d), in the order explore writes them.
    int [] tot = new int [4];
    int [] sel = new int [4];

    for (RestoreEntry ee : vec2)
      {
      int index = -1;

      // Relies on every comment starting with the two-character prefix set in explore; any other
      // prefix throws.
      String c = ee.comment.substring (0, 2);
      if (c.equals ("a)")) index = 0;
      else if (c.equals ("b)")) index = 1;
      else if (c.equals ("c)")) index = 2;
      else if (c.equals ("d)")) index = 3;
      else
        throw new IllegalStateException ("not a) b) c) or d) comparison !");

      tot[index]++;

      if (ee.selected)
        {
        totsel++;
        sel[index]++;
        }
      }

    // The header counts only marked entries, across all four cases.
    mn.add ("<html><body><h2>" + ("Statistics of " + totsel + " entries selected for unpacking ") + "</h2>");

    {
    JMenuItem mi = new JMenuItem ("a) newer in archive:  selected " + sel[0] + "  of " + tot[0] + " entries.");
    mn.add (mi);
    mi.addActionListener (new NewerInArchiveListener(this));
    }

    {
    JMenuItem mi = new JMenuItem ("b) not on disk:  selected " + sel[1] + " of " + tot[1] + " entries.");
    mn.add (mi);
    mi.addActionListener (new NotOnDiskAction(this));
    }

    {
    JMenuItem mi = new JMenuItem ("c) same dates:  selected " + sel[2] + " of " + tot[2] + " entries.");
    mn.add (mi);
    mi.addActionListener (new SameDateAction(this));
    }

    {
    JMenuItem mi = new JMenuItem ("d) newer on disk:  selected " + sel[3] + " of " + tot[3] + " entries.");
    mn.add (mi);
    mi.addActionListener (new NewerOnDiskAction(this));
    }

    // detect files :  show any project file NOT in the backup
    mn.addSeparator ();

    {
    JMenuItem mi = new JMenuItem ("Detect files only present on disk");
    // Holding shift makes the comparison slower but canonical, according to the tooltip text.
    mi.setToolTipText ("USE THIS ONLY for full backups. Press shift for canonical comparison of file entries (slow)");
    mn.add (mi);
    mi.addActionListener (new OnlyOnDiskAction(this));
    }

    // The eject item is only offered on Windows.
    if (DesktopUtils.isWindows ())
      {
      JMenuItem mi = new JMenuItem ("Eject Hardware (USB)");
      mi.setToolTipText ("Secure remove hardware");

      mn.addSeparator ();

      mn.add (mi);
      mi.addActionListener (new RunAction(this));
      }

    // store them in the current registry
    if (ignoredFiles != null && AppContext.isIgnoreSyncEnabled ())
      {
      // Shown only when an ignore list was read from the archive and ignore sync is enabled.
      JMenuItem mi = new JMenuItem ("Ignore same project files as ignored in archive");
      mn.addSeparator ();

      mn.add (mi);

      mi.addActionListener (new SelectAllAction(this));

      JMenuItem mi2 = new JMenuItem ("Ignore in project when ignored in archive (but do not remove ignored)");
      mn.add (mi2);

      mi2.addActionListener (new DeselectAllAction(this));
      }

    // The popup opens just below the button.
    mn.show (statsMenu, 0, statsMenu.getHeight ());
    }
  }
