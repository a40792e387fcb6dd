/*
 * Drag-and-drop handler for a path field. On drag entry it looks for a single dropped file, or a
 * text path or file URI, that the field accepts, remembers it, and paints the target's border
 * green or red. The remembered file is only applied in drop, so dragEnter must run before drop.
 * dragExit and drop both restore the original border and clear the tooltip.
 */
package unnamed;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.net.URI;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

class FileDropListener2 implements DropTargetListener
{
	JComponent target;
	/**
	 * Border the target had at construction, put back when the drag leaves or ends.
	 */
	Border orig;
	Border rejectBorder;
	Border acceptBorder;
	/**
	 * Candidate chosen in dragEnter and consumed by drop; null means nothing acceptable was found,
	 * which makes drop reject.
	 */
	File f;

	final FilePathField fileField;
	
	public FileDropListener2(final FilePathField fileField, final JComponent target)
	{
		this.fileField = fileField;
		this.orig = null;
		this.rejectBorder = BorderFactory.createLineBorder(Color.red, 1);
		this.acceptBorder = BorderFactory.createLineBorder(Color.green, 1);
		this.f = null;
		this.target = target;
		this.orig = target.getBorder();
	}

	@Override
	public void dragEnter(final DropTargetDragEvent event)
	{
		boolean canDrop = false;
		// Reset first so a rejected drag can never reuse the file found by an earlier drag.
		f = null;
		for (final DataFlavor df : event.getCurrentDataFlavors())
		{
			if (df.isFlavorJavaFileListType())
			{
				final Transferable transferable = event.getTransferable();

				try
				{
					final List v = (List)transferable.getTransferData(
							DataFlavor.javaFileListFlavor);

					// Only a one-element list is taken, so dragging two files leaves f null and
					// the border red.
					if(v.size() == 1)
						if(fileField.isAcceptable((File)v.get(0)))
						{
							f = (File)v.get(0);
							fileField.pathField.setToolTipText("Droping " + v.get(0));
							event.acceptDrag(DnDConstants.ACTION_COPY);
							canDrop = true;
							break;
						}
				}
				catch (final Exception e)
				{
					target.setBorder(rejectBorder);
					e.printStackTrace();
				}
			}
			else if (df.isFlavorTextType())
			{
				final Transferable transferable = event.getTransferable();

				try
				{
					final Object obj = transferable.getTransferData(DataFlavor.stringFlavor);

					// e.g. file:///C:/Users/Admin/Pictures
					String s = obj + "";
					if(s.toLowerCase().startsWith("file://"))
						s = new File(new URI(s)).getPath();
					final File f2 = new File(s);
					if(fileField.isAcceptable(f2))
					{
						f = f2;
						fileField.pathField.setToolTipText("Droping " + f);
						event.acceptDrag(DnDConstants.ACTION_COPY);
						canDrop = true;
						break;
					}
				}
				catch (final Exception e)
				{
					target.setBorder(rejectBorder);
					e.printStackTrace();
				}
			}
			System.out.println("" + df);
		}

		if (canDrop)
			target.setBorder(acceptBorder);
		else
			target.setBorder(rejectBorder);
	}

	@Override
	public void dragExit(final DropTargetEvent event)
	{
		fileField.pathField.setToolTipText(null);
		target.setBorder(orig);
	}

	@Override
	public void dragOver(final DropTargetDragEvent event)
	{
	}

	@Override
	public void drop(final DropTargetDropEvent event)
	{
		target.setBorder(orig);
		fileField.pathField.setToolTipText(null);
		// Relies solely on the file picked in dragEnter, because dragOver does no checking of its
		// own.
		if(f != null)
		{
			event.acceptDrop(DnDConstants.ACTION_COPY);
			fileField.setFile(f);
			event.dropComplete(true);
		}
		else
			event.rejectDrop();
	}

	@Override
	public void dropActionChanged(final DropTargetDragEvent event)
	{
		System.out.println("dropActionChanged");
	}
}
