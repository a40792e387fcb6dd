/*
 * Action that ignores its event and calls browser.reload each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener2 implements ActionListener {

    final ChooserUtils browser;

    ReloadListener2(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browser.reload();
    }
}
