/*
 * Drop target that attaches a FileDropListener2 to the component for copy actions and registers
 * itself as that component's drop target.
 */
package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.JComponent;

class FileDropTarget2 extends DropTarget
{
	final FilePathField fileField;
	
	public FileDropTarget2(final FilePathField fileField, final JComponent target)
	{
		super(target, DnDConstants.ACTION_COPY, new FileDropListener2(fileField, target), true);
		this.fileField = fileField;
		target.setDropTarget(this);
	}
}
