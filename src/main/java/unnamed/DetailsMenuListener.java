/*
 * Opens the details form for the row this popup item was built for, with the menu's dialog as
 * parent; holding Shift forces the SHA-1 content comparison even when the sizes differ.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetailsMenuListener implements ActionListener {
                final FileRow2 row;

                final RowPopupMenu2 menu;

                DetailsMenuListener(RowPopupMenu2 rowPopupMenu2, FileRow2 row) {
                    this.menu = rowPopupMenu2;
                    this.row = row;
                }

                @Override
                public void actionPerformed(ActionEvent e) {
                    menu.owner.showDetails(row.pair, menu.dialog, SwingUtils.isShiftPressed(e));
                }
            }
