/*
 * Wires table filtering into a Swing UI in two ways: createSearchPanel stacks a FilterPanel above
 * a scrolled table, while installSearch puts the FilterPanel in a translucent floating panel on
 * the root pane's layered pane, anchored to the table's parent and opened with Ctrl+F through
 * ShowSearchAction.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public final class SearchPanelInstaller {

    public static JPanel createSearchPanel(RowMapper model, JTable table) {
        JPanel panel = new JPanel(new BorderLayout(0, 0));
        panel.add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
        panel.add(new FilterPanel(model), BorderLayout.NORTH);
        return panel;
    }

    public static void installSearch(FilterPanel filterPanel, JTable table, boolean openAtOnce) {
        // The table must already sit in a container under a root pane; its parent is the anchor
        // the popup tracks.
        Container component = table.getParent();
        SwingUtilities.windowForComponent(table);
        JLayeredPane layeredPane = SwingUtilities.getRootPane(table).getLayeredPane();
        JPanel popup = new JPanel();
        popup.setBorder(new SideBevelBorder(false, true, true, true));
        // Alpha 200 of 255 makes the popup slightly see-through.
        popup.setBackground(new Color(250, 250, 250, 200));
        popup.add(WindowPlacement.createDragHandle((java.awt.Component) popup));
        popup.add(WindowPlacement.createCloseButton(popup));
        popup.add(filterPanel);
        // Realigns the popup whenever the filter panel fires this property.
        filterPanel.addPropertyChangeListener("MSP.querieschange", new PopupPositionListener(popup, component));
        // Hidden until Ctrl+F or openAtOnce shows it.
        popup.setVisible(false);
        layeredPane.add(popup, JLayeredPane.PALETTE_LAYER);
        popup.setSize(popup.getPreferredSize());
        WindowPlacement.trackTopRight(popup, component, new Point(0, 30));
        ShowSearchAction showSearchAction = new ShowSearchAction(popup, layeredPane, filterPanel);
        // getInputMap() without arguments is the focused-component map, so Ctrl+F works only while
        // the table has focus.
        table.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK, false), "Search");
        table.getActionMap().put("Search", showSearchAction);
        filterPanel.searchEnabled=true;
        if (openAtOnce) {
            // Runs after events already queued have been processed.
            EventQueue.invokeLater(new RunActionTask(showSearchAction));
        } else {
            // Otherwise shows a hint for 3000 ms.
            WindowPlacement.showTooltip("<html><h1>Tipp: Press Ctrl+F", component, 3000L);
        }
    }
}
