/*
 * Holds a shortcut, its replacement text and a caret rewind counted from the end, and converts to
 * and from a four-slot list for storage.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ReplacementEntry {
	public String shortcut;
	private String replacement;
	public int rewind;
	
	public String getReplacement() {
		return replacement;
	}
	public void setReplacement(String replacement) {
		this.replacement = replacement;
	}
	
	public ReplacementEntry(String shortcut,String replacement,int rewind) {
		this.shortcut=shortcut;
		this.replacement=replacement;
		this.rewind=rewind;
	}
	
	/**
	 * The layout is [Integer 1, shortcut, replacement, rewind]; fromList reads slots 1 to 3 and
	 * never reads slot 0.
	 */
	public List toList() {
		final List p=new ArrayList();
		p.add(new Integer(1));
		p.add(this.shortcut);
		p.add(this.replacement);
		p.add(new Integer(this.rewind));
		return p;
	}
	
	public ReplacementEntry(List p) {
		 fromList(p);
	}
	public void fromList(List p) {
		this.shortcut=(String)p.get(1);
		this.replacement=(String)p.get(2);
		this.rewind=((Integer)p.get(3)).intValue();
	}
}
