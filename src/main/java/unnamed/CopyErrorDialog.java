/*
 * Collects copy-problem messages as strings and, when there are any, shows them line by line in a
 * modal console dialog whose title gives their count.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;

public final class CopyErrorDialog
{
	private final File source;
	private final File destination;
	
	public void onDone() {}
	
	
	/**
	 * Messages appear in the order they were added, and showProblems does nothing while this list
	 * is empty.
	 */
	List problems=new ArrayList();
	
	
	public void showProblems(Component parent)
	{
		if (problems.isEmpty()) return;
		else
		{
			Window window=SwingUtils.getParentWindow(parent);
			// APPLICATION_MODAL makes setVisible below block until the dialog closes. Three
			// problems give the title "3 copy problems".
			final JDialog dlg=new JDialog(window, ""+problems.size()+" copy problems", Dialog.ModalityType.APPLICATION_MODAL);
			ConsoleDocument con=new ConsoleDocument();
			dlg.add(con.createPane(false).getScrollPane(), BorderLayout.CENTER);
			for (Iterator iter=problems.iterator(); iter.hasNext();) con.appendLine((String)iter.next());
			dlg.setSize(800, 600);
			dlg.setLocationRelativeTo(parent);
			dlg.setVisible(true);
		}
	}
	
	
	public CopyErrorDialog(File srcFile, File destFile)
	{
		this.source=srcFile;
		this.destination=destFile;
	}
}
