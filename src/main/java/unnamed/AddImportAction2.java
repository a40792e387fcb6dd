/*
 * A Swing action offered as a quick fix. When triggered, it asks CodeCompletion to import the
 * target node's qualified name, with a trailing semicolon, into the main editor's current source.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AddImportAction2 extends AbstractAction
{
	final SourceNode target;
	final CompilationMessage message;
	
	AddImportAction2(CompilationMessage msg, String name, SourceNode target)
	{
		super(name);
		this.message = msg;
		this.target = target;
	}


	@Override
	public void actionPerformed(ActionEvent e)
	{
		EditorContext editor = AppContext.getMainFrame().editor;
		CodeCompletion.addImport(target.getQualifiedName() + ';', editor
				.getDocument(), editor.getCurrentSource());
	}
}
