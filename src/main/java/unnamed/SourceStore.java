/*
 * Map from qualified name to TypedList entries, with a dirty flag that each mutator sets and only
 * clearDirty resets. save produces a TypedList laid out as [1, keys, values] and restore reads
 * that same layout, pairing keys and values by position. loadFromList instead reads keys and
 * values from indices 2 and 3. The Hashtable rejects null keys and values.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public final class SourceStore {
	// qualified name -> stored source representation
	private final Map entries = new Hashtable();
	private boolean dirty = false;
	
	boolean isDirty() {
		return this.dirty;
	}
	
	void clearDirty() {
		this.dirty = false;
	}
	
	SourceStore() {
		super();
	}

	/**
	 * Returns a copy, so a caller can iterate it and call removeKeys without touching the live key
	 * set.
	 */
	Set getKeys() {
		return new HashSet(entries.keySet());
	}
	

	TypedList get(final String qualifiedName) {
		return (TypedList)entries.get(qualifiedName);
	}
	
	/**
	 * Marks the store dirty even when the set is empty or none of its keys are present.
	 */
	void removeKeys(Set keysToRemove) {
		for ( Iterator i = keysToRemove.iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			entries.remove(key);
		}
		this.dirty = true;
	}
	
	void remove(String key) {
		this.entries.remove(key);
		this.dirty = true;
	}

	/**
	 * clears every stored representation and empties the store
	 */
	public void clearAll() {
		// Each stored list has clearRecursive called on it before the map itself is cleared.
		for ( Iterator iter = entries.values().iterator(); iter.hasNext(); ) {
			TypedList tl = (TypedList)iter.next();
			tl.clearRecursive();
		}
		entries.clear();
		this.dirty = true;
	}
	

	void put(String qualifiedName, TypedList rep) {
		entries.put(qualifiedName, rep);
		this.dirty = true;
	}

	
	/**
	 * Expects parallel lists, keys at index 2 and values at index 3. A list of size three or less
	 * adds nothing but still marks the store dirty.
	 */
	void loadFromList(TypedList list) {
		if ( list.size()>3 ) {
			ArrayList keys = (ArrayList)list.get(2);
			ArrayList vals = (ArrayList)list.get(3);
			// Each value collection is copied into a new TypedList; vals must be at least as long
			// as keys.
			for ( int i=0; i<keys.size(); i++ ) {
				TypedList t = new TypedList();
				t.addAll((Collection)vals.get(i));
				this.entries.put(keys.get(i), t);
			}
		}
		this.dirty = true;
	}
	
	
	void restore(TypedList saved, boolean clearInput) {
		int version = saved.getInt(0);
		// Index 1 holds keys and index 2 values, paired by position; entries with matching keys
		// are replaced and others kept.
		List keys = (List)saved.get(1);
		List vals = (List)saved.get(2);
		for ( int i=0; i<keys.size(); i++ ) {
			TypedList t = new TypedList();
			t.addAll((Collection)vals.get(i));
			this.entries.put(keys.get(i), t);
		}
		this.dirty = true;
		// With clearInput the caller's list is emptied after the copies are made.
		if ( clearInput ) {
			saved.clear();
		}
	}
	
	
	TypedList save() {
		TypedList top = new TypedList();
		// Leading element 1 is the value that restore reads from index 0.
		top.add(Integer.valueOf(1));
		Vector keys = new Vector(); 
		top.add(keys);
		Vector vals = new Vector();
		top.add(vals);
		
		// Keys and values are appended in one pass, so index i in both vectors belongs together;
		// the values are the stored TypedLists themselves, and save leaves the dirty flag
		// unchanged.
		for ( Iterator i = entries.keySet().iterator(); i.hasNext(); ) {
			String key = (String)i.next();
			keys.add(key);
			vals.add(entries.get(key));
		}
		System.out.println("stored " + entries.size() + " sources reps");
		return top;
	}

}
