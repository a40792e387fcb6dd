/*
 * Button action that passes its RowMapper to ColumnData.resetFilters whenever it fires; the event
 * is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetFilterAction2 implements ActionListener {
    final RowMapper view;

    ResetFilterAction2(RowMapper viewer) {
        this.view = viewer;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ColumnData.resetFilters(view);
    }
}
