/*
 * Calls the host's accept on a press whose click count is exactly 2; single and triple clicks do
 * nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickAdapter extends MouseAdapter {

    final Callback host;

    DoubleClickAdapter(Callback callback) {
        this.host = callback;
    }

    public void mousePressed(MouseEvent event) {

        if (event.getClickCount() == 2) {
            this.host.accept();
        }
    }

}
