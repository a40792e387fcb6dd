/*
 * Action that ignores its event and calls browser.sort each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SortListener implements ActionListener {

    final ChooserUtils browser;

    SortListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        browser.sort();
    }
}
