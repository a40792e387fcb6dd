/*
 * When StatusLabel.showMessage is called off the event thread, this carries its arguments over,
 * and run passes them unchanged to showMessageNow.
 */
package unnamed;

import javax.swing.Icon;

class ShowMessageTask implements Runnable {
    final StatusLabel l;
    final String message;
    final boolean history;
    final Icon icon;

    ShowMessageTask(StatusLabel l, String s, boolean history, Icon icon) {
        this.l = l;
        this.message = s;
        this.history = history;
        this.icon = icon;
    }

    @Override
    public void run() {
        l.showMessageNow(message, history, icon);
    }
}
