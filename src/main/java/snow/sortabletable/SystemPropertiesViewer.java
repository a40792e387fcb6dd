package snow.sortabletable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import unnamed.RefreshViewerAction;
import unnamed.SystemViewerPopupAdapter;
import unnamed.SystemViewerPopupListener;
import unnamed.SystemViewerSelectionListener;

/**
 * A dialog listing the system properties and the environment variables in two sortable tables.
 * Selecting an environment variable shows the code that reads it; a right click copies a name or
 * a value; "Refresh" reloads both tables.
 */
public class SystemPropertiesViewer extends JDialog {

    /** A table sorter that maps view rows to model rows. */
    public static class Sorter extends TableRowSorter<TableModel> {
        public Sorter(TableModel model) {
            super(model);
        }

        public int getModelIndex(int viewRow) {
            return convertRowIndexToModel(viewRow);
        }
    }

    private final DefaultTableModel propsModel = new DefaultTableModel(new Object[] { "Name", "Value" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final DefaultTableModel envModel = new DefaultTableModel(new Object[] { "Name", "Value" }, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final Sorter propsSorter = new Sorter(propsModel);
    private final Sorter envSorter = new Sorter(envModel);
    private final JTable propsTable = new JTable(propsModel);
    private final JTable envTable = new JTable(envModel);
    private final JTextField envSnippetField = new JTextField();

    public SystemPropertiesViewer(JFrame owner) {
        super(owner, "System properties and environment", false);
        propsTable.setRowSorter(propsSorter);
        envTable.setRowSorter(envSorter);
        propsTable.addMouseListener(new SystemViewerPopupListener(this));
        envTable.addMouseListener(new SystemViewerPopupAdapter(this));
        envTable.getSelectionModel().addListSelectionListener(new SystemViewerSelectionListener(this));
        envSnippetField.setEditable(false);

        JPanel envPanel = new JPanel(new BorderLayout());
        envPanel.add(new JScrollPane(envTable), BorderLayout.CENTER);
        envPanel.add(envSnippetField, BorderLayout.SOUTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(propsTable), envPanel);
        split.setResizeWeight(0.6);
        getContentPane().add(split, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton refresh = new JButton("Refresh");
        refresh.addActionListener(new RefreshViewerAction(this));
        buttons.add(refresh);
        getContentPane().add(buttons, BorderLayout.SOUTH);

        refresh();
        setSize(800, 600);
        setLocationRelativeTo(owner);
        setVisible(true);
    }

    /** Reloads both tables. */
    public void refresh() {
        fill(propsModel, new TreeMap<Object, Object>(System.getProperties()));
        fill(envModel, new TreeMap<Object, Object>(System.getenv()));
        envSnippetField.setText("");
    }

    private static void fill(DefaultTableModel model, Map<Object, Object> values) {
        model.setRowCount(0);
        for (Map.Entry<Object, Object> e : values.entrySet()) {
            model.addRow(new Object[] { "" + e.getKey(), "" + e.getValue() });
        }
    }

    /** Shows the copy menu for the row under the mouse. */
    public static void showPopup(SystemPropertiesViewer viewer, MouseEvent e, JTable table, Sorter sorter, TableModel model) {
        int row = table.rowAtPoint(e.getPoint());
        if (row < 0)
            return;
        table.setRowSelectionInterval(row, row);
        final int modelRow = sorter.getModelIndex(row);
        JPopupMenu menu = new JPopupMenu();
        for (int col = 0; col < 2; col++) {
            final String text = "" + model.getValueAt(modelRow, col);
            JMenuItem item = new JMenuItem(col == 0 ? "Copy name" : "Copy value");
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text), null);
                }
            });
            menu.add(item);
        }
        menu.show(table, e.getX(), e.getY());
    }

    public static JTable getEnvTable(SystemPropertiesViewer v) {
        return v.envTable;
    }

    public static Sorter getEnvSorter(SystemPropertiesViewer v) {
        return v.envSorter;
    }

    public static TableModel getEnvModel(SystemPropertiesViewer v) {
        return v.envModel;
    }

    public static JTextField getEnvSnippetField(SystemPropertiesViewer v) {
        return v.envSnippetField;
    }

    public static JTable getPropsTable(SystemPropertiesViewer v) {
        return v.propsTable;
    }

    public static Sorter getPropsSorter(SystemPropertiesViewer v) {
        return v.propsSorter;
    }

    public static TableModel getPropsModel(SystemPropertiesViewer v) {
        return v.propsModel;
    }
}
