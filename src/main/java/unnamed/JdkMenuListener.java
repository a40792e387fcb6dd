/*
 * Pops up a menu of download links below its button, building a fresh menu on every click. Null
 * entries become separators; every other entry gets a tooltip with its description and URL and
 * opens that URL in the browser when chosen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

final class JdkMenuListener implements ActionListener {
    final List<DownloadLink> items;
    final JButton button;

    JdkMenuListener(List<DownloadLink> items, JButton button) {
        this.items = items;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu menu = new JPopupMenu();
        for (DownloadLink item : items) {
            if (item == null) {
                menu.addSeparator();
            } else {
                JMenuItem menuItem = new JMenuItem(item.title);
                menuItem.setToolTipText("<html><b>" + item.description + "<br>" + item.url);
                menu.add(menuItem);
                menuItem.addActionListener(new BrowserOpenListener(this, item));
            }
        }
        // The menu is placed at the button's lower-left corner so it drops down beneath it.
        menu.show(button, 0, button.getHeight());
    }
}
