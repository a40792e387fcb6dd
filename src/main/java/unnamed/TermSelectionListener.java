package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Shows the selected relevant terms with their contexts in the console under the table. */
class TermSelectionListener implements ListSelectionListener {
    final SemanticAnalysisDialog owner;
    final ConsoleDocument console;
    final ListTableModel2 model;
    final JTable table;
    final RowMapper rowMapper;

    TermSelectionListener(SemanticAnalysisDialog owner, ConsoleDocument console, ListTableModel2 model, JTable table, RowMapper rowMapper) {
        this.owner = owner;
        this.console = console;
        this.model = model;
        this.table = table;
        this.rowMapper = rowMapper;
    }

    public void valueChanged(ListSelectionEvent e) {
        if (e.getValueIsAdjusting()) return;
        console.clear();
        for (Object o : model.getSelectedItems(table, rowMapper)) {
            final WordGroup g = (WordGroup) o;
            console.appendBoldLine(g.word);
            console.appendLine("  max LL " + SemanticAnalysisDialog.decimalFormat.format(g.maxScore) + ", in " + g.contexts.size() + " context" + (g.contexts.size() == 1 ? "" : "s") + ":");
            console.appendLine("  " + g.contextText());
        }
    }
}
