/*
 * Action that ignores its event and calls browser.goUp each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowserActionListener implements ActionListener {

    final ChooserUtils browser;

    BrowserActionListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        browser.goUp();
    }
}
