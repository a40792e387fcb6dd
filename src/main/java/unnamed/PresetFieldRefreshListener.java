/*
 * Writes the preset's text into the text field before refreshing the owning FilterPanel, so the
 * refresh works on that text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class PresetFieldRefreshListener implements ActionListener {
    final JTextField textField;
    final WordCount2 preset;
    final FilterPanel owner;

    PresetFieldRefreshListener(FilterPanel owner, JTextField textField, WordCount2 preset) {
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
