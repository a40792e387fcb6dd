/*
 * Puts a preset's text into a text field, then refreshes the owning FilterPanel, so the refresh
 * already sees the new text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class PresetFieldListener implements ActionListener {
    final JTextField textField;
    final WordCount2 preset;
    final FilterPanel owner;

    PresetFieldListener(FilterPanel owner, JTextField textField, WordCount2 preset) {
        this.owner = owner;
        this.textField = textField;
        this.preset = preset;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        textField.setText(preset.text);
        owner.refresh();
    }
}
