/*
 * On action, hands the install's java executable to ProcessLauncher.launch together with the
 * application frame from AppContext.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LaunchItemListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    LaunchItemListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        ProcessLauncher.launch(AppContext.getFrame(), item.javaExe);
    }
}
