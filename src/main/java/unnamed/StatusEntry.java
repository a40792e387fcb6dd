/*
 * History record of one status message with its icon and the wall-clock time it was created;
 * StatusLabel keeps these in its history.
 */
package unnamed;

import javax.swing.Icon;

class StatusEntry {
    final Object message;
    final Icon icon;
    final long time;
    final StatusLabel owner;

    public StatusEntry(StatusLabel aThis, Object message, Icon icon) {
        this.owner = aThis;
        this.time = System.currentTimeMillis();
        this.message = message;
        this.icon = icon;
    }
}
