/*
 * Opens the server's shared directory in the desktop file manager, first creating it and any
 * missing parents when it does not exist.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** opens shareDir in File Explorer, creating it if necessary
 *
 */
class OpenDirectoryListener
implements ActionListener
{
    final OfferPanel panel;
    OpenDirectoryListener(OfferPanel owner)
    {
        this.panel = owner;
    }
    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        if (!FileServer.shareDirectory.exists())
            FileServer.shareDirectory.mkdirs();
        DesktopUtils.openInFileManager(FileServer.shareDirectory);
    }
}
