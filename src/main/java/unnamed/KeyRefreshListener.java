/*
 * Action that ignores its event and calls browser.updateStatus, the same call KeyReleaseListener
 * makes on each key release.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KeyRefreshListener implements ActionListener {

    final ChooserUtils browser;

    KeyRefreshListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browser.updateStatus();
    }
}
