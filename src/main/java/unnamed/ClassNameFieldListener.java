/*
 * Colours a class-name field black when a matching .java file exists under the sources folder, and
 * in the error colour otherwise. It re-checks after every insert, remove or attribute change in
 * the field's document.
 */
package unnamed;

import java.awt.Color;
import java.io.File;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class ClassNameFieldListener implements DocumentListener
{
	final ProjectSettings project;
	final JTextField classField;
	final ProjectSettingsDialog dialog;
	
	ClassNameFieldListener(final ProjectSettingsDialog dlg, final ProjectSettings sett, final JTextField edit) 
	{
		this.dialog = dlg;
		this.project = sett;
		this.classField = edit;
	}
	@Override
	public final void changedUpdate(DocumentEvent ev)
	{
		this.updateClassColor();
	}

	@Override
	public final void insertUpdate(DocumentEvent ev) 
	{
		this.updateClassColor();
	}

	@Override
	public final void removeUpdate(DocumentEvent ev) 
	{
		this.updateClassColor();
	}
	
	void updateClassColor()
	{	
		File sources = new File(project.getRootDir(), dialog.sourcesHomeField.getText());
		// Dots in the class name become folder separators; e.g. root /p, sources text "src" and
		// class "a.b.C" resolve to /p/src/a/b/C.java.
		File file = new File(sources, classField.getText().replace(".", "/") + ".java");
		if (file.exists())
			classField.setForeground(Color.black);
		else
			classField.setForeground(Palette.errorColor);
	}
}
