/*
 * An event-thread task that runs after a file scan. It appends the file count and total size to
 * the dialog title. It then writes a summary into the info text: extensions found, globally
 * ignored names, the project's extra jar exclusions and the splash image. Finally it refreshes the
 * table rows so they show the scanned entries.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

class ScanResultUpdater implements Runnable {
    final long totalSize;
    final Set types;
    final List IGNORED ;
    final FileScanThread scanner;

    ScanResultUpdater(FileScanThread outer, long totalSize, Set types, List IGNORED) {
        this.scanner = outer;
        this.totalSize = totalSize;
        this.types = types;
        this.IGNORED = IGNORED;
    }

    @Override
    public void run() {
        scanner.owner.setTitle(scanner.owner.getTitle() + "   [" + scanner.owner.resources.size() + " files, " + FileUtils.formatSize(totalSize) + "]");
        scanner.owner.infoText.append("Present file types: " + types);
        scanner.owner.infoText.append("\nGlobally ignored: " + IGNORED);
        String fileExts = AppContext.getProject().getSetting("resources_ign_ext", "");
        // The setting is split on single whitespace characters. Two spaces in a row therefore
        // produce an empty entry, and an unset setting produces a list holding one empty string.
        List IGNORED_TYPES = Arrays.asList(fileExts.split("\\s"));
        scanner.owner.infoText.append("\nAlso ignored in Jar: " + IGNORED_TYPES);
        String splashName = AppContext.getProject().getSplashImage();
        scanner.owner.infoText.append("\nActual splash-screen: " + (splashName != null && splashName.length() > 0 ? splashName : "NONE DEFINED"));
        scanner.owner.resourceProvider.refreshRows();
    }
}
