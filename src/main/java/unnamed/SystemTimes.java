/*
 * Reads several machine times as milliseconds since 1970 and prints them through PrintStream
 * lines: when the machine booted, the last shutdown, when the current user was created and when
 * the OS was installed. Three of these readings take file modification times under c:/ or the
 * APPDATA folder, and the shutdown time is only worked out on Windows. printSystemTimes calls each
 * reader in turn and hands every value to printTimeLine for formatting.
 */
package unnamed;

import java.io.File;
import java.io.PrintStream;
import java.util.List;

public final class SystemTimes {
    /** returns time when boot started, in ms since 1970 */
    public static long bootTime() {
        // nanoTime is scaled to milliseconds by 1e-6 and subtracted from wall-clock time, e.g.
        // 1,000,000 ms minus 250,000,000,000 ns (250,000 ms) gives 750,000.
        return System.currentTimeMillis() - (long) (System.nanoTime()*1e-6);
    }

    /** returns last shutdown time in ms since 1970 */
    public static long lastShutdownTime() {
        // Other platforms get -1 without any scan.
        if (DesktopUtils.isWindows()) {
            long since = bootTime();
            // A negative boot estimate is reported as -1 rather than used as a scan bound.
            if (since < 0) return -1;
            FileScanner sc = new FileScanner(new File("c:/"));
            // Files modified after 30 seconds before boot are left out, so writes from the current
            // session and the boot itself are not taken for the shutdown.
            sc.withDepth(3).modifiedBetween(0L, since-30000);
            File youngest = newestFile(sc.scan());
            // Prints a diagnostic line on System.out on each Windows call, including inside
            // printSystemTimes.
            System.out.println("  youngest: " + youngest + " "+ (youngest != null ? TimeUtils.formatRelativeDateTime(youngest.lastModified()) : ""));
            if (youngest != null)
                return youngest.lastModified();
            return -1;
        }
        return -1;
    }

    /**
     * Raw list whose elements are cast to File. An empty list gives null.
     */
    private static File newestFile(List files) {
        // Starting at -1 lets a file whose lastModified is 0 still be picked.
        long l = -1;
        File r = null;
        for (Object file1 : files) {
            File file = (File) file1;
            long lastModified = file.lastModified();
            if (lastModified > l) {
                l = lastModified;
                r = file;
            }
        }
        return r;
    }

    /** time when the current user was created, in ms since 1970 */
    public static long currentUserCreationTime() {
        // File.lastModified gives 0 when the folder does not exist.
        return new File(System.getenv("APPDATA"), "Identities").lastModified();
    }

    /** returns time when the OS was first installed, in ms since 1970,
     * taken as the oldest directory directly under c:/ */
    public static long osInstallationTime() {
        File root = new File("c:/");
        long r = Long.MAX_VALUE;
        File[] files = root.listFiles();
        // Long.MAX_VALUE is also the result when c:/ holds no directory with a positive timestamp.
        if (files == null) return r;
        for (File f : files) {
            // Plain files are skipped, so only directories decide the result.
            if(f.isFile()) continue;
            long m = f.lastModified();
            // Zero or negative times mark entries whose time could not be read.
            if (m<=0) continue;
            if (m < r) r = m;
        }
        return r;
    }

    public static void printSystemTimes(PrintStream out) {
        out.println("User "+System.getProperty("user.name")+" on machine "+System.getenv("COMPUTERNAME"));
        // lastShutdownTime may walk the disk, so this line can take much longer than the others.
        printTimeLine(out, "lastBootTime   ", bootTime());
        printTimeLine(out, "lastShutdownTime ", lastShutdownTime());
        printTimeLine(out, "currentUserCreation", currentUserCreationTime());
        printTimeLine(out, "osInstallationTime", osInstallationTime());
    }

    /**
     * -1 and Long.MAX_VALUE from the readers are passed to the formatters unchanged.
     */
    static void printTimeLine(PrintStream out, String label, long time) {
        out.println(""+label+"  \t"+TimeUtils.formatMonthDateTime(time)+"  \t"+ TimeUtils.formatElapsed(time)+" ago");
    }
}
