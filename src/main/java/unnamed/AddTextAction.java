/*
 * Adds an editable text element to the canvas. With Shift held it adds a JTextArea preset with two
 * lines of text and the frame's font; otherwise it adds an empty JTextField. Each element gets a
 * focus listener that selects its text and the frame's drag handler. It is 120 pixels wide at its
 * preferred height, placed at (200, 400) with a withAlpha magenta background.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextArea;
import javax.swing.JTextField;

class AddTextAction implements ActionListener {
    
    final MainFrame2 frame;

    AddTextAction(MainFrame2 frame) {
        this.frame=frame;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (SwingUtils.isShiftPressed(e)) {
            JTextArea textArea = new JTextArea("Multiline\nText...");
            textArea.addFocusListener(new TextAreaFocusListener(this, textArea));
            frame.addMouseHandler(textArea);
            textArea.setFont(frame.getFont());
            // Taking the height from the preferred size lets both preset lines show.
            textArea.setSize(new Dimension(120, textArea.getPreferredSize().height));
            textArea.setLocation(200, 400);
            textArea.setBackground(NamedColors.withAlpha(Color.magenta, 20));
            frame.addComponent(textArea);
        } else {
            JTextField textField = new JTextField();
            textField.addFocusListener(new TextFieldFocusListener(this, textField));
            frame.addMouseHandler(textField);
            textField.setSize(new Dimension(120, textField.getPreferredSize().height));
            textField.setLocation(200, 400);
            textField.setBackground(NamedColors.withAlpha(Color.magenta, 20));
            frame.addComponent(textField);
        }
    }
}
