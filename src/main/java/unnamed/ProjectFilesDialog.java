/*
 * Non-modal dialog that lists the given nodes in a table. FileTableModel2 produces the cells, a
 * RowMapper wraps that model, and the JTable shows the mapper, so view rows must be mapped back
 * through it. The listener classes all act through this dialog's package-visible fields: the
 * short-names box refreshes the data, the two buttons switch the visible columns, and a
 * double-click opens the chosen node. The constructor builds everything, shows the window and
 * queues focus to the filter field.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class ProjectFilesDialog extends JDialog {

    /**
     * Row i of the table model is element i of this list, and the double-click listener indexes it
     * the same way.
     */
    final List files;

    /**
     * Each index is a model column. The last three are the coverage columns, which are left out
     * when no coverage data exists.
     */
    final String[] columnNames = new String[]{
            "",
            "path",
            "last-modified",
            "size [kB]",
            "#using",
            "#used",
            "declared",
            "top type kind",
            "#opened",
            "#saved",
            "#mess",
            "line-coverage [%]",
            "branch-coverage [%]",
            "complexity"
    };
    /**
     * Indices into columnNames: status, path, #using, line coverage, branch coverage and
     * complexity.
     */
    final int coverageColumns[] = new int[]{0, 1, 4, 11, 12, 13};

    final JTable table;
    final RowMapper fileModel;
    private final FileTableModel2 tableModel;

    final JCheckBox shortNamesBox = new JCheckBox("short names", false);

    public ProjectFilesDialog(List files, JFrame parent, String message) {
        // With a null message, the title includes the file count. The false argument makes the
        // dialog non-modal.
        super(parent, (message != null) ? message : "Project files explorer  (" + files.size() + " files)", false);
        this.files = files;
        // The coverage-data flag becomes the model's compact flag, which decides whether the
        // coverage columns exist.
        tableModel = new FileTableModel2(this, CoberturaCache.getInstance().hasData());
        fileModel = new RowMapper(tableModel, 1, true);
        table = new JTable(fileModel);
        fileModel.bindTable(table);
        new ValueCellRenderer(fileModel, table);

        JPanel south = new JPanel();
        add(SwingUtils.leftAlignedPanel(south, 5), BorderLayout.SOUTH);

        // The column buttons appear only with coverage data, since otherwise the model has no
        // coverage columns to show.
        if (CoberturaCache.getInstance().hasData()) {
            JButton showCoverageButton = new JButton("Compact View for Coverage");
            south.add(showCoverageButton);
            SwingUtils.styleButton((AbstractButton) showCoverageButton);
            showCoverageButton.addActionListener(new CompactViewListener(this));
            JButton viewAllButton = new JButton("View all Columns");
            south.add(viewAllButton);
            SwingUtils.styleButton((AbstractButton) viewAllButton);
            viewAllButton.addActionListener(new ShowAllColumnsListener(this));
        }
        south.add(shortNamesBox);
        shortNamesBox.addActionListener(new ShortNamesListener(this));

        add(SwingUtils.styleScrollPane(new JScrollPane(table)), BorderLayout.CENTER);
        FilterPanel filterPanel = new FilterPanel("Filter: ", null, fileModel);
        filterPanel.setShowOptions(false);
        SearchPanelInstaller.installSearch(filterPanel, table, false);

        // Deferred so that the focus request runs after the current event work, once the window
        // has been set up.
        EventQueue.invokeLater(new FocusRequestRunnable(this, filterPanel));

        setSize(850, 700);
        setLocationRelativeTo(AppContext.getMainWindow());

        WindowPlacement.keepWithin((Component) AppContext.getMainWindow(), (Component) this);

        setVisible(true);

        // Registered after setVisible, which returns at once because the dialog is non-modal.
        table.addMouseListener(new RowDoubleClickListener(this, files));
    }
}
