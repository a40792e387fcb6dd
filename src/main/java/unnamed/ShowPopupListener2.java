/*
 * Opens the popup for the target RowMapper at the screen position of the owner's anchor when the
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowPopupListener2 implements ActionListener {
    final RowMapper target;
    final FilterPanel owner;

    ShowPopupListener2(FilterPanel owner, RowMapper target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // getLocationOnScreen throws if the anchor is not showing on screen.
        ColumnData.showPopup(target, owner.anchor.getLocationOnScreen());
    }
}
