package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/**
 * Paints the line of the caret of a text pane as a full-width band in the given (translucent)
 * color. A caret move posts a CaretUpdater, which repaints the old row when the row changes.
 */
final class CaretHost implements CaretListener, Highlighter.HighlightPainter {
    final JTextPane textPane;
    final Color color;
    /** the caret rectangle last painted, null until the first paint */
    Rectangle caretRect = null;

    CaretHost(final JTextPane textPane, final Color color) {
        this.textPane = textPane;
        this.color = color;
        textPane.addCaretListener(this);
        try {
            textPane.getHighlighter().addHighlight(0, 0, this);
        } catch (BadLocationException e) {
            // offset 0 always exists
        }
    }

    @Override
    public void caretUpdate(CaretEvent e) {
        SwingUtilities.invokeLater(new CaretUpdater(this));
    }

    @Override
    public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
        try {
            Rectangle r = c.modelToView(c.getCaretPosition());
            if (r == null)
                return;
            g.setColor(color);
            g.fillRect(0, r.y, c.getWidth(), r.height);
            if (caretRect == null)
                caretRect = r;
        } catch (BadLocationException e) {
            // caret outside the document during an edit: painted next time
        }
    }
}
