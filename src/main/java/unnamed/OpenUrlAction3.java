/*
 * Menu action that logs the fixed text and hands it to DesktopUtils.browseUrl as a URL; any
 * exception is printed rather than reaching the menu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenUrlAction3 implements ActionListener {
    final String text;
    final TextSearchPanel panel;

    OpenUrlAction3(TextSearchPanel panel, String text) {
        this.panel = panel;
        this.text = text;
    }

    public void actionPerformed(ActionEvent evt) {
        try {
            System.out.println("open as url <" + text + ">");
            DesktopUtils.browseUrl(text);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
