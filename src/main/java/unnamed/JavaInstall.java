/*
 * Describes one detected Java runtime or JDK: its home, launcher executable and kind, plus bin and
 * extension directories derived from the layout on disk. The constructor loads the user's comment
 * and favorite flag from Preferences and works out where bin, the client/server VM folders and
 * lib/ext sit for a bundled-jre layout, a plain layout or a macOS bundle. Version and check fields
 * start as placeholders, and computeDetails compares the jars in the extension directory with the
 * set expected for the version and summarises the difference in details.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.prefs.Preferences;

class JavaInstall {

    /**
     * Installs are equal when home, executable and kind all match; comment, favorite and probed
     * fields are ignored, which lets the table model skip a repeated detection of the same
     * install.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof JavaInstall) {
            JavaInstall java = (JavaInstall) obj;
            if (!home.equals(java.home)) {
                return false;
            }
            if (!javaExe.equals(java.javaExe)) {
                return false;
            }
            if (jdk != java.jdk) {
                return false;
            }
            return true;
        }
        return false;
    }

    public JavaInstall(File dir, File exe, boolean jdk) {
        this.home = dir;
        this.javaExe = exe;
        this.jdk = jdk;
        // The comment is keyed by the executable path, the same key the table model writes when
        // the comment cell is edited.
        this.comment = Preferences.userRoot().get("tide/vm_comment/" + exe, "");
        // JDK favorites are keyed by home directory and JRE favorites by executable; setFavorite
        // writes under the same keys.
        if (jdk) {
            this.favorite = Preferences.userRoot().getBoolean("tide/jdk_favorite/" + dir, false);
        } else {
            this.favorite = Preferences.userRoot().getBoolean("tide/jre_favorite/" + exe, false);
        }
        // A home with bin but no jre subfolder is read as a plain layout; otherwise paths point
        // into the bundled jre, e.g. home/jre/bin and home/jre/lib/ext.
        if (!new File(dir, "jre").exists() && new File(dir, "bin").exists()) {
            this.binDir = new File(dir, "bin");
            this.hasClient = new File(dir, "bin/client").exists();
            this.hasServer = new File(dir, "bin/server").exists();
            this.extDir = new File(dir, "lib/ext");
        } else {
            this.binDir = new File(dir, "jre/bin");
            this.hasClient = new File(dir, "jre/bin/client").exists();
            this.hasServer = new File(dir, "jre/bin/server").exists();
            this.extDir = new File(dir, "jre/lib/ext");
        }
        // On macOS a missing ext directory switches to the bundle layout under Commands and
        // Home/lib/ext, where hasServer is true whenever Commands exists.
        if (DesktopUtils.isMac()) {
            if (!extDir.exists()) {
                this.binDir = new File(dir, "Commands");
                this.hasClient = new File(dir, "Commands/client").exists();
                this.hasServer = new File(dir, "Commands").exists();
                this.extDir = new File(dir, "Home/lib/ext");
System.out.println(""+extDir);
            } else if (!hasClient && !hasServer) {
                hasServer = true;
            }
        }
    }
    final File home;
    final File javaExe;
    final boolean jdk;
    boolean checkedOk = false;
    String checkResult = "";
    /**
     * "?" means the version has not been read; the table model flags a failed check with X only
     * once the version differs from "?".
     */
    String version = "?";
    String fullVersion = "";
    int jarCount = 0;
    File extDir;
    File binDir;
    String details = "";
    String comment = "";
    boolean favorite = false;
    /**
     * These defaults never survive construction, because the constructor assigns both flags in
     * every branch.
     */
    boolean hasClient = true;
    boolean hasServer = false;

    /**
     * Persists under the same key the constructor reads, so the mark survives a restart.
     */
    void setFavorite(boolean on) {
        this.favorite = on;
        if (jdk) {
            Preferences.userRoot().putBoolean("tide/jdk_favorite/" + home, on);
        } else {
            Preferences.userRoot().putBoolean("tide/jre_favorite/" + javaExe, on);
        }
    }

    /**
     * The home directory is stored as default_jdk or default_jre depending on the kind, even for a
     * JRE, and the settings are saved at once.
     */
    void setAsDefault(boolean bln) {
        if (jdk) {
            Settings.getGlobalProperties().put("default_jdk", "" + home);
        } else {
            Settings.getGlobalProperties().put("default_jre", "" + home);
        }
        Settings.getInstance().save();
    }

    /**
     * Rebuilds details from scratch: a SapJCO marker when bin holds sapjcorfc.dll, then, if
     * lib/ext exists, the jar count and a diff of jar base names against the expected set.
     * Example: expected {a,b}, found {b,c,vecmath} gives "M[3D] --[b] ++[c]", where -- lists
     * expected jars that are present and ++ lists unexpected ones.
     */
    final void computeDetails() {
        details = "";
        if (binDir.exists() && new File(binDir, "sapjcorfc.dll").exists()) {
            details += " dll[SapJCO] ";
        }
        if (extDir.exists()) {
            List<File> files = new ArrayList<File>();
            FileUtils.collectJarFiles(extDir, files, true);
            jarCount = files.size();
            Set<String> fileNames = new HashSet<String>();
            for (File f : files) {
                // Jar names are reduced to base names so they can match the expected module names.
                fileNames.add(TextUtil.removeAnySuffix(f.getName(), true, ".jar"));
            }
            Set<String> versionFiles = new HashSet<String>();
            // The first matching substring wins, checked from 1.8 down, e.g. 1.7.0_80 picks the
            // 1.7 set; a version matching none of them uses the same set as 1.6.
            if (version.contains("1.8")) {
                versionFiles.addAll(FileFilters.modulesFull);
            } else if (version.contains("1.7")) {
                versionFiles.addAll(FileFilters.modulesEcZip);
            } else if (version.contains("1.6")) {
                versionFiles.addAll(FileFilters.modulesMscapi);
            } else if (version.contains("1.5")) {
                versionFiles.addAll(FileFilters.modulesPkcs11);
            } else if (version.contains("1.4")) {
                versionFiles.addAll(FileFilters.modulesLdapSec);
            } else if (version.contains("1.3")) {
                versionFiles.addAll(FileFilters.emptyModules);
            } else if (version.contains("1.2")) {
                versionFiles.addAll(FileFilters.modulesIiimp);
            } else {
                versionFiles.addAll(FileFilters.modulesMscapi);
            }
            // On macOS the access-bridge names never count as expected, so they don't appear in
            // the -- list.
            if (DesktopUtils.isMac()) {
                versionFiles.removeAll(FileFilters.modulesAccessBridge);
            }
            Set<String> removedFromExpected = new TreeSet<String>(CollectionUtils.intersection(versionFiles, fileNames));
            // After this, fileNames holds only unexpected jars; known 3D and JAI jars are then
            // folded into module tags.
            fileNames.removeAll(versionFiles);
            Set<String> modules = new TreeSet<String>();
            // The loop iterates over a copy because matching names are removed from fileNames
            // inside it.
            for (String f : new ArrayList<String>(fileNames)) {
                if ("vecmath".equalsIgnoreCase(f)
                        || "j3dutils".equalsIgnoreCase(f)
                        || "j3daudio".equalsIgnoreCase(f)
                        || "j3dcore".equalsIgnoreCase(f)) {
                    fileNames.remove(f);
                    modules.add("3D");
                }
                if (f.startsWith("jai_") || f.endsWith("_jai")) {
                    fileNames.remove(f);
                    modules.add("JAI");
                }
            }
            if (!modules.isEmpty()) {
                details += "M" + modules;
            }
            if (!removedFromExpected.isEmpty()) {
                details += " --" + removedFromExpected;
            }
            if (!fileNames.isEmpty()) {
                details += " ++" + fileNames;
            }
            // The trim drops the padding around the SapJCO marker and the leading space of -- or
            // ++ when no earlier part was added.
            details = details.trim();
        }
    }
}
