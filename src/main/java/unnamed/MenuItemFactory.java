package unnamed;

import java.awt.Component;
import java.io.File;

import javax.swing.JMenuItem;

public final class MenuItemFactory {

    /**
     * The item opens f through FolderOpenListener. Here browserPath only sets the tooltip, and
     * runAsRoot only adds an icon.
     */
    public static JMenuItem createMenuItem2(String title, File f, boolean runAsRoot, String browserPath, Component parentWin) {

        JMenuItem mi = new JMenuItem(title);
        if (browserPath!=null){
          mi.setToolTipText(browserPath);
        }
        if (runAsRoot) {
            mi.setIcon(Icons.bevelDotOn);
        }
        mi.addActionListener(new FolderOpenListener(f, parentWin, title));
        return mi;

    }

}
