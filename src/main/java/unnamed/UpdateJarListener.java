package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

class UpdateJarListener
	implements ActionListener
{
    final OfferPanel panel;
    UpdateJarListener(OfferPanel owner)
    {this.panel= owner;}
    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        // see if I can find the jar itself...
        File f = JarLocator.getJarFile();
        // If the running jar can't be located, nothing is copied, but the listing below is still
        // refreshed.
        if (f!=null &&f.exists())
        {
            // copy current jar to jarDirectory
            if (!FileServer.jarDirectory.exists())
                FileServer.jarDirectory.mkdirs();
            File ff = new File(FileServer.jarDirectory, "tide.jar");
            if (ff.exists())
            {
                // if the file is newer vs. the jar we're using, then warn
                if (ff.lastModified()>f.lastModified())
                {
                    JOptionPane.showMessageDialog(null,
                        "The offered version is newer, you should actualize", 
                        "Newer version", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // An older or same-age copy is deleted before the running jar is copied over it.
                ff.delete();
            }
            try
            {
                // Copy failures are printed and reported to the user.
                FileUtils.copyFile(f, ff);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                JOptionPane.showMessageDialog(null,
                    "Could not copy the jar to the offer directory:\n"+e.getMessage(),
                    "Copy failed", JOptionPane.ERROR_MESSAGE);
            }
        }
        panel.fileManager.refresh();
    }
}
