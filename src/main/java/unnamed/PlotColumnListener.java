/*
 * Plots the numeric values of one column of the owner's model in a chart dialog, or shows an
 * information message naming the column when none are found. The column, its name and the message
 * parent are fixed at construction, so each listener always plots the same column.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

class PlotColumnListener implements ActionListener {
    final int column;
    final JTextField textField;
    final String columnName;
    final FilterPanel owner;

    PlotColumnListener(FilterPanel owner, int column, JTextField textField, String columnName) {
        this.owner = owner;
        this.column = column;
        this.textField = textField;
        this.columnName = columnName;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        List<Double> numericValues = ColumnData.numericValues(owner.model, column, true);
        // A null result means no valid numeric data; returning after the message means no chart
        // builder is created.
        if (numericValues == null) {
            JOptionPane.showMessageDialog(textField, "No valid numerical data found to plot in column " + columnName, "No numerical data", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        ChartDialogBuilder cdb = new ChartDialogBuilder("Plot column " + columnName);
        cdb.addSeries("vals", numericValues);
        // Runs after the series is added, so the fit covers those values.
        cdb.zoomToFit();
        cdb.createDialog(owner);
    }
}
