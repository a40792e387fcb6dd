package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Re-reads the editor's current file in the encoding just picked in the encoding box, after the
 * user confirms that edits will be discarded. Without a file it does nothing, which also holds
 * while the box is filled during the editor's construction.
 */
class ReloadAction2 implements ActionListener {
    final TextEditorDialog editor;

    ReloadAction2(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (editor.file != null) {
            int confirm = JOptionPane.showConfirmDialog(
                    editor,
                    "This will reload the file\n   " +
                            editor.file + "\n\n" +
                            "Any changes will be discarded" +
                            "\nDo you want to reload the file ?",
                    "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION);
            // No, Cancel and closing the dialog all abort the reload.
            if (confirm != JOptionPane.YES_OPTION)
                return;
            // The selected Charset's string form, its name, is passed as the encoding.
            String encoding = "" + editor.encodingBox.getSelectedItem();
            try {
                // loadFileWithEncoding reads before changing anything, so a failed read keeps the
                // current text and file.
                editor.loadFileWithEncoding(editor.file, encoding);
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "Can't convert " + editor.file + "\n" +
                        "Error: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
