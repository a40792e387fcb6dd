/*
 * Background thread that removes line-end whitespace from each editable source, saves the changed
 * files, reports progress to the shared dialog and writes totals to the status log. The dialog is
 * closed in a finally block, so it goes away even if the loop fails.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Removes trailing spaces from java source files.
 */
final class TrailingSpaceCleaner extends Thread {

	final List sources;
	final ProgressDialog2 progress;

	TrailingSpaceCleaner(List sources, ProgressDialog2 progress) {
		this.sources = sources;
		this.progress = progress;
	}

	@Override
	public void run() {
		int fileCount = 0;
		long removeCount = 0;
		try {
			AppContext.getMainFrame().getOutputTabs().showOutTab(true);
			AppContext.getMainFrame().getStatusLog().document.appendLine("Cleaning " + sources.size() + " java files: removing tailing spaces\n");
			for (Iterator it = sources.iterator(); it.hasNext();) {
				SourceFile sf = (SourceFile) it.next();
				// Progress advances before the cancel check, so the file reached at cancel time is
				// counted but not cleaned.
				progress.addProgress(1);
				progress.setStatus(sf.getFileName());
				if (progress.isCancelled()) {
					AppContext.getMainFrame().getStatusLog().document.appendErrorText("\nCleaning cancelled by user.\n");
					break;
				}
				if (!sf.isEditable()) {
					AppContext.getMainFrame().getStatusLog().document.appendErrorText("\nNot editable source: " + sf.getFileName() + "\n");
					continue;
				}
				try {
					String content = sf.getSourceText().trim();
					String cleaned = TextUtil.trimLineEnds(content);
					// The count is measured against the trimmed text, so whitespace at the file's
					// start or end is not counted; it is dropped only when some line end changed
					// and the file is saved.
					int removed = content.length() - cleaned.length();
					if (removed > 0) {
						removeCount += removed;
						fileCount++;
						if (AppContext.verbose)
							AppContext.getMainFrame().getStatusLog().document.appendLine(sf.getFileName() + ":0: removed " + removed + " chars");
						sf.setPendingContent(sf.getSourceText(), sf.isContentChangedOnDisk());
						sf.setPendingContent(cleaned, true);
						sf.saveToDisk();
					}
				} catch (Exception e) {
					AppContext.getMainFrame().getStatusLog().document.appendErrorText("\nCleaner ERROR\n" + sf.getFileName() + ":0: " + e.getMessage() + "\n");
					e.printStackTrace();
				}
			}
			AppContext.getMainFrame().getStatusLog().document.appendText("" + removeCount + " characters removed in " + fileCount + " file" + (fileCount == 1 ? "" : "s"));
		} finally {
			progress.closeAndTerminate();
		}
	}}
