package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SpinnerNumberModel;

/**
 * The "Global transform" menu of the shape editor: fits the whole path into the cell, with or
 * without 10% padding, measured on the curve or on its control points.
 */
class TransformListener implements ActionListener {
    final ShapeWindow canvas;
    final SpinnerNumberModel scaleModel;
    final JButton button;

    TransformListener(ShapeWindow canvas, SpinnerNumberModel scaleModel, JButton button) {
        this.canvas = canvas;
        this.scaleModel = scaleModel;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        final JPopupMenu menu = new JPopupMenu();
        addItem(menu, "Fit into the cell with 10% padding", true, false);
        addItem(menu, "Fit into the cell", false, false);
        addItem(menu, "Fit the control points into the cell", false, true);
        menu.show(button, 0, 0);
    }

    private void addItem(JPopupMenu menu, String text, final boolean padding, final boolean controlPoints) {
        final JMenuItem item = new JMenuItem(text);
        menu.add(item);
        item.addActionListener(ev -> {
            canvas.drawTransformed(padding, controlPoints, canvas.cellBounds);
            canvas.repaint();
        });
    }
}
