/*
 * Asks for text and a font in a modal form, then appends the text's glyph outline to the editor's
 * path at the current point and repaints. The form's button opens a special-character popup that
 * writes into the same text field.
 */
package unnamed;

import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.font.GlyphVector;

import javax.swing.JButton;
import javax.swing.JTextField;

class LetterShapeListener implements ActionListener{

    final LetterMenuListener parent;
    LetterShapeListener(LetterMenuListener parent1){
        parent = parent1;
    }
    @Override
    public void actionPerformed(ActionEvent e){

        FontChooser comboBox = new FontChooser(parent.editor.font);

        FormPanel form = new FormPanel(2);
        JTextField field = new JTextField("@");
        form.addLabel("Letters");
        form.addComponent(field);
        JButton button = new JButton("Special unicode chars");
        form.addLabel("");
        form.addComponent(button, false);
        button.addActionListener(
                new SpecialCharListener(this, comboBox, field, button));

        form.addLabel("Font");
        form.addComponent(comboBox);
        boolean ok = SwingUtils.showModalDialog(parent.button,
                "Add char(s) shape", form);
        // Cancelling the dialog leaves the path untouched.
        if (! ok) return;
        String txt = field.getText();
        GlyphVector gv = comboBox.getSelectedFont().createGlyphVector(
                parent.editor.fontContext, txt);
        // The point is truncated to whole units, so x 12.7 becomes 12 and -3.5 becomes -3.
        Shape gs = gv.getOutline(
                (int)parent.editor.currentPoint.getX(),
                (int)parent.editor.currentPoint.getY());
        // The Shift state comes from the menu item's event, not from the dialog's OK button.
        parent.editor.path.append(gs, SwingUtils.isShiftPressed(e));
        parent.editor.repaint();
    }
}
