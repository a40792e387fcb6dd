/*
 * Action that ignores its event and calls browser.toggle each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener2 implements ActionListener {

    final ChooserUtils browser;

    ToggleListener2(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browser.toggle();
    }
}
