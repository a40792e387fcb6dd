/*
 * Holds the FileFilters panel given at construction and calls its searchFolders method on each
 * action event, whatever the source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** listens and initiates the searchFolders() phase */
class RefreshListener9
    implements ActionListener
{
    final FileFilters panel;

    RefreshListener9(FileFilters panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.searchFolders();
    }
}
