package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;

/**
 * watch of files/folders/urls.
 */
public final class FileWatcher implements Comparable {

    /**
     * Indexed by recursionDepth, so that field must stay within 0 to 11 or describe and analyse
     * throw. Index 0 is unlimited depth.
     */
    public static final String[] RECURSION_LABELS = {"All", "None", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};

    long createdAt;  // creation date

    /**
     * analyse handles only 0 and 1; any other value ends in an error report.
     */
    public int watchType;  // 0=files, 1=http, 2=ftp
    private String target;
    public String label;

    final int initialState;
    private int filterMode;     // 0=no type filter, 1=alert if doesn't contains phrase, 2=alert if contains phrase
    private String filterText;

    /**
     * Stored as an index by serialize and mapped to milliseconds by intervalFor, so reordering
     * changes the interval of existing watches.
     */
    int frequency;  // 0=every hour, 1=every 5 minutes, 2=every day, 3=every week, 4=every 30 days (keep that order!!!)
    public int recursionDepth;  // 0=all, 1=none, 2=1 deep, ...

    /**
     * -1 before the first analysis, which makes isDue true at once.
     */
    long lastAnalysed;  // date of last analysation
    /**
     * Compared with the target's current existence; a flip is reported on its own before any scan.
     */
    boolean pathExisted;  // true if target existed at last check
    private final List knownFolders; // List<CacheEntry> - known folders
    private final List knownFiles; // List<CacheEntry> - known files

    private String notes;

    /** short status text of the last analysis */
    String status;

    /** if true, analyse now regardless of frequency. reset by analyse(). */
    public boolean forced;
    
    final List newFiles; // files found since last analysis
    final List newFolders; // folders found since last analysis
    final List removedFiles;
    final List removedFolders;
    final List changedFiles;  // files whose timestamp changed
    int changeCount;  // number of changes since last scan
    /**
     * Written by serialize as two parallel lists, keys in ascending order, and restored pair by
     * pair in deserialize.
     */
    private final TreeMap fileTimes;  // key=date val=specials

    /** create new watch. the label is used to sort the list. */
    public FileWatcher() {
        createdAt = System.currentTimeMillis();
        watchType = 0;
        target = "";
        label = "?";
        initialState = 0;
        filterMode = 0;
        filterText = "";
        frequency = 0;
        recursionDepth = 1;
        lastAnalysed = -1;
        // Starting as true means a target missing at the first analysis is reported as not
        // existing, while an existing one goes straight to a scan.
        pathExisted = true;  // low penalty
        knownFolders = new ArrayList();
        knownFiles = new ArrayList();
        notes = "";
        fileTimes = new TreeMap();
        status = "not analysed yet";
        newFiles = new ArrayList();
        newFolders = new ArrayList();
        removedFiles = new ArrayList();
        removedFolders = new ArrayList();
        changedFiles = new ArrayList();
    }

    /**
     * retrieve path or url to watch.
     */
    public final String getTarget() {
        return target;
    }

    public final void setTarget(String target) {
        this.target = target;
    }

    public final String getFilterText() {
        return filterText;
    }

    public final void setFilterText(String filterText) {
        this.filterText = filterText;
    }

    public final int getFilterMode() {
        return filterMode;
    }

    /**
     * @param mode 0=no filter, 1=must contain given text else alarm, 2=must NOT else alarm
     */
    public final void setFilterMode(int mode) {
        this.filterMode = mode;
    }

    /**
     * Makes the watch due at once; the next scan reports every present entry as new.
     */
    public void reset() {
        lastAnalysed = -1;
        pathExisted = true;  // low penalty
        knownFolders.clear();
        knownFiles.clear();
    }

    /**
     * Plain String ordering, so it is case-sensitive; compareTo delegates here.
     */
    public final int compareLabel(FileWatcher wr) {
        return label.compareTo(wr.label);
    }

    /** label with details, mostly for debugging/tooltips */
    public final String describe() {
        StringBuilder ret = new StringBuilder();
        if (watchType == 0)
            ret.append("Files (recursion: " + RECURSION_LABELS[recursionDepth] + ")");
        else if (watchType == 1)
            ret.append("Http");
        else
            ret.append("FTP");
        if (filterMode == 1) ret.append(" should contain " + filterText);
        if (filterMode == 2) ret.append(" should not contain " + filterText);
        return ret.toString();
    }

    /** collect files and folders below the target (depth given by recursionDepth) as CacheEntry with paths relative to the target. monitors progress if you provide one. */
    public void collectEntries(List files, List folders, ProgressDialog2 monitor) {
        File rootFile = getTargetFile();  // could be no file specified
        if (rootFile == null) return;
        // Length of the root's slash path, so entries hold paths relative to the target; analyse
        // matches old and new entries by that path.
        int prefixLen = FileUtils.toSlashPath(rootFile).length();
        final List tmp = new ArrayList();
        // "All" is capped at 1024 levels. Otherwise the depth passed is one below the index, e.g.
        // 3 (label "2") scans with depth 2.
        if (recursionDepth == 0) FileUtils.collectFilesDepth(rootFile, tmp, true, false, 1024, monitor); else FileUtils.collectFilesDepth(rootFile, tmp, true, false, recursionDepth - 1, monitor);
        for (Iterator i = tmp.iterator(); i.hasNext(); ) {
            File f = (File) i.next();
            if (f.isDirectory()) folders.add(new CacheEntry(f, prefixLen)); else files.add(new CacheEntry(f, prefixLen));
        }  // end for
    }  // end collectEntries()

    /** create binary container */
    public TypedList serialize() {
        TypedList ret = new TypedList();
        // Index 0 holds the format version; every later position must match the index read in
        // deserialize.
        ret.add(1);  // version
        ret.add(watchType);
        ret.add(label);
        ret.add(createdAt);
        ret.add(target);
        ret.add(initialState);
        ret.add(frequency);
        ret.add(lastAnalysed);
        ret.add(pathExisted);
        {
            final List tmp = new ArrayList();
            ret.add(tmp);
            for (Iterator i = knownFolders.iterator(); i.hasNext(); ) {
                CacheEntry item = (CacheEntry) i.next();
                tmp.add(item.toList());
            }
        }
        {
            final List tmp = new ArrayList();
            ret.add(tmp);
            for (Iterator i = knownFiles.iterator(); i.hasNext(); ) {
                CacheEntry item = (CacheEntry) i.next();
                tmp.add(item.toList());
            }
        }
        // Fields from index 11 on are optional for deserialize, which checks the list size before
        // each.
        ret.add(recursionDepth);
        ret.add(status);
        ret.add(notes);
        {
            final List datesList = new ArrayList(fileTimes.keySet());
            ret.add(datesList);
            final List specials = new ArrayList();
            ret.add(specials);
            // Walks the same key list written above, so specials lines up with datesList by
            // position.
            for (Iterator it = datesList.iterator(); it.hasNext(); ) {
                long date = (Long) it.next();
                specials.add(fileTimes.get(new Long(date)));
            }
        }
        ret.add(filterMode);
        ret.add(filterText);
        return ret;
    }  // end serialize

    /** restore data from given container (as written by serialize) */
    public void deserialize(List input) {
        // The version at index 0 is not checked; a list with fewer than 9 entries throws here.
        watchType = (Integer) input.get(1);
        label = (String) input.get(2);
        createdAt = (Long) input.get(3);
        target = (String) input.get(4);
        // initialState at idx 5 is not read
        frequency = (Integer) input.get(6);
        lastAnalysed = (Long) input.get(7);
        pathExisted = (Boolean) input.get(8);
        // A container with only the nine header fields leaves caches and later settings untouched.
        if (input.size() <= 9) return;
        final List knownFoldersData = (List) input.get(9);
        knownFolders.clear();
        for (Iterator i = knownFoldersData.iterator(); i.hasNext(); ) {
            knownFolders.add(new CacheEntry((List) i.next()));
        }  // for i
        // Index 10 holds the file entries and fills knownFiles.
        final List foldersList = (List) input.get(10);
        knownFiles.clear();
        for (Iterator i = foldersList.iterator(); i.hasNext(); ) {
            knownFiles.add(new CacheEntry((List) i.next()));
        }  // for i
        if (input.size() > 11) recursionDepth = (Integer) input.get(11);
        if (input.size() > 12) status = (String) input.get(12);
        if (input.size() > 13) notes = (String) input.get(13);
        // Index 14 requires index 15 too, and both lists must have equal length.
        if (input.size() > 14) {
            final List dates = (List) input.get(14);
            final List specials = (List) input.get(15);
            fileTimes.clear();
            for (int i = 0; i < dates.size(); i++)
                fileTimes.put(dates.get(i), specials.get(i));
        }
        // Both filter fields are read together, so a list holding index 16 must also hold index
        // 17.
        if (input.size() > 16) {
            filterMode = (Integer) input.get(16);
            filterText = (String) input.get(17);
        }
    }  // end deserialize()

    /** check if watch is due. does NOT touch forced flag. */
    public boolean isDue() {
        // A blank target is never due, not even when forced.
        if (target.trim().length() == 0) {
            status = "no target.";
            return false;
        }
        if (forced) return true;
        // Example: with frequency 1 the watch is due once more than 300,000 ms have passed.
        if (System.currentTimeMillis() - lastAnalysed > intervalFor(frequency)) return true; else return false;
    }  // end isDue()

    /**
     * analyses URL/folder, detects changes and returns a description, or null. the short result is stored in status.
     * updates lastAnalysed and the internal datastructures.
     * @param analysing  progress monitor, nullable
     */
    public String analyse(ProgressDialog2 analysing) {
        if (target.trim().length() == 0) {
            status = "no target.";
            return null;
        }
        // A forced run shows progress at once; a scheduled one only after 12 seconds.
        if (forced) {
            if (analysing != null) analysing.startTimer(); // start progress dlg directly
        } else {
            if (System.currentTimeMillis() - lastAnalysed < intervalFor(frequency)) {
                return null;  // not yet
            } else
                   if (analysing != null) analysing.showAfter(12000);
        }
        // Cleared before the work, so a failed or early-returning run is not repeated on every
        // call.
        forced = false;
        newFiles.clear();
        newFolders.clear();
        removedFiles.clear();
        removedFolders.clear();
        changedFiles.clear();
        // Kept for the "Previous watch" line, since lastAnalysed is overwritten below.
        final long oldLastAnalysed = lastAnalysed;
        status = "analysing...";

        // Set before scanning, so the early returns below, a missing path included, also restart
        // the interval.
        lastAnalysed = System.currentTimeMillis();

        if (watchType == 0) {  // watch local files
            final File targetFile = getTargetFile();
            System.out.println("Look in " + targetFile + ", rec=" + RECURSION_LABELS[recursionDepth]);
            if (targetFile == null) {  // path not exists
                pathExisted = false;
                status = "path not existing";
                return "" + target + " path not existing";
            }
            // A change in existence is reported alone; the scan happens at the next analysis.
            if (targetFile != null && targetFile.exists() != pathExisted) {  // path got (in) existing
                pathExisted = targetFile.exists();
                if (targetFile.exists()) return "" + target + " appeared";
                else {
                    status = "path not existing";
                    return "" + target + " path not existing";
                }
            }  // if path got existing
            final List freshFolders = new ArrayList();  // List<CacheEntry> - folders found now
            final List freshFiles = new ArrayList();  // List<CacheEntry> - files found now
            collectEntries(freshFiles, freshFolders, analysing);
            // count changes:

            if (analysing != null) analysing.closeAndTerminate();

            // Every locked flag must be cleared first: the loops below mark entries seen again,
            // and any still unlocked afterwards counts as removed.
            final Map oldFiles = new HashMap();
            for (Iterator ig = knownFiles.iterator(); ig.hasNext(); ) {
                CacheEntry f = (CacheEntry) ig.next();
                oldFiles.put(f.getPath(), f);
                f.locked = false;
            }  // end for ig
            final Map oldFolders = new HashMap();
            for (Iterator ig = knownFolders.iterator(); ig.hasNext(); ) {
                CacheEntry f = (CacheEntry) ig.next();
                oldFolders.put(f.getPath(), f);
                f.locked = false;
            }  // end for ig
            // find changed/removed/new items:
            final StringBuilder filterReport = new StringBuilder();
 
            int newFoldersCount = 0, removedFoldersCount = 0;
            for (Iterator ig = freshFolders.iterator(); ig.hasNext(); ) {
                CacheEntry item = (CacheEntry) ig.next();
                if (!oldFolders.containsKey(item.getPath())) {
                    newFolders.add(new FileEntry3(item.getFile(), item.getPath()));
                    newFoldersCount++;
                } else {
                    CacheEntry tmp = (CacheEntry) oldFolders.get(item.getPath());
                    assert tmp != null : "nullness";
                    tmp.locked = true;
                }  // else
            }  // end for ig
            for (Iterator ig = knownFolders.iterator(); ig.hasNext(); ) {
                CacheEntry item = (CacheEntry) ig.next();
                if (!item.locked) {
                    removedFolders.add(new FileEntry3(item.getPath(), item.getLastModified(), -1));
                    removedFoldersCount++;
                }
            }  // end for ig
            int newFilesCount = 0, removedFilesCount = 0, changedFilesCount = 0;  // removedFiles = old files not in new file list
            final List newFilesList = new ArrayList();
            for (Iterator ig = freshFiles.iterator(); ig.hasNext(); ) {
                CacheEntry item = (CacheEntry) ig.next();
                if (!oldFiles.containsKey(item.getPath())) {
                    newFilesList.add(item);
                    newFilesCount++;
                } else {
                    CacheEntry tmp = (CacheEntry) oldFiles.get(item.getPath());
                    assert tmp != null : "nullness";
                    tmp.locked = true;
                    // Any timestamp difference counts, also a time that moved backwards.
                    if (tmp.getLastModified() != item.getLastModified()) {
                        changedFiles.add(new FileEntry3(item.getFile(), item.getPath()));
                        changedFilesCount++;
                    }
                }  // else
            }  // end for
            for (Iterator it = newFilesList.iterator(); it.hasNext(); ) {
                CacheEntry item = (CacheEntry) it.next();
                newFiles.add(new FileEntry3(item.getFile(), item.getPath()));
            }
            for (Iterator ig = knownFiles.iterator(); ig.hasNext(); ) {
                CacheEntry item = (CacheEntry) ig.next();
                if (!item.locked) {
                    removedFiles.add(new FileEntry3(item.getPath(), item.getLastModified(), -1));
                    removedFilesCount++;
                }  // end if
            }  // end for  ig:oldFiles
            // The filter checks every present file on each run, not only new or changed ones, so
            // matching files keep the change count above zero.
            int filteredCount = 0;
            final StringBuilder filteredInfo = new StringBuilder(); // only for file watches with filters
            if (filterMode == 1) {  // only for file watch: notify if doesnt contain phrase
                for (Iterator i = freshFiles.iterator(); i.hasNext(); ) {
                    CacheEntry wrapper = (CacheEntry) i.next();
                    try {
                        // Both sides are upper-cased, so the match ignores case; a file that
                        // cannot be read is only logged and not counted.
                        String body = FileUtils.readFileText(wrapper.getFile()).toUpperCase();
                        if (!body.contains(filterText.toUpperCase())) {
                            filteredInfo.append("\n" + wrapper);
                            filteredCount++;
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            } else if (filterMode == 2) {  // only for file watch: notify if contains phrase
                for (Iterator i = freshFiles.iterator(); i.hasNext(); ) {
                    CacheEntry wrapper = (CacheEntry) i.next();
                    try {
                        String body = FileUtils.readFileText(wrapper.getFile()).toUpperCase();
                        if (body.contains(filterText.toUpperCase())) {
                            filteredInfo.append("\n" + wrapper);
                            filteredCount++;
                        }
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }
            // Each filter hit adds to the total just like a file-system change.
            changeCount = newFoldersCount + removedFoldersCount + newFilesCount + removedFilesCount + changedFilesCount + filteredCount;
            // now compose report/label, if any changes happened:
            if (changeCount > 0) {  // success and changed?
                knownFiles.clear();
                knownFiles.addAll(freshFiles);
                knownFolders.clear();
                knownFolders.addAll(freshFolders);
                String report = "" + "Root analysed: " + targetFile + "";
                report += "\n    Analysis made at " + TimeUtils.monthDateTimeFormat.format(lastAnalysed);
                // Skipped on the first analysis, where oldLastAnalysed is still -1.
                if (oldLastAnalysed > 0) report += "\n    Previous watch: " + TimeUtils.monthDateTimeFormat.format(oldLastAnalysed);
                report += "\n    Recursion: " + RECURSION_LABELS[recursionDepth];
                report += "\n    Present: " + freshFiles.size() + " files, " + freshFolders.size() + " folders";
                report += "\n\nSummary:";
                if (changedFilesCount > 0) report += "\n    " + changedFilesCount + " changed file" + ((changedFilesCount == 1) ? "" : "s");
                if (newFoldersCount > 0) report += "\n    " + newFoldersCount + " new folder" + ((newFoldersCount == 1) ? "" : "s");
                if (newFilesCount > 0) report += "\n    " + newFilesCount + " new file" + ((newFilesCount == 1) ? "" : "s");
                if (removedFilesCount > 0) report += "\n    " + removedFilesCount + " removed file" + ((removedFilesCount == 1) ? "" : "s");
                if (removedFoldersCount > 0) report += "\n    " + removedFoldersCount + " removed folder" + ((removedFoldersCount == 1) ? "" : "s");
                if (filteredCount > 0) {
                    if (filterMode == 1) report += "\n\n    " + filteredCount + " files doesnt contain " + filterText;
                    if (filterMode == 2) report += "\n\n    " + filteredCount + " files contain " + filterText;
                    report += ":\n" + filteredInfo;
                }
                status = "" + changeCount + " change" + ((changeCount == 1) ? "" : "s");
                return (report.trim() + "\n" + filterReport.toString().trim());
            } else {
                status = "no changes";
            }  // end else report null
        }  // end private watch

        if (watchType != 0) {  // internet watch
            if (watchType != 1) {  // http
                status = "ERROR, unknown watch type " + watchType;
                return "ERROR, unknown watch type " + watchType;
            }
            knownFolders.clear();
            // first check
            if (target.trim().length() == 0) {
                status = "no URL";
                return null;
            }
            try {
                // fetch current timestamp:
                System.out.println("LOOK " + target);
                long nowTimestamp = urlTimestamp(new URL(target.trim()));
                CacheEntry item = new CacheEntry(target.trim(), nowTimestamp);
                // With a filter the result depends only on the phrase and the timestamp comparison
                // below is not reached; the page is fetched twice, for timestamp and text.
                if (filterMode > 0) {  // contains/notContains
                    String doc = NetUtils.readUrl(new URL(target.trim()));
                    knownFiles.clear();
                    if (filterMode == 1) {  // alarm on phrase not contained?
                        if (!doc.toUpperCase().contains(filterText.toUpperCase())) {
                            knownFiles.add(item);
                            status = "don't contains " + filterText;
                            return "dont contain " + filterText;
                        } else {
                            status = "contains " + filterText;
                            knownFiles.add(item);
                            return null;
                        }
                    } else if (filterMode == 2) {  // alarm on phrase contained?
                        if (doc.toUpperCase().contains(filterText.toUpperCase())) {
                            knownFiles.add(item);
                            status = "contains " + filterText;
                            return "contains " + filterText;
                        } else {
                            status = "dont contain " + filterText;
                            knownFiles.add(item);
                            return null;
                        }
                    }
                }  // end if filtermode
                // The first sight of the URL is reported as new; later the single stored entry is
                // compared and replaced.
                if (knownFiles.isEmpty()) {
                    knownFiles.add(item);
                    status = "appeared";
                    return "new: " + target;
                } else if (((CacheEntry) knownFiles.get(0)).getLastModified() != nowTimestamp) {
                    knownFiles.clear();
                    knownFiles.add(item);
                    status = "changed";
                    return "changed: " + target;
                } else {  // no change
                    knownFiles.clear();
                    knownFiles.add(item);
                }
            }  // try
            catch (Exception ex) {
                // Any failure, a malformed URL included, becomes both the status and the returned
                // report.
                ex.printStackTrace();
                status = "Error: " + ex.getMessage();
                return "Error: " + ex.getMessage();
            }
        }
        // Reached by a file watch without changes and by an http watch whose timestamp is
        // unchanged.
        status = "no changes";
        return null;
    }  // end analyse()

    /** get file instance for current target (or null) */
    public File getTargetFile() {
        // Null only for a blank target; the file need not exist.
        if (target.trim().length() == 0) return null; else return new File(target.trim());
    }

    /** get interval in ms for given frequency setting */
    private static long intervalFor(int freq) {
        // Worked values: 0 gives 3,600,000 ms, 1 gives 300,000, 2 gives 86,400,000, 3 gives
        // 604,800,000. 30 days is 2,592,000,000, beyond int range, hence the long literals. Other
        // values throw.
        if (freq == 0) return 1000 * 60 * 60;
        else if (freq == 1) return 1000 * 60 * 5;
        else if (freq == 2) return 1000 * 60 * 60 * 24;
        else if (freq == 3) return 1000 * 60 * 60 * 24 * 7; // 7 days
        else if (freq == 4) return 1000l * 60 * 60 * 24 * 30l; // 30 days
        else throw new RuntimeException("bad freq " + freq);
    }  // end intervalFor

    /**
     * fetch current modification time for given url. if not available, falls back to the content length, then to the number of bytes read.
     * exceptions are passed up.
     * @return timestamp or size (in bytes), or -1 for unknown connection types
     */
    public static long urlTimestamp(URL pageURL) throws IOException {
        URLConnection con = pageURL.openConnection();
        con.setAllowUserInteraction(true);
        // getLastModified returns 0 when the time is not known, so only positive values are used.
        long diff = con.getLastModified();
        if (diff > 0) {
            return diff;
        }
        // A size stands in for a time, so a change in length still shows up as a change in
        // analyse.
        diff = con.getContentLength();
        if (diff > 0) {
            return diff;
        }
        // HttpsURLConnection extends HttpURLConnection, so it must be tested first to be reached.
        if (con instanceof HttpsURLConnection) {
            HttpsURLConnection httpsCon = (HttpsURLConnection) con;
            System.out.println("HTTPS type");
            final InputStream contentStream = httpsCon.getInputStream();
            long byteCount = 0;
            int ic = -1;
            byte[] buf = new byte[128];
            // Reads the whole body in 128-byte chunks; the byte count stands in for a timestamp.
            while ((ic = contentStream.read(buf)) != -1)
                byteCount += ic;
            return byteCount;
        } else if (con instanceof HttpURLConnection) {
            HttpURLConnection realCon = (HttpURLConnection) con;
            final InputStream contentStream = realCon.getInputStream();
            long byteCount = 0;
            int ic = -1;
            byte[] buf = new byte[128];
            while ((ic = contentStream.read(buf)) != -1)
                byteCount += ic;
            return byteCount;
        } else {
            System.out.println("unknown CON=" + con.getClass().getName());
            // The same -1 comes back on every call for such a connection, so after the first check
            // analyse sees no change.
            return -1;
        }
    }  // end urlTimestamp()

	@Override
	public int compareTo(Object o) {
		// Throws ClassCastException for anything but a FileWatcher.
		return compareLabel((FileWatcher) o);
	}
}
