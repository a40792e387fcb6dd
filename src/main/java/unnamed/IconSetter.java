/*
 * An event-thread task that puts a thumbnail icon, built in the background by a loader, onto the
 * dimension label of that loader's entry.
 */
package unnamed;

import javax.swing.ImageIcon;

class IconSetter implements Runnable {

    final ImageIcon icon;
    final ImageDimensionLoader loader;

    IconSetter(ImageDimensionLoader outer, ImageIcon icon) {
        this.loader = outer;
        this.icon = icon;
    }

    @Override
    public void run() {
        this.loader.entry.dimLabel.setIcon(this.icon);
    }
}
