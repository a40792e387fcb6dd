/*
 * Charts one fixed Y column against an X column the user picks, optionally split into one series
 * per value of a third column. Y is checked first, then a form dialog asks for X and the split
 * column; a cancel, missing X data or unequal counts end the action early. With a split, rows are
 * grouped by key and each group becomes a polyline.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

class PlotXYListener implements ActionListener {
    final int column;
    final JTextField textField;
    final String columnName;
    final FilterPanel owner;

    PlotXYListener(FilterPanel owner, int column, JTextField textField, String columnName) {
        this.owner = owner;
        this.column = column;
        this.textField = textField;
        this.columnName = columnName;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        // Checked before any dialog, so the user is not asked for an X column when Y has nothing
        // to plot.
        List<Double> numericValues = ColumnData.numericValues(owner.model, column, true);
        if (numericValues == null) {
            JOptionPane.showMessageDialog(textField, "No valid numerical data found to plot in column " + columnName, "No numerical data", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        FormPanel fp = new FormPanel(2);

        JComboBox xColumnCombo = new JComboBox(owner.columnNames());
        fp.addLabel("Column X");
        fp.addComponent(xColumnCombo);


        JComboBox otherCombo = new JComboBox(owner.columnNames());
        JCheckBox check = new JCheckBox("split according", false);
        fp.addComponent(check);
        fp.addComponent(otherCombo);
        SwingUtils.enableWhenSelected(check, new JComponent[]{otherCombo});

        // Any choice but OK, including closing the dialog, ends the action without a message.
        if (JOptionPane.showConfirmDialog(textField, fp, "Choose the X column", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) {
            return;
        }

        final int cxIndex = xColumnCombo.getSelectedIndex();
        final String xColumnName = "" + xColumnCombo.getSelectedItem();

        List<Double> xValues = ColumnData.numericValues(owner.model, cxIndex, true);
        if (xValues == null) {
            JOptionPane.showMessageDialog(textField, "No valid numerical data found to plot in column " + xColumnName, "No numerical data", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Unequal counts cannot be paired point by point, for example 10 Y values against 9 X
        // values.
        if (xValues.size() != numericValues.size()) {
            JOptionPane.showMessageDialog(textField, "X and Y column sizes are not compatible", "Not plottable", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // otherCombo is only read on this path, so its choice is ignored unless the box is ticked.
        if (check.isSelected()) {
            final int index = otherCombo.getSelectedIndex();
            final String sCName = "" + otherCombo.getSelectedItem();
            final List<String> keyValues = ColumnData.keyValues(owner.model, index, false);
            // The split path refetches X and Y with false as the third argument and indexes all
            // three lists by the same i, so X and Y must hold at least keyValues.size() entries.
            xValues = ColumnData.numericValues(owner.model, cxIndex, false);
            numericValues = ColumnData.numericValues(owner.model, column, false);
            final Map<String, List<double[]>> pointsForKey = new HashMap<String, List<double[]>>();
            // Row i adds the point (x[i], y[i]) to the list for its key, building one point list
            // per distinct key value; a row with a blank X or Y drops out with its key.
            for (int i = 0; i < keyValues.size(); i++) {
                if (xValues.get(i).isNaN() || numericValues.get(i).isNaN()) continue;
                CollectionUtils.addToMultiMap(pointsForKey,
                        keyValues.get(i),
                        new double[][]{
                                new double[]{xValues.get(i), numericValues.get(i)}
                        });
            }
            String mainPlotName = columnName + " = f(" + xColumnName + ") splitted against " + sCName;
            ChartDialogBuilder cdb = new ChartDialogBuilder(mainPlotName);
            // Resets the colour sequence so this chart's series take colours from nextColor
            // starting afresh.
            NamedColors.resetIndex();
            // A TreeSet sorts the keys, so series order and colours follow key order, not HashMap
            // order; keys B, A, C are drawn as A, B, C.
            for (final String k : new TreeSet<String>(pointsForKey.keySet())) {
                final List<double[]> points_ = pointsForKey.get(k);
                PolylinePlot s_ = new PolylinePlot(k);
                s_.setLineStyle(NamedColors.nextColor(true), 1.0);
                s_.addPointPairs(points_);
                cdb.addSeries(s_);
            }
            cdb.zoomToFit();
            cdb.createDialog(owner);
        } else {
            String mainPlotName = columnName + " = f(" + xColumnName + ")";
            ChartDialogBuilder cdb = new ChartDialogBuilder(mainPlotName);
            // Uses the lists read with true, whose sizes were matched above, as the X and Y of one
            // series.
            cdb.addSeries(mainPlotName, xValues, numericValues);
            cdb.zoomToFit();
            cdb.createDialog(owner);
        }
    }
}
