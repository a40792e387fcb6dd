/*
 * Mouse listener that acts only on a double click. It then calls getCreatedMillis on the current
 * project and ignores the returned value.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener extends MouseAdapter {
    final SourceLookup owner;

    DoubleClickListener(SourceLookup owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
            AppContext.getProject().getCreatedMillis();
        }

    }
}
