/*
 * Paints one folder's modification time span as a light gray bar, with each end placed by the
 * dialog's normalize result times the panel width. A dark one-pixel line marks the median time.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class UsageBarPanel extends JPanel {
    public UsageBarPanel(final FolderDialog dialog) {
        super();
        owner = dialog;
    }
    public void setEntry(final FolderEntry val) {
        entry = val;
    }
    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if( entry==null )
            return;
        // A negative dialog maximum means no scanned file had a usable time, so there is no range
        // to draw against.
        if( owner.maxModified < 0L )
            return;
        int x, y, dx, dy;
        g.setColor( Color.lightGray );
        x = (int)(getWidth()*owner.normalize(entry.minModified));
        y = 2;
        dx = (int)(getWidth()*owner.normalize(entry.maxModified))-x;
        dy = getHeight() - y*2;
        g.fillRect(x, y, dx, dy);

        x = (int)(getWidth()*owner.normalize(entry.medianModified));
        g.setColor( Color.darkGray );
        g.fillRect(x, 0, 1, getHeight());
    }
    final FolderDialog owner;
    FolderEntry entry;
}
