package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * With unsaved changes and askToSave set, asks first; Cancel or a failed save stops the load.
 */
class LoadFileListener implements ActionListener {
	final boolean askToSave;
	final TextEditorDialog editor;
	LoadFileListener(TextEditorDialog editor, boolean askToSave){ this.editor = editor; this.askToSave = askToSave; }
	@Override public void actionPerformed(ActionEvent e) {
		final boolean clear = editor.modified && askToSave;
		if(clear){
			final int answer = JOptionPane.showConfirmDialog(editor.loadButton, "Save changed content before ?", "Confirmation", JOptionPane.YES_NO_CANCEL_OPTION);
			if(answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return;
			if(answer == JOptionPane.YES_OPTION){
				if( ! editor.save()) return;
				// else: loaded anyway
			}
		}

		// editor.file is only overwritten with a chosen file; null skips loading.
		final File chosen = new FileChooser(editor.loadButton).setSelectedFile(editor.file).chooseFile();
		if(chosen == null) return;
		// The content is cleared once a file is chosen, whether or not the user chose to
		// save. setContent resets editor.file, so the chosen file is set after it.
		if(clear) editor.setContent("", "loading...");
		editor.file = chosen;
		if(editor.file != null){
			try {
				editor.loadFile(editor.file);
			} catch(Exception e2) {
				e2.printStackTrace();
				JOptionPane.showMessageDialog(null, "Can't load "+chosen, "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
