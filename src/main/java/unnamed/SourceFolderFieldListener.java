/*
 * On every document change, colours the sources-home field black if its trimmed text, resolved
 * against the project root, names an existing path, and in the error colour otherwise.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class SourceFolderFieldListener implements DocumentListener
{
	final ProjectSettings project;
	final ProjectSettingsDialog dialog;
	
	SourceFolderFieldListener(final ProjectSettingsDialog dlg, final ProjectSettings prj) { this.dialog = dlg; this.project = prj; }
	@Override
	public final void changedUpdate(final DocumentEvent ev)
	{
		this.updateFolderColor();
	}

	@Override
	public final void insertUpdate(final DocumentEvent ev) 
	{
		this.updateFolderColor();
	}

	@Override
	public final void removeUpdate(final DocumentEvent ev) 
	{
		this.updateFolderColor();
	}
	
	void updateFolderColor()
	{	
		// For example, root /p and the text " src " resolve to /p/src.
		File f = new File(project.getRootDir(), dialog.sourcesHomeField.getText().trim());
		if (f.exists())
			dialog.sourcesHomeField.setForeground(Color.black);
		else
			dialog.sourcesHomeField.setForeground(Palette.errorColor);
	}
}
