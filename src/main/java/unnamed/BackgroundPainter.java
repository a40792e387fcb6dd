package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

/** Tints the whole width of the caret's line in the text pane with a translucent colour. */
public class BackgroundPainter implements Highlighter.HighlightPainter, CaretListener {
    final JTextPane pane;
    final Color color;
    private Object tag;

    public BackgroundPainter(JTextPane pane, Color color) {
        this.pane = pane;
        this.color = color;
        pane.addCaretListener(this);
    }

    public void caretUpdate(CaretEvent e) {
        // The highlight is moved to the new caret position; the old line is repainted whole.
        try {
            if (tag != null) {
                pane.getHighlighter().removeHighlight(tag);
            }
            tag = pane.getHighlighter().addHighlight(e.getDot(), e.getDot(), this);
        } catch (BadLocationException ex) {
            tag = null;
        }
        pane.repaint();
    }

    public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
        try {
            final Rectangle r = c.modelToView2D(c.getCaretPosition()).getBounds();
            g.setColor(color);
            g.fillRect(0, r.y, c.getWidth(), r.height);
        } catch (BadLocationException ex) {
            // no line to paint
        }
    }
}
