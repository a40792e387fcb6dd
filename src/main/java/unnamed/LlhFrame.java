/*
 * Opens a Swing window that lists compared words in a filterable table. Each WordCount becomes a
 * ComparisonRow, and the rows feed a six-column ListTableModel2 wrapped by a RowMapper shared by
 * the JTable and the FilterPanel. The constructor sizes, centres and shows the window itself, so
 * callers do not need to call setVisible.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public final class LlhFrame extends JFrame {

  public LlhFrame(List words) {
    this(words, null);
  }

  public LlhFrame(List words, String title) {
    super((title != null ? title : "Log likelihood comparison of " + words.size() + " words"));
    List rows = new ArrayList();
    for (int i = 0; i < words.size(); i++) {
      rows.add(new ComparisonRow(this, (WordCount) words.get(i)));
    }
    ListTableModel2 tm = new ListTableModel2(rows, 6);
    tm.setColumnNames(new String[]{"word", "LLH", "|LLH|", "count1", "count2", "analysis"});
    tm.setColumnWidths(12, 4, 4, 4, 4, 12);
    RowMapper rm = new RowMapper(tm, 7, false);
    JTable tw = new JTable(rm);
    rm.bindTable(tw);
    add(SwingUtils.styleScrollPane(new JScrollPane(tw)), BorderLayout.CENTER);
    add(new FilterPanel(rm), BorderLayout.NORTH);
    setSize(600, 600);
    setLocationRelativeTo(null);
    setVisible(true);
  }

  /**
   * Passes sort = true, so words from only one list are included, and a null progress reporter, so
   * compareWords cannot return null here.
   */
  public static LlhFrame createComparison(List list1, List list2, String description) {
    List cmp = LlhAnalysis.compareWords(list1, list2, true, null);
    return new LlhFrame(cmp, description);
  }
}
