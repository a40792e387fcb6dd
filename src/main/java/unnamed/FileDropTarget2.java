package unnamed;

import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;

import javax.swing.JComponent;

class FileDropTarget2 extends DropTarget
{
	final FilePathField o;
	
	/**
	 * Accepts copy drops only, and registers itself on the target component.
	 */
	public FileDropTarget2(final FilePathField o, final JComponent target)
	{
		super(target, DnDConstants.ACTION_COPY, new FileDropListener2(o, target), true);
		this.o = o;
		target.setDropTarget(this);
	}
}
