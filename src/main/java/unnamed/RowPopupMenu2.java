/*
 * Context menu for a sync table whose items are rebuilt from the current selection each time it is
 * shown.
 */
package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class RowPopupMenu2 extends JPopupMenu {
            final TablePanel table;

            final JDialog dialog;

            final SyncDialog owner;

            RowPopupMenu2(SyncDialog owner, TablePanel table, JDialog dialog) {
                super();
                this.owner = owner;
                this.table = table;
                this.dialog = dialog;
            }

            @Override
            public final void show(Component comp, int x, int y) {
                // Clearing first stops items from earlier selections from piling up.
                removeAll();
                List sel = table.getSelectedItems();
                // With no selection, super.show is never called, so no menu appears.
                if (sel.isEmpty()) {
                    return;
                }
                if (sel.size() > 1) {
                    // Several rows get a single item with the count and no listener; the details
                    // item is offered only when exactly one row is selected.
                    add("" + sel.size() + " entries");
                }
                else {
                    final FileRow2 row = (FileRow2) sel.get(0);
                    JMenuItem detailsItem = new JMenuItem("details...");
                    add(detailsItem);
                    detailsItem.addActionListener(new DetailsMenuListener(this, row));
                }
                super.show(comp, x, y);
            }
        }
