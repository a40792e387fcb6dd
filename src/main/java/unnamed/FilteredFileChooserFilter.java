/*
 * Wraps the owner's acceptFile test as a Swing file filter, and names it after the user's own
 * filter when one is set.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class FilteredFileChooserFilter extends FileFilter {
	final ChooserUtils owner;
	@Override public String getDescription() {
		if(owner.userFilter!=null) return "Filtered "+owner.userFilter.getDescription();
		else return "Filtered files";
	}
	@Override public boolean accept(File f) { return owner.acceptFile(f); }
	FilteredFileChooserFilter(ChooserUtils owner) { this.owner = owner; }
}
