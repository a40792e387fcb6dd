/*
 * Shows documentation for the selected completion row while the Javadoc toggle is on. The view row
 * is mapped to a model row; names ending in ".*" are looked up as package docs without that
 * suffix, others as class docs. A hit fills the pane and stores its file in dlg.sourceFile, which
 * LinkListener uses to resolve relative links.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionDocListener implements ListSelectionListener
{
	final ImportCompletionDialog dlg;
	
	SelectionDocListener(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
		
	@Override
	public void valueChanged(ListSelectionEvent e)
		{
		if (!dlg.javaDocToggle.isSelected())
			return;
		dlg.docPane.setContentType("text/html");
		// Cleared first, so a failed lookup leaves an empty pane and no base file instead of the
		// previous row's.
		dlg.docPane.setText("<html><body></body></html>");
		dlg.sourceFile = null;
		
		int row_ = dlg.rowMapper.toModelRow(dlg.table.getSelectedRow());
		if (row_ >= 0)
			{
			String s = dlg.candidates.getRowText(row_);
			if (s.endsWith(".*"))
				{
				String name = TextUtil.dropLast(s, 2);
				DocEntry d;
				d = AppContext.getProject().getOutputCache().getPackageDoc(name);
				if (d != null)
					{
					dlg.docPane.setContentType("text/html");
					dlg.docPane.setText(d.text);
					dlg.docPane.setCaretPosition(0);
					dlg.sourceFile = (d.file != null) ? d.file : null;
					
					}
				}
			else
				{
				DocEntry d;
				d = AppContext.getProject().getOutputCache().getClassDoc(s);
				if (d != null)
					{
					dlg.docPane.setContentType("text/html");
					dlg.docPane.setText(d.text);
					dlg.docPane.setCaretPosition(0);
					dlg.sourceFile = d.file;
					}
				}
			}
		}
		   
}
