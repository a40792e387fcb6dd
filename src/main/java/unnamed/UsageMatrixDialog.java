/*
 * Shows a non-modal dialog with a square table of class-to-class usages, a row-name table as its
 * row header and a detail pane below that describes the clicked cell. The closure array starts as
 * a copy of the project's usage matrix; Propagate multiplies it by that matrix again and reduces
 * every entry to 0 or 1, and Reset copies the original back. The table model, renderers and
 * listeners all receive this dialog, and ClassNameTableModel reads prefixLength from it. The
 * constructor builds, sizes and shows everything, ending with setVisible.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

public final class UsageMatrixDialog extends JDialog {

    final UsageProject data;
    final UsageTableModel matrixModel;
    final JTable table;
    /**
     * Square, with one row and column per class name in the project's order, matching the
     * project's matrix.
     */
    final int[][] closure;
    final JCheckBox withoutCountBox = new JCheckBox("without count", true);
    final Font tableFont = new Font("Dialog", Font.PLAIN, 9);
    /**
     * 17 under Nimbus and 14 otherwise; also used as the preferred column width so cells are
     * square, and roughly halved in compact mode.
     */
    private int rowHeight = 17;
    /**
     * -1 means no cell; MatrixMouseListener sets both fields on each press.
     */
    int selectedColumn = -1;
    int selectedRow = -1;
    final ConsoleDocument detailDocument = new ConsoleDocument();
    private final JTextPane detailPane = new JTextPane(detailDocument);
    final JScrollPane matrixScroll;
    final JSplitPane splitPane;
    /**
     * Base length minus one, the number of characters cut from dotted names in the row header; a
     * base of one character gives 0, which disables both the cutting and the title suffix.
     */
    final int prefixLength;
    final JTable rowNameTable; // row names
    final HeaderRenderer matrixHeaderRenderer;
    final HeaderRenderer rowHeaderRenderer;
    int columnWidth = 100;

    public UsageMatrixDialog(UsageProject data, String title) {
        super(AppContext.getMainWindow(), title, false);

        this.data = data;
        prefixLength = data.getBase().length() - 1;
        if (prefixLength > 0) {
            setTitle(title + " [BASE = " + data.getBase() + "]");
        }
        if ( ! SwingUtils.isNimbusActive()) {
            rowHeight = 14;
        }
        SwingUtils.addEscapeKeyClose(this);

        // working copy of the usage matrix, extended by propagate()
        closure = new int[data.getClassNames().length][data.getClassNames().length];
        resetClosure();

        // --- create main matrix table
        matrixModel = new UsageTableModel(this);
        table = new JTable(matrixModel);
        table.setFont(tableFont);
        matrixScroll = SwingUtils.styleScrollPane(new JScrollPane(table));
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, matrixScroll, new JScrollPane(detailPane));
        detailPane.setEditable(false);
        splitPane.setOneTouchExpandable(true);
        add(splitPane, BorderLayout.CENTER);
        table.setRowHeight(rowHeight);
        table.setRowSelectionAllowed(true);
        table.setColumnSelectionAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Estimated at 5 pixels per character of all names minus the prefix, then clamped to at
        // most a third of the screen width, at most 250 with short names, and at least 100; e.g.
        // 40 characters with prefixLength 10 gives 150.
        columnWidth = (data.getAllNames().length() - prefixLength) * 5;
        if (columnWidth > Toolkit.getDefaultToolkit().getScreenSize().width / 3) {
            columnWidth = Toolkit.getDefaultToolkit().getScreenSize().width / 3;
        }
        if (AppContext.shortNames && columnWidth > 250) {
            columnWidth = 250;
        }
        // The lower bound is applied last, so 100 holds even when a third of the screen is
        // narrower.
        if (columnWidth < 100) {
            columnWidth = 100;
        }
        table.getTableHeader().setDefaultRenderer(matrixHeaderRenderer = new HeaderRenderer(this, true, columnWidth));
        table.getTableHeader().setReorderingAllowed(false);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setDefaultRenderer(String.class, new CellRenderer(this));
        table.setDefaultRenderer(Object.class, new CellRenderer(this));
        // Preferred width equals the row height, giving square cells.
        for (int col = 0; col < table.getColumnModel().getColumnCount(); col++) {
            table.getColumnModel().getColumn(col).setPreferredWidth(rowHeight);
        }

        // --- create row name table
        ClassNameTableModel rowNameModel = new ClassNameTableModel(this, new String[0][], new String[]{"line uses column"}, data);
        rowNameTable = new JTable(rowNameModel);
        rowNameTable.setFont(tableFont);
        // Same row height keeps each name aligned with its matrix row.
        rowNameTable.setRowHeight(table.getRowHeight());
        rowNameTable.getTableHeader().setReorderingAllowed(false);
        rowNameTable.setDefaultRenderer(Object.class, rowHeaderRenderer = new HeaderRenderer(this, false, columnWidth));
        rowNameTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        rowNameTable.getColumnModel().getColumn(0).setPreferredWidth(columnWidth);
        // Sizes the viewport to the table so the row header shows the full name column.
        rowNameTable.setPreferredScrollableViewportSize(rowNameTable.getPreferredSize());
        rowNameTable.setFocusable(false);
        matrixScroll.setRowHeaderView(rowNameTable);
        matrixScroll.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, rowNameTable.getTableHeader());

        // show the details of the clicked cell
        table.addMouseListener(new MatrixMouseListener(this));

        // ---- create bottom panel
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 2, 2));
        add(panel, BorderLayout.SOUTH);
        JButton button = new JButton("Export to clipboard");
        button.setMargin(new Insets(0, 2, 0, 2));
        panel.add(button);
        button.addActionListener(new ExportListener2(this, data));
        // The without-count box is offered only when the project has no counts.
        if ( ! data.countsAvailable) {
            panel.add(withoutCountBox);
            withoutCountBox.addActionListener(new WithoutCountListener(this));
        }
        panel.add(Box.createHorizontalStrut(50));
        JButton propagateButton = new JButton("Propagate", new TextIcon("\u21B7", false, 16, 16, true));
        propagateButton.setToolTipText("<html><body>Shows the second order of usages (usages of usages) and so on.");
        propagateButton.setMargin(new Insets(0, 2, 0, 2));
        panel.add(propagateButton);
        propagateButton.addActionListener(new PropagateListener(this));
        JButton resetButton = new JButton("Reset", new TextIcon("\u25a0", false, 16, 16, true));
        resetButton.setMargin(new Insets(0, 2, 0, 2));
        panel.add(resetButton);
        resetButton.addActionListener(new ResetListener2(this));
        JCheckBox compactBox = new JCheckBox("compact", false);
        panel.add(compactBox);
        compactBox.addActionListener(new CompactListener(this, compactBox));

        // --- show
        pack();
        setLocationRelativeTo(AppContext.getMainWindow());
        // Set after pack so getHeight is the real height; the matrix gets two thirds of it.
        splitPane.setDividerLocation(getHeight() * 4 / 6);
        WindowPlacement.keepWithin((Component) AppContext.getMainWindow(), (Component) UsageMatrixDialog.this);
        setVisible(true);
    }

    /**
     * Writes one of five texts: empty for a negative index, the class name alone on the diagonal,
     * uses with a count when the cell text parses as an integer, uses without a count for other
     * non-empty text, and don't use directly for empty text.
     */
    void showDetail(int row, int col) {
        if (row < 0 || col < 0) {
            detailDocument.replaceText("");
            return;
        }

        if (row == col && row >= 0) {
            detailDocument.replaceText("" + data.getClassNames()[row]);
            return;
        }

        // here we look what is in the table
        String s = "" + table.getValueAt(row, col);
        if (s.length() > 0) {
            String indirect = "";
            // A non-empty cell whose entry in the original matrix is 0 is labelled indirect.
            if (data.getMatrix()[row][col] == 0) {
                indirect = " (indirectly) ";
            }
            try {
                int count = Integer.parseInt(s);
                detailDocument.replaceText("" + data.getClassNames()[row] + "\n uses " + indirect + count
                            + " time" + (count == 1 ? "" : "s") + "\n" + data.getClassNames()[col]);
            } catch (NumberFormatException e) {
                detailDocument.replaceText("" + data.getClassNames()[row] + "\n    uses" + indirect + "\n" + data.getClassNames()[col]);
            }
        } else {
            detailDocument.replaceText("" + data.getClassNames()[row] + "\n    don't use directly\n" + data.getClassNames()[col]);
        }
    }

    /**
     * Copies the project's matrix entry by entry, discarding any propagation.
     */
    final void resetClosure() {
        for (int i = 0; i < closure.length; i++) {
            for (int j = 0; j < closure.length; j++) {
                closure[i][j] = data.getMatrix()[i][j];
            }
        }
    }

    /**
     * Multiplies the current closure by the original matrix and keeps only whether each product is
     * nonzero. With non-negative entries, one call from the reset state marks [i][j] when a path
     * of exactly two usage steps leads from i to j, two calls mark three steps, and so on; e.g. A
     * uses B and B uses C gives A to C after one call, while A to B stays only if a two-step path
     * also exists.
     */
    final void propagate() {
        int[][] temp = multiply(closure, data.getMatrix());
        for (int i = 0; i < closure.length; i++) {
            for (int j = 0; j < closure.length; j++) {
                closure[i][j] = (temp[i][j] != 0 ? 1 : 0);
            }
        }
    }

    /**
     * A triple-loop product whose result is a.length square; j runs over a[i].length and k over
     * a.length, so both inputs are taken as square and of equal size.
     */
    private int[][] multiply(int[][] a, int[][] b) {
        int[][] result = new int[a.length][a.length];
        for (int i = 0; i < a.length; i++) {
            for (int j = 0; j < a[i].length; j++) {
                for (int k = 0; k < a.length; k++) {
                    result[i][j] += a[i][k] * b[k][j];
                }
            }
        }
        return result;
    }

    /**
     * Compact rows are rowHeight / 2 + 2, e.g. 17 gives 10 and 14 gives 9, and columns follow so
     * cells stay square. Both header renderers get the flag, and the row and column headers shrink
     * to 110 and 50 pixels or return to columnWidth.
     */
    final void setCompact(boolean compact) {
        int h = compact ? rowHeight / 2 + 2 : rowHeight;
        table.setRowHeight(h);
        rowNameTable.setRowHeight(h);
        for (int col = 0; col < table.getColumnCount(); col++) {
            table.getColumnModel().getColumn(col).setPreferredWidth(h);
        }
        matrixHeaderRenderer.compact = compact;
        rowHeaderRenderer.compact = compact;
        if (compact) {
            matrixScroll.getRowHeader().setPreferredSize(new Dimension(110, matrixScroll.getRowHeader().getHeight()));
            matrixScroll.getColumnHeader().setPreferredSize(new Dimension(matrixScroll.getColumnHeader().getWidth(), 50));
        } else {
            matrixScroll.getRowHeader().setPreferredSize(new Dimension(columnWidth, matrixScroll.getRowHeader().getHeight()));
            matrixScroll.getColumnHeader().setPreferredSize(new Dimension(matrixScroll.getColumnHeader().getWidth(), columnWidth));
        }
        // Lays out again so the new preferred header sizes take effect.
        matrixScroll.revalidate();
    }
}
