/*
 * Button action that passes its RowMapper to ColumnData.refresh each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshAction5 implements ActionListener {
    final RowMapper view;

    RefreshAction5(RowMapper viewer) {
        this.view = viewer;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        ColumnData.refresh(view);
    }
}
