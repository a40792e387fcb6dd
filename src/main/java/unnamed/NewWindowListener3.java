/*
 * On action, constructs a new EntryRemover with false; the stored panel is never read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewWindowListener3
    implements ActionListener
{
    final FileFilters panel;

    NewWindowListener3(FileFilters panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        new EntryRemover(false);
    }
}
