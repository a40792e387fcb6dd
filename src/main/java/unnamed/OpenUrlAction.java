/*
 * Action that hands the URL string given at construction to DesktopUtils.browseUrl each time it
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a URL in the browser
 * */
class OpenUrlAction implements ActionListener {
    final String url;
    final ContextMenuBuilder owner ;

    OpenUrlAction(ContextMenuBuilder owner, String string) {
        super();
        this.owner = owner;
        this.url = string;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Any exception is printed with its stack trace and not rethrown, so the event handling
        // finishes normally.
        try {
            System.out.println("open as url <" + this.url + ">" );

            DesktopUtils.browseUrl(this.url);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
