/*
 * On action, passes its fixed file to the static FileFilters.runAsAdmin; the panel field is kept
 * but not used here.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class OpenFileListener5
    implements ActionListener
{
    final File file;
    final FileFilters panel;

    OpenFileListener5(FileFilters panel, File file)
    {
        this.panel = panel;
        this.file = file;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        FileFilters.runAsAdmin(file);
    }
}
