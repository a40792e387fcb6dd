/*
 * A non-modal window for viewing and editing a ThemeSet as a searchable table. A ThemeTableModel
 * holds the rows and is wrapped by a RowMapper, which the JTable, the renderer and the search
 * panel all use, so they share one view of the rows. Two buttons in the search bar reset the theme
 * or open a preset menu. Their listeners reach back through the dialog's themeModel to refresh the
 * rows.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class ThemeEditorDialog extends JDialog
{
final ThemeSet theme;
final ThemeTableModel themeModel;
private final RowMapper filterModel;
private final JTable themeTable;

/** if readReset then the read table values will be the default theme,
 * otherwise, it's the current theme */
public ThemeEditorDialog(JFrame owner, ThemeSet theme, JdkSettings dkSettings, boolean readReset)
{
    super(owner, "Theme editor", false);
    setLayout(new BorderLayout());
    this.theme = theme;
    this.themeModel = new ThemeTableModel(this, 
        readReset ? theme.getDefaultValues() : theme.getCurrentValues());
    this.filterModel = new RowMapper(themeModel, 0, true);
    themeTable = new JTable(filterModel);
    filterModel.bindTable(themeTable);
    themeTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    filterModel.bindTable(themeTable);
    new ValueCellRenderer(filterModel, themeTable);
    // A CompositeCellEditor edits every Object-typed column.
    themeTable.setDefaultEditor(Object.class, new CompositeCellEditor());
    SearchFilterPanel sfp = new SearchFilterPanel("Search: ", null, filterModel, false);
    add(sfp, BorderLayout.NORTH);
    sfp.add(Box.createHorizontalStrut(50));
    JButton b = new JButton("Reset theme");
    b.setMargin(new Insets(0,2,0,2));
    sfp.add(b);
    b.addActionListener(new ResetThemeListener(this, theme));
    sfp.add(Box.createHorizontalStrut(10));
    b = new JButton("CodeEditor Options");
    b.setMargin(new Insets(0,2,0,2));
    sfp.add(b);
    b.addActionListener(new ThemePresetMenuListener(this, b));
    add(new JScrollPane(themeTable), BorderLayout.CENTER);
    setLocation(300,300);
    setSize(550,550);
    // The constructor ends by showing the dialog, so creating one is enough to display it at
    // (300,300) with a size of 550x550.
    setVisible(true);
}
}
