/*
 * On action, calls setAsDefault(true) on its JavaInstall; the panel is stored but not used by this
 * listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleItemListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    ToggleItemListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        item.setAsDefault(true);
    }
}
