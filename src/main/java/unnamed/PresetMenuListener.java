/*
 * Builds and shows a popup under the search field. It holds a submenu of preset regexes and, when
 * a project is loaded, one item per search history entry. Each item gets its own listener, which
 * reaches the dialog through this object's dialog field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PresetMenuListener implements ActionListener {
    final SearchDialog dialog;

    PresetMenuListener(SearchDialog sd) {
        dialog = sd;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu pop = new JPopupMenu();
        JMenu menu = new JMenu("Some useful regexes");
        pop.add(menu);
        pop.addSeparator();

        for (String[] preset : SearchDialog.PRESETS) {
            // A null entry in PRESETS becomes a separator; other entries give a label, a pattern
            // and an optional tooltip.
            if (preset == null) {
                menu.addSeparator();
            } else {
                JMenuItem mi = new JMenuItem(preset[0] + "     " + preset[1]);
                if (preset.length > 2) {
                    mi.setToolTipText(preset[2]);
                }
                menu.add(mi);
                mi.addActionListener(new PresetItemListener(this, preset));
            }
        }

        if (AppContext.isProjectLoaded()) {
            for (Iterator iterator = AppContext.getSearchHistory().getEntries().iterator(); iterator.hasNext(); ) {
                List historyEntry = (ArrayList) iterator.next();
                // The first element of a history entry, its search text, labels the item.
                JMenuItem mi = new JMenuItem("" + historyEntry.get(0));
                pop.add(mi);
                mi.addActionListener(new HistoryItemListener(this, historyEntry));
            }
        }

        if (pop.getComponentCount() > 0) {
            pop.show(dialog.searchField, 0, dialog.searchField.getHeight());
        }
    }
}
