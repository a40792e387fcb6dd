/*
 * Decides which files a search keeps. Directories always pass. A regular file must fall within the
 * modification-time window, contain the name fragment in its path after pathOffset, and optionally
 * not sit on an even second. It must also fit the width and height ranges and, when a content
 * pattern is given, match it. The checks stop at the first failure, so dimensions are read and
 * content is scanned only for files that passed the earlier tests.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

class SearchFileFilter implements FileFilter {
	final ChooserUtils owner;
	final long minModified, maxModified;
	final int pathOffset;
	final String nameFragment;
	final boolean skipEvenSecond;
	final RangeSet widthRange;
	final RangeSet heightRange;
	final String contentPattern;
	final ProgressDialog2 statusLog;
	SearchFileFilter(ChooserUtils owner, long minModified, long maxModified, int pathOffset, String nameFragment, 
			boolean skipEvenSecond, RangeSet widthRange, RangeSet heightRange, String contentPattern, ProgressDialog2 statusLog) {
		this.owner = owner;
		this.minModified = minModified;
		this.maxModified = maxModified;
		this.pathOffset = pathOffset;
		this.nameFragment = nameFragment;
		this.skipEvenSecond = skipEvenSecond;
		this.widthRange = widthRange;
		this.heightRange = heightRange;
		this.contentPattern = contentPattern;
		this.statusLog = statusLog;
	}
	@Override public final boolean accept(File file) {
		if(file.isDirectory()) return true;
		// A minModified of 0 or less disables the lower bound, while the upper bound always
		// applies, so passing Long.MAX_VALUE leaves it open.
		if(minModified>0 && file.lastModified()<minModified) return false;
		if(file.lastModified()>maxModified) return false;
		String name = file.getAbsolutePath();
		// A path shorter than the offset is logged and then matched in full, not rejected.
		if(name.length()<pathOffset) {
			System.out.println("Cannot relativize name: "+name);
		}
		else name = name.substring(pathOffset);
		if(nameFragment.length()>0) {
			// The path is upper-cased but the fragment is not, so the fragment must already be
			// upper case to match.
			if(name.toUpperCase().indexOf(nameFragment)<0) return false;  // wrong name
		}
		// Times are in milliseconds, so for example 4000 is skipped here and 5000 is kept.
		if(skipEvenSecond && (file.lastModified()%2000==0)) return false;
		// check dimensions
		if(widthRange!=null || heightRange!=null) {
			// Index 0 of the result is compared with the width range and index 1 with the height
			// range.
			int[] dim = ChooserUtils.getDimensions(owner, file);
			if(widthRange!=null) {
				if(!widthRange.contains(dim[0])) return false;
			}
			if(heightRange!=null) {
				if(!heightRange.contains(dim[1])) return false;
			}	
		}
		// perform content match
		if(!contentPattern.isEmpty()) {
			// skip files that need a parsing plug-in
			String ext = FileUtils.fileExtension(name).toLowerCase();
			// These extensions are rejected whenever a content pattern is set, and so are files of
			// 5,000,000 bytes or more.
			if(ext.equals("mp3") || ext.equals("wav") ||
					ext.equals("zip") || ext.equals("gz") || ext.equals("gzip") || ext.equals("cab") ||
					ext.equals("jpg") || ext.equals("bmp")) {
				return false;
			}
			else if(file.length()<5000000L) {
				statusLog.showStatus("looking in "+name);
				if(!ChooserUtils.matchesContent(file, contentPattern)) return false;
			}
			else return false;
		}
		return true;
	}	
}
