/*
 * Action that ignores its event and calls browser.refresh each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener7 implements ActionListener {

    final ChooserUtils browser;

    RefreshListener7(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        browser.refresh();
    }
}
