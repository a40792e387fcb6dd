/*
 * Supplies the rows of the import-completion table: package entries ending in ".*" and type names,
 * taken from the project source tree and, unless the dialog is project-only, from the library
 * tree. reload adds package rows in import mode and then calls loadTypes, which adds type rows
 * once until clearRows resets the loaded flag. After loading, the first row is selected and a
 * RowRefreshTask is posted to the event thread to fire the change. Each row is a CompletionItem
 * whose empty origin is shown as "project".
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

class CompletionTableModel extends FilterableTableModel
{	
	List rows = new ArrayList();
	/**
	 * True once loadTypes has added type rows; only clearRows sets it back to false.
	 */
	boolean loaded = false;
	/**
	 * Per-column numbers returned by getColumnWidth. Any other index gets -1.
	 */
	int[] colWidths = new int[] { 30, 10, 2, 2 };
	
	final ImportCompletionDialog dlg;
	CompletionTableModel(ImportCompletionDialog dlg)
		{
		this.dlg = dlg;
		}
	public void clearRows()
		{
		rows.clear();
		loaded = false;
		}
		
	/**
	 * rows is not cleared here, so each call appends package rows to those already present.
	 */
	public void reload()
		{
		List packages = new ArrayList();
		SourceTreeModel stm = AppContext.getProjectContext().getSourceTree();
		stm.collectPackages(stm.getRootNode(), packages);
		if (dlg.importMode)
			for (SourceFile file: (List<SourceFile>)packages)
				{
				String name = file.getQualifiedName();
				// Only packages with a non-empty qualified name for which containsJavaFile is true
				// become rows.
				if (name.length()>0)
					{
					if (file.containsJavaFile())
						{					
						rows.add(new CompletionItem(name+".*", "", "package"));
						}
					}
				}
		
		if (!dlg.projectOnly)
			{
			List libpackages = new ArrayList();
			LibraryTree lias = AppContext.getProjectContext().getLibraryTree();
			lias.collectLeaves(libpackages, lias.root);
			if (dlg.importMode)
				for (IndexedClass iclass: (List<IndexedClass>)libpackages)
					{
					String name = iclass.getQualifiedName();
					if (name.length()>0)
						{
						if (iclass.isFolder())
							{					
							// Library packages keep their archive name as origin, so column 1
							// shows it instead of "project".
							rows.add(new CompletionItem(name+".*", iclass.getArchiveName(),"package"));
							}
						}
					}
			}
		
		loadTypes();
		
		// Also runs when loadTypes returned early because types were already loaded, so the
		// selection and refresh still happen.
		if (rows.size() > 0)
			{
			setRowSelected(0,true); // select first row
			fireLater();
			}

		}
		
	public void loadTypes()
		{
		// Types are loaded once until clearRows. Later calls add nothing, so reload does not duplicate
		// type rows.
		if (loaded)
				return;
			
		SourceTreeModel sources = AppContext.getProjectContext().getSourceTree();
		List<SourceFile> nodes = sources.collectNodes(false);
		for (SourceFile node: nodes)
			{
			// add it regardless of dlg.projectOnly
			if (node.isJavaFile() && !node.isPackageInfoFile())
				{
				// Kinds other than Interface and Annotation stay null, which getValueAt shows as
				// an empty string.
				String kind = null;
				if (node.kind == ClassKind.Interface)
					kind = "INT";
				else if  (node.kind == ClassKind.Annotation)
					kind = "ANN";
				
				rows.add(new CompletionItem(node.getQualifiedName(), "", kind));
				}	
			}
		
		if (!dlg.projectOnly)
			{
			Vector<IndexedClass> cleaves = new Vector<IndexedClass>();
			LibraryTree lias = AppContext.getProjectContext().getLibraryTree();
			lias.collectClasses(cleaves, lias.root, true);
			for (IndexedClass cleave: cleaves)
				{
				if (cleave.isJavaFile())
					{
					String qname = cleave.getQualifiedName();
					String kind = null;
					// A library class whose name is in libraryRoots is marked "ANN", one in
					// sourceRoots "INT"; any other gets null.
					if (AppContext.getProjectContext().getLibraryTree().libraryRoots.contains(qname))
						kind = "ANN";
					else if (AppContext.getProjectContext().getLibraryTree().sourceRoots.contains(qname))
						kind = "INT";
					rows.add(new CompletionItem(qname, cleave.getArchiveName(), kind));
					}
				}
			}

		// Set only after both the project and library scans, so an exception part-way leaves
		// loaded false.
		loaded = true;
		
		if (rows.size() > 0)
			{
			setRowSelected(0,true); // select first row
			fireLater();
			}		
		}
		
	/**
	 * reload can run on a PopupLoaderThread, so the change event is posted to the event dispatch
	 * thread rather than fired on the caller's thread.
	 */
	private void fireLater()
		{
		EventQueue.invokeLater(new RowRefreshTask(this));
		}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex)
		{
		// Out-of-range rows give an empty string instead of an exception.
		if (rowIndex < 0 || rowIndex >= rows.size())
			return "";
		if (columnIndex == 0)
			return ((CompletionItem)rows.get(rowIndex)).name;
		if (columnIndex == 1)
			{
			if ((((CompletionItem)rows.get(rowIndex)).from).length()==0)
				return "project";
			return ((CompletionItem)rows.get(rowIndex)).from;
			}
		if (columnIndex == 2)
			{
			if ((((CompletionItem)rows.get(rowIndex)).kind)==null)
				return "";
			return ((CompletionItem)rows.get(rowIndex)).kind;
			}
		// Example: the name goes through NameUtil.splitWords, then toCamelCase, to form the fourth
		// column.
		if (columnIndex == 3)
			return NameUtil.toCamelCase(NameUtil.splitWords(((CompletionItem)rows.get(rowIndex)).name));
		return "?";
		}
		
	/**
	 * Returns null for a row outside the list.
	 */
	public CompletionItem getRow(int row_)
		{
		if (row_ < 0 || row_ >= rows.size())
			return null;
		return (CompletionItem)rows.get(row_);
		}
		
	/**
	 * Returns an error string instead of null for a bad row, so callers such as
	 * SelectionDocListener can call String methods on it.
	 */
	public String getRowText(int row_)
		{
		if (row_ < 0 || row_ >= rows.size())
			return "ERROR: bad row "+row_;
		return ((CompletionItem)rows.get(row_)).name;		
		}	
		
	@Override
	public String getColumnName(int column)
		{
		if (column == 0)
			return "package or type";
		if (column == 1)
			return "from";
		if (column == 2)
			return "kind";
		if (column == 3)
			return "CamelCased name";
		return "?";
		}
		

	@Override
	public int getColumnWidth(int column_index)
		{
		if ((column_index >= 0 )  && (column_index < colWidths.length))
			return colWidths[column_index];
		else
			return -1;
		}
		

	@Override
	public Class getColumnClass(int columnIndex)
		{
		return String.class;
		}
		
	
	@Override
	public int getRowCount()
		{
		return rows.size();
		}
	
	@Override
	public int getColumnCount()
		{
		return 4;
		}
	
}
