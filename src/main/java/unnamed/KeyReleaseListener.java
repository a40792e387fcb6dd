/*
 * Calls browser.updateStatus whenever a key is released on the attached component. Key presses and
 * typed keys are ignored.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseListener extends KeyAdapter {

    final ChooserUtils browser;

    KeyReleaseListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        browser.updateStatus();
    }
}
