/*
 * Table model for method completion items: allItems holds every added AttributeCompletionItem, and
 * visibleItems the subset passing the inherited, deprecated and public-only filters. Filtering and
 * row reads lock on visibleItems. Change events are posted to the event thread through
 * MethodTableRefresher. Column 1 renders each signature as HTML, bolding the parameter at
 * highlightedParam.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

class MethodTableModel extends FilterableTableModel
{
	List allItems = new ArrayList();
	List visibleItems = new ArrayList();
		
	/**
	 * Items accumulate across calls until clearItems, and the filter is re-run over the whole list
	 * each time.
	 */
	public void addItems(List items, boolean inheritedOn, boolean deprecatedOn, boolean publicOnly)
		{
		allItems.addAll(items);
		applyFilter(inheritedOn, deprecatedOn, publicOnly);
		}
	public void clearItems()
		{
		allItems.clear();
		visibleItems.clear();
		}
	public void applyFilter(boolean inheritedOn, boolean deprecatedOn, boolean publicOnly)
		{
		synchronized(visibleItems)
			{
			visibleItems.clear();
			visibleItems.addAll(allItems);
			
			// The scan is skipped when every filter lets all items through. It runs backwards so
			// remove(i) does not shift rows still to be checked; with inheritedOn true,
			// deprecatedOn false and publicOnly false, only deprecated items are removed.
			if (!inheritedOn || !deprecatedOn || publicOnly)
				for(int i=visibleItems.size()-1; i>=0; i--)
					{
					AttributeCompletionItem item = (AttributeCompletionItem)visibleItems.get(i);
					if ((item.isInherited() && !inheritedOn)
					|| (item.deprecated && !deprecatedOn)
					|| (publicOnly && !item.isPublic()))
						visibleItems.remove(i);
					}
			}
		fireLater();
		}
	final void fireLater()
		{
		EventQueue.invokeLater(new MethodTableRefresher(this));
		}
	
	/* package */ int highlightedParam = -1;
	/**
	 * Fires the change at once on the calling thread, between notifyChanged and notifyUnchanged,
	 * instead of posting it like fireLater.
	 */
	public void setHighlightedParam(int index)
		{
		highlightedParam = index;
		notifyChanged();
		fireTableDataChanged();
		notifyUnchanged();
		}
	
	/** add html tags to signature text to highlight the param if nonnegative*/
	private String formatSignature(String signature, boolean deprecated)
		{
		// Escaping happens before the tags are added, so the inserted markup is not escaped.
		// Entities such as "&lt;" contain no commas or parentheses, so they do not disturb the
		// count.
		signature = HtmlEscaper.escape(signature);
		StringBuilder sb = new StringBuilder("<html><body>");
		if (deprecated)
			sb.append("<I><b>DEPRECATED</b></I>&nbsp;");
			
		// easy case
		if (highlightedParam == -1)
			{
			sb.append(signature);
			return sb.toString();
			}
			
		// hilite the right param
		boolean hiliteOn = false;
		int paramCount = 0;
		int parenCount = 0;
		// Parameter 0 is bolded from the first character, because no comma comes before it.
		if (highlightedParam == 0)
			{
			hiliteOn = true;
			sb.append("<b>");
			}
		for(int i=0; i<signature.length(); i++)
			{
			char ch = signature.charAt(i);
			if (ch == '(') parenCount++;
			if (ch == ')') parenCount--;
			// Only commas outside parentheses count; for "int a, String b" with highlightedParam
			// 1, the first such comma makes paramCount 1 and is written as ",<b>", so " String b"
			// is bold, while with 0 the output is "<b>int a</b>, String b".
			if (ch == ',' && parenCount == 0)
				{
				paramCount++;
				if (hiliteOn)
					{
					// The comma is appended here with the closing tag, so continue skips the
					// normal append below.
					sb.append("</b>,");
					hiliteOn = false;
					continue;
					}
				if (paramCount == highlightedParam)
					{
					sb.append(",<b>");
					hiliteOn = true;
					continue;
					}
				}
			sb.append(ch);
			}
		return sb.toString();
		}
		
	/**
	 * Returns null for a row outside the visible list.
	 */
	public AttributeCompletionItem getItem(int row)
		{
		synchronized(visibleItems)
			{
			if (row < 0 || row >= visibleItems.size())
				return null;
			return (AttributeCompletionItem)visibleItems.get(row);
			}
		}
		
	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
		{
		synchronized(visibleItems)
			{
			if (rowIndex < 0 || rowIndex >= visibleItems.size())
				return "";
			if (columnIndex == 0)
				return ((AttributeCompletionItem)visibleItems.get(rowIndex)).flags;
			if (columnIndex == 1)
				return formatSignature(((AttributeCompletionItem)visibleItems.get(rowIndex)).getSignature(),
					((AttributeCompletionItem)visibleItems.get(rowIndex)).deprecated);
			if (columnIndex == 2)
				return ((AttributeCompletionItem)visibleItems.get(rowIndex)).modifiers;
			if (columnIndex == 3)
				return "";
			return "??";
			}
		}
	
	@Override
	public int getRowCount()
		{
		return visibleItems.size();
		}
	
	@Override
	public int getColumnCount()
		{
		return 3;
		}
		
	@Override
	public int getColumnWidth(int columnIndex)
		{
		if (columnIndex == 0) return 9;
		if (columnIndex == 1) return 40;
		if (columnIndex == 2) return 15;
		return 5;
		}
		
	@Override
	public int getColumnAlignment(int columnIndex)
		{
		return SwingConstants.LEFT;
		}
		
	@Override
	public String getColumnName(int columnIndex)
		{
		if (columnIndex == 0) return "mod";
		if (columnIndex == 1) return "arguments";
		if (columnIndex == 2) return "throws";
		return "??";
		}
}
