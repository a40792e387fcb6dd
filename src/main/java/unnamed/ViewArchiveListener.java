/*
 * Shows one archive entry's text in a read-only, syntax-highlighted dialog, decoded with the
 * fallback charset; any read error is reported in a message box.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class ViewArchiveListener implements ActionListener
{
  final RestoreEntry re;

  final TablePopupListener outer;

  ViewArchiveListener(final TablePopupListener _outer, RestoreEntry re)
    {
    outer = _outer;
    this.re = re;
    }

  @Override
  public void actionPerformed(ActionEvent evt)
    {
    try
      {
      // Reads through the shared ArchiveReader, which stays open while the restoration dialog is
      // shown.
      String content = FileUtils.readStreamText(outer.archive.getInputStream (re.archiveDate), outer.resetFallbackEncoding);

      ConsoleDocument ds = new ConsoleDocument ();
      ds.replaceText (content);

      // The highlighter is created on the document before the text pane shows it.
      new SyntaxHighlighter (ds);

      JTextPane sp = new JTextPane (ds);
      // Read-only, so the archived text cannot be edited here.
      sp.setEditable (false);

      SwingUtils.createDialog (outer.parent, "Archive content of " + re.name, new JScrollPane (sp));
      }
    catch (Exception ex)
      {
      ex.printStackTrace ();
      JOptionPane.showMessageDialog (null, "" + ex.getMessage (), "Archive Display Error", JOptionPane.ERROR_MESSAGE);
      }
    }
  }
