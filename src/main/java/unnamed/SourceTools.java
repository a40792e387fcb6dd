/*
 * Utilities that act on a list of sources: a duplicate-code scan that reports to the output
 * console, and a starter that runs trailing-space removal on a background thread with a progress
 * dialog.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Tools handling source groups.
 */
public final class SourceTools {
	/** Detection of duplicate source contents. */
	public static void findDuplicateSources(List sourceList) {
		// Keys are content hash codes widened to long, and values are the first source seen with
		// that hash; equal hashes suggest, but do not prove, equal code.
		Map map = new HashMap(); // using hashcodes of filtered texts.
		ConsoleDocument cw = AppContext.getMainFrame().getOutputTabs().showOutPanel().document;
		cw.appendLine("");
		cw.logTimestampedColor("Detecting possible code duplicates in "+sourceList.size()+" sources (ignoring source and package names, comments and spaces)");
		int count = 0;
		for (Iterator it = sourceList.iterator(); it.hasNext();) {
			SourceFile sf = (SourceFile) it.next();
			if (sf.isPackageInfoFile()) continue;
			try {
				String content = sf.getSourceText().trim();
				if (content.isEmpty()) {
					cw.appendLine("Empty content "+sf.getFileName()); continue;
				}
				// remove comments, class name and package declaration, then calc hashcode.
				content = NameUtil.stripComments(content).trim();
				// The declaration is removed only when the stripped text starts with exactly this
				// prefix; otherwise a warning is logged and the text is hashed with it.
				String pkgPrefix = "package "+sf.getPackageName()+";";
				if (!sf.getPackageName().isEmpty()) {
					if (!content.startsWith(pkgPrefix))
						cw.appendError("Warning: "+sf.getFileName()+" has no standard package declaration.");
					else
						content = content.substring(pkgPrefix.length());
				}
				// Replacing the file name and label with fixed tokens lets two classes that differ
				// only in their names hash the same.
				content = content.replace(sf.getFileName(), "#jn").replace(sf.getLabel(), "#jsn");
				content = content.replace(" ","").replaceAll("\\s+","");
				long h = content.hashCode();
				// Each later match is reported against the first file kept, so three identical
				// files count as two duplicates.
				if (map.containsKey(h)) {
					cw.appendLine("Possibly same code: "+sf.getFileName()+ " and "+((SourceFile)map.get(h)).getFileName());
					count++;
				} else {
					map.put(h, sf);
				}
			} catch (Exception e) {
				e.printStackTrace();
				cw.appendLine("can't get content of "+sf.getFileName());
			}
		}
		cw.appendLine("found " + count + " possible dupplicates.");
	}

	
	/** Thread removing trailing spaces  */
	public static void startTrailingSpaceRemoval(List sourceList) {
		// The maximum is the source count, matching the one addProgress step per file in the
		// cleaner thread; that thread also closes the dialog when it finishes.
		final ProgressDialog2 pd = new ProgressDialog2(AppContext.getWindow(), "Removing unuseful spaces in "+sourceList.size()+" sources", false);
		pd.disableTerminateOffer();
		pd.setMaximum(sourceList.size());
		pd.startTimer();
		Thread t = new TrailingSpaceCleaner(sourceList, pd);
		t.setName("Removing tailing spaces");
		t.start();
	}
	
}
