/*
 * On a mouse press, shows a popup with two actions for the browser's current preview image: copy
 * it to the clipboard and view it. The popup appears at the press point relative to browser.view.
 * With no preview, nothing happens.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ImageContextMenuListener extends MouseAdapter {

    final ChooserUtils browser;

    ImageContextMenuListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // No preview image means there is nothing to copy or view, so no menu is built.
        if (browser.preview == null) {
            return;
        }
        // The menu opens for a press of any button, because isPopupTrigger is not checked.
        JPopupMenu menu = new JPopupMenu();
        JMenuItem copyItem = new JMenuItem("Copy image to clipboard");
        menu.add(copyItem);
        // The copy action receives the preview reference held at this moment, not whatever the
        // browser shows later.
        copyItem.addActionListener(new CopyImageListener(null, browser.preview));

        JMenuItem openItem = new JMenuItem("View image");
        menu.add(openItem);
        openItem.addActionListener(new OpenImageListener(this));
        menu.show(browser.view, e.getX(), e.getY());
    }
}
