/*
 * Table model over a snapshot list of the registry's entries, with shortcut, replacement and
 * rewind columns. Cell edits write through to the shared entry objects and, for shortcuts, to the
 * registry keys. Reload rebuilds the snapshot after bulk changes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;

class ReplacementTableModel extends FilterableTableModel {
	final List entries=new ArrayList();
	
	final AutoReplaceDialog dialog;
	
	public ReplacementTableModel(AutoReplaceDialog dialog) {
		super();
		this.dialog=dialog;
		reload();
	}
	
	/**
	 * Row order follows the Hashtable's iteration, not insertion or name.
	 */
	final void reload() {
		entries.clear();
		entries.addAll(ReplacementRegistry.getInstance().entries.values());
		fireTableDataChanged();
		notifyUnchanged();
	}
	
	@Override
	public String getColumnName(int column) {
		if(column==0) return "Shortcut";
		if(column==1) return "Replacement";
		
		if(column==2) return "Rewind";
		return "?";
	}
	
	@Override
	public int getColumnCount() {
		return 3;
	}
	
	@Override
	public int getRowCount() {
		return entries.size();
	}
	
	@Override
	public Object getValueAt(int row,int col) {
		final ReplacementEntry mp=(ReplacementEntry)entries.get(row);
		if(col==0) return mp.shortcut;
		if(col==1) return mp.getReplacement();
		if(col==2) return new Integer(mp.rewind);
		return "?";
	}
	
	@Override
	public int getColumnWidth(int column) {
		if(column==0) return 8;
		if(column==1) return 25;
		if(column==2) return 5;
		return -1;
	}
	
	public ReplacementEntry getEntry(int index) {
		return (ReplacementEntry)entries.get(index);
	}
	
	@Override
	public void setValueAt(Object o,int row,int col) {
		final ReplacementEntry mp=(ReplacementEntry)entries.get(row);
		if(col==0) {
			 // The current shortcut is dropped from the key list and the new one added, so
			 // renaming a key to itself passes, while renaming it to "sys" beside "sysop" is
			 // refused with a dialog.
			 List keys=AutoReplaceDialog.keysOf(ReplacementRegistry.getInstance().entries.values());
			 keys.remove(""+getValueAt(row,col));
			 keys.add(""+o);
			 String msg=AutoReplaceDialog.findCollision(keys);
			 if(msg!=null) {
				JOptionPane.showMessageDialog(null,"Bad key "+o+":\n\n"+msg,"Error",JOptionPane.ERROR_MESSAGE);
				return;
			 }
			 
			// Rekeys the entry under its new name, because the registry table is keyed by
			// shortcut.
			ReplacementRegistry.getInstance().entries.remove(mp.shortcut);
			mp.shortcut=o+"";
			ReplacementRegistry.getInstance().entries.put(mp.shortcut,mp);
		 }
		 if(col==2) {
			 // A non-numeric value makes parseInt throw NumberFormatException.
			 mp.rewind=Integer.parseInt(o+"");
		 }

	}
	
	@Override
	public boolean isCellEditable(int row,int col) {
		// Replacement text is edited in the dialog's editor pane instead.
		if(col==1) return false;
		return true;
	}
	
	// removes the entries at the given model row indexes
	public void removeRows(List ind) {
		notifyChanged();
		// Each shortcut is read from the current snapshot, last index first, before reload
		// rebuilds the snapshot from the registry.
		Collections.sort(ind);
		
		for(int i=ind.size()-1;i>=0;i--) {
			ReplacementRegistry.getInstance().entries.remove(((ReplacementEntry)entries.get(((Integer)ind.get(i)).intValue())).shortcut);
		}
		
		reload();
		fireTableDataChanged();
		notifyUnchanged();
	}
	
	public void addEntry() {
		notifyChanged();
		entries.add(ReplacementRegistry.getInstance().newEntry());
		fireTableDataChanged();
		notifyUnchanged();
	}
}
