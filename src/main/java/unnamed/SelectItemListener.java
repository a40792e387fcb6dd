/*
 * On action, asks the FileFilters panel to run its compile test for the JavaInstall fixed at
 * construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectItemListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    SelectItemListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.runCompileTest(item);
    }
}
