/*
 * Shows a context menu on the startup dialog's logo panel. The menu offers launching another
 * instance, showing runtime and jar details, a network transfer dialog, two web links and a
 * screenshot. Its action listeners reach the startup dialog through this listener's owner field.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ContextMenuMouseListener extends MouseAdapter {

    final LogoPanel popupTarget;
    final StartupDialog owner;

    ContextMenuMouseListener(StartupDialog owner, LogoPanel loga) {
        this.owner = owner;
        popupTarget = loga;
    }

    /**
     * Both press and release are checked because the popup trigger comes on press on some
     * platforms and on release on others.
     */
    @Override
    public final void mousePressed(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            showPopupMenu(mouseEvent);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            showPopupMenu(mouseEvent);
        }
    }

    /**
     * Builds a new menu on every trigger, so the items reflect the current jar location.
     */
    void showPopupMenu(MouseEvent e) {
        JPopupMenu p = new JPopupMenu();

        File thisJarFile = JarLocator.getJarFile();

        // The instance, runtime, jar and transfer items appear only when the running jar can be
        // located.
        if (thisJarFile != null) {
            JMenuItem smo = new JMenuItem("Start another instance (other args, other VM)", Icons.smallCircleIcon);
            p.add(smo);
            smo.addActionListener(new StartInstanceAction(this));

            p.addSeparator();
            p.add("Current VM: " + System.getProperty("java.home"));
            p.add("Current Java version: " + System.getProperty("java.version"));
            p.add(MenuItemFactory.createMenuItem("Current jar: " + thisJarFile.getAbsolutePath(), thisJarFile.getParentFile(), true, null, owner));
            JMenuItem tcomTransferMenu = new JMenuItem("tCOM -- IntraNet Transfer", Icons.starFiveIcon);
            p.add(tcomTransferMenu);
            tcomTransferMenu.addActionListener(new TCOMTransferAction(this));
        }

        p.addSeparator();
        p.add(SwingUtils.createLinkMenuItem("open tide homepage", "http://tide.example/"));
        p.add(SwingUtils.createLinkMenuItem("open java homepage at oracle.com", "http://java.oracle.com"));

        p.addSeparator();
        JMenuItem screen = new JMenuItem("Screenshot", Icons.frameIcon(16, 16));
        p.add(screen);
        screen.addActionListener(new ScreenshotAction(this));

        // Shown at the mouse position relative to the logo panel.
        p.show(popupTarget, e.getX(), e.getY());
    }
}
