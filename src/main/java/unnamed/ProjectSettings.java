/*
 * Holds one project's configuration in a key-value settings store, together with in-memory
 * bookmarks, recently used files, per-file usage counts, main class history, snapshots, excluded
 * jars and suppressed files. serialize flattens all of it into a positional TypedList, and
 * loadState reads that list back by index. loadState accepts shorter lists, sets the root folder
 * from the project file's .tide parent and migrates older keys. Most setters mark the instance
 * dirty, and hasChanges also asks the source info store, which is saved separately to .src_infos.
 * Folder and JDK tool paths are derived from the root folder and the configured Java home on each
 * call, creating folders where needed.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * This class is a storage for settings of the <i>.tide</i> subfolder and
 * project root folder.
 *
 * <p>
 * It also keeps the saved source file states, bookmarks and file usage history.
 */
final public class ProjectSettings {

    public final SourceTreeModel projectTree = new SourceTreeModel();
    public final LibraryTree libraryTree = new LibraryTree();
    /**
     * Assigned outside this class, since the field is package-visible. It is volatile so that the
     * polling loop in getClassFilesManager sees an assignment made on another thread.
     * createCloseTask and reset set it back to null.
     */
    volatile ClassFileManager classFilesManager = null;
    final OutputCache outputCache = new OutputCache();
    private final HistoryStore historyStore = new HistoryStore();
    private final SourceStore sourceInfoStore = new SourceStore();
    private final JdkSettings settings = new JdkSettings();
    /**
     * Holds BookmarkEntry objects; serialize stores them at index 4 and loadState rebuilds them
     * from there.
     */
    private final List sourceEntries = new ArrayList();
    /**
     * Qualified main class names, oldest first: addMainSource moves a repeated name to the end.
     */
    private final List mainSourceHistory = new ArrayList();
    /**
     * Project-relative paths, newest first; markRecentFile moves a path to index 0, which
     * getLastRun reads.
     */
    private final List recentFiles = new ArrayList();
    /**
     * Maps a project-relative path to an Integer count of markRecentFile calls; serialize stores
     * it as two parallel lists.
     */
    private final Map fileUsageCounts = new HashMap();

    public List getRecentFiles() {
        return recentFiles;
    }

    /** the class run last (see markRecentFile), null before the first run */
    public String getLastRun() {
        return recentFiles.isEmpty() ? null : (String) recentFiles.get(0);
    }

    // the folder that corresponds to the project
    private File rootDir = null;
    /**
     * Absolute path strings, kept sorted. getExtJars compares them with File.getAbsolutePath, so
     * an entry only takes effect when it is stored in that form.
     */
    public final Set excludedJars = new TreeSet();
    /**
     * Not final: loadState replaces it with the stored list object instead of copying into it.
     */
    private List recentSnapshots = new ArrayList();

    /**
     * Keeps at most the 20 most recent snapshots, newest first.
     */
    public void addSnapshot(ArrayList snapshot) {
        // The newest snapshot goes to index 0, so once the insert makes 21 entries, index 20 is
        // the oldest and is the one dropped.
        recentSnapshots.add(0, snapshot);
        if (recentSnapshots.size() > 20) {
            recentSnapshots.remove(20);
        }
    }

    public List getSnapshots() {
        return recentSnapshots;
    }
    private boolean dirty = false; // indicates whether there are unsaved changes
    /**
     * Accumulated active time; -1 until loadState restores a value or serialize adds elapsed time
     * to it.
     */
    private long activeMillis = -1;
    private long profiledMillis;
    /**
     * Start of the current active-time interval; serialize adds now minus this to activeMillis and
     * moves it forward, and loadState restarts it.
     */
    private long lastTickMillis = System.currentTimeMillis();
    /**
     * Set at construction, then overwritten by the stored value in loadState.
     */
    private long createdMillis = -1;
    private boolean completeBuild = false;
    private final List listeners = new ArrayList();

    final public void addListener(SettingsListener listener) {
        listeners.add(listener);
    }

    /**
     * Calls every registered listener in registration order, passing each the same arguments.
     */
    void notifyListeners(boolean modified, List parts) {
        for (SettingsListener listener : (List<SettingsListener>) listeners) {
            listener.accept(modified, parts);
        }
    }

    public long getActiveMillis() {
        return activeMillis;
    }

    public long getCreatedMillis() {
        return createdMillis;
    }

    public long getProfiledMillis() {
        return profiledMillis;
    }

    /**
     * Overwrites both counters directly; it neither marks the project dirty nor restarts the
     * active-time interval.
     */
    public void setTimings(long activeMs, long profiledMs) {
        activeMillis = activeMs;
        profiledMillis = profiledMs;
    }

    public boolean isCompleteBuild() {
        return completeBuild;
    }

    /**
     * Records the current time under one of two keys by kind of build, so the last complete and
     * the last partial build times are both kept. The flag itself stays in memory until serialize
     * stores it at index 9.
     */
    public void setCompleteBuild(boolean complete) {
        if (complete) {
            settings.setLong("last_complete_build", System.currentTimeMillis());
        } else {
            settings.setLong("last_partial_build", System.currentTimeMillis());
        }
        completeBuild = complete;
    }

    /**
     * Clears both change sources that hasChanges consults; call it after the project and the
     * source infos have been saved.
     */
    public void clearChanges() {
        dirty = false;
        sourceInfoStore.clearDirty();
    }

    /**
     * True when a setter here has marked the project dirty or the source info store reports its
     * own changes.
     */
    public boolean hasChanges() {
        if (dirty) {
            return true;
        } else {
            if(sourceInfoStore.isDirty()) return true;
            return false;
        }
    }

    public JdkSettings getSettings() {
        return settings;
    }

    public ProjectSettings() {
        createdMillis = System.currentTimeMillis();
    }

    /**
     * Blocks the caller, polling every 100 ms, until classFilesManager is assigned. An interrupt
     * ends the wait early, and then null can be returned. After createCloseTask or reset has
     * nulled the field, a later call waits until it is assigned again.
     */
    public ClassFileManager getClassFilesManager() {
        if( classFilesManager == null) {
            System.out.println("Waiting load of ClassFilesManager !!");
            while (classFilesManager == null) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException ignore) {
                    break;
                }
            }
        }
        return classFilesManager;
    }

    /**
     * Terminates and drops the class file manager before the task is created.
     */
    public Callable createCloseTask() {
        if(classFilesManager != null) {
            classFilesManager.terminate();
            classFilesManager = null;
        }
        return new CachedModelTask(this);
    }

    final public HistoryStore getHistoryStore() {
        return historyStore;
    }

    public OutputCache getOutputCache() {
        return outputCache;
    }

    /**
     * Empties the output cache before creating the task.
     */
    public Callable createFlushTask() {
        if(outputCache != null) outputCache.clearCache();
        return new JavadocRootsTask(this);
    }

    /**
     * Clears all settings and all transient state.
     */
    public void reset() {
        // Shuts down the manager the same way as createCloseTask. Listeners, timings, snapshots,
        // excluded jars, suppressed files, the build flag and the root folder are left as they
        // are.
        if(classFilesManager != null) {
            classFilesManager.terminate();
            classFilesManager = null;
        }
        if(outputCache != null) outputCache.clearCache();
        sourceInfoStore.clearAll();
        settings.clear();
        sourceEntries.clear();
        mainSourceHistory.clear();
        recentFiles.clear();
        fileUsageCounts.clear();
    }

    public String getSetting(String key, String aDefault) {
        return settings.getProperty(key, aDefault);
    }


    public String getSetting(String key) {
        return settings.getProperty(key);
    }

    /**
     * Each typed setter here writes through to the JdkSettings store and marks the project dirty,
     * so hasChanges reports the change until clearChanges.
     */
    public void setSetting(String key, String s) {
        settings.setProperty(key, s);
        dirty = true;
    }

    public boolean getBooleanSetting(String key, boolean aDefault) {
        return settings.getBoolean(key, aDefault);
    }

    public void setBooleanSetting(String key, boolean value) {
        settings.setBoolean(key, value);
        dirty = true;
    }

    public void setDoubleSetting(String key, double v) {
        settings.setDouble(key, v);
        dirty = true;
    }
    
    public double getDoubleSetting(String key, double v) {
        return settings.getDouble(key, v);
    }

    public void removeSetting(String key) {
        settings.remove(key);
        dirty = true;
    }

    public int getIntSetting(String key, int aDefault) {
        return settings.getInt(key, aDefault);
    }

    public void setIntSetting(String key, int value) {
        settings.setInt(key, value);
        dirty = true;
    }

    public String getProjectName() {
        return settings.getProperty("Project_Name", "Project1");
    }

    public void setProjectName(String name) {
        settings.setProperty("Project_Name", name);
        dirty = true;
    }

    /**
     * Follows the current project name, so renaming the project points this at a different file;
     * getTideDir creates the .tide folder if it is missing.
     */
    public File getProjectFile() {
        String name = getProjectName();
        return new File(getTideDir(), name + ".tide_project");
    }

    public String getCompilerOptions() {
        return settings.getProperty("Compiler_Options", "-J-Xmx512m -g");
    }

    public void setCompilerOptions(String s) {
        settings.setProperty("Compiler_Options", s);
        dirty = true;
    }

    public String getJavacSpecificOptions() {
        final String DEFAULTS = "-Xmaxerrs 180 -Xmaxwarns 512 -version";
        return getSetting("javacSpecificOptions", DEFAULTS);
    }

    public void setJavacSpecificOptions(String s) {
        setSetting("javacSpecificOptions", s);
        dirty = true;
    }

    public String getJavacXlints() {
        final String ALL = "-Xlint:all,-serial";
        return getSetting("javacXlints", ALL);
    }

    public void setJavacXlints(String s) {
        setSetting("javacXlints", s);
        dirty = true;
    }

    public String getAppOptions() {
        return settings.getProperty("App_Options", "");
    }

    public void setAppOptions(String s) {
        settings.setProperty("App_Options", s);
        dirty = true;
    }

    /**
     * Only a SourceFile that is a Java source and whose qualified name equals the stored
     * Main_JavaName counts as the main program.
     */
    public boolean isMainProgram(SourceNode file) {
        if (file instanceof SourceFile) {
            return file.isJavaSource()
                && file.getQualifiedName().equals(getMainJavaName());
        }
        return false;
    }

    /**
     * The main program uses the general App_Options. Any other file uses its own App_Options_ key
     * plus its qualified name and falls back to App_Options when that key is absent; for example,
     * class a.B with no entry gets the general options.
     */
    public String getAppOptionsFor(SourceNode file) {
        if (isMainProgram(file)) {
            return getAppOptions();
        } else {
            if (settings == null) {
                throw new NullPointerException("null props");
            }
            return settings.getProperty("App_Options_" + file.getQualifiedName(), getAppOptions());
        }
    }

    /**
     * Passing null resets the options. For the main program it stores an empty string; for another
     * file it removes the per-file key, so getAppOptionsFor falls back to the general options
     * again.
     */
    public void setAppOptionsFor(SourceNode file, String s) {
        if (isMainProgram(file)) {
            if (s == null) {
                s = "";
            }
            setAppOptions(s);
        } else if (s == null) {
            settings.remove("App_Options_" + file.getQualifiedName());
        } else {
            settings.setProperty("App_Options_" + file.getQualifiedName(), s);
        }
        dirty = true;
    }

    public void setRuntimeOptions(String s) {
        settings.setProperty("Runtime_Options", s);
        dirty = true;
    }

    public String getRuntimeOptions() {
        return settings.getProperty("Runtime_Options", "-Xmx256m -ea");
    }

    public void setExtJars(List jars) {
        settings.setFileList("ExtJars", jars);
        dirty = true;
    }

    // no duplicates; optionally with the JDK jars and without the excluded jars
    public List<File> getExtJars(boolean includeJDK, boolean excludeSource) {
        List jarsObj = settings.getFileList("ExtJars", "", false);

        // Configured jars come first and JDK jars are appended after them. The duplicate removal
        // keeps the first occurrence, so a jar listed in both stays at its configured position.
        if (includeJDK) {
            // collect the JDK stuff to be located in "jre" folder
            List jdkJars = collectJdkJars();

            // and combine it
            jarsObj.addAll(jdkJars);
        }
        removeDuplicates(jarsObj);

        if (excludeSource) {
            // remove indicated inactive jars
            List bannedJars = new ArrayList();
            // Matches are collected first and removed afterwards, because removing inside the
            // for-each loop would throw ConcurrentModificationException.
            for (File bannedJar : (List<File>) jarsObj) {
                // remove from the currently used collection
                if (excludedJars.contains(bannedJar.getAbsolutePath())) {
                    bannedJars.add(bannedJar);
                }
            }
            jarsObj.removeAll(bannedJars);
        }

        return jarsObj;
    }

    /**
     * Returns the first jar whose file name contains junit in any letter case, searching
     * configured jars before JDK jars and skipping excluded ones; null if none matches.
     */
    public File findJunitJar() {
        for (File jar : getExtJars(true, true)) {
            if (jar.getName().toLowerCase().contains("junit")) {
                return jar;
            }
        }
        return null;
    }

    public List getJdkSourceJars() {
        List result = new ArrayList();
        result.addAll(getJdkSourceArchives());
        return result;
    }

    /**
     * Unlike most setters here, this does not mark the project dirty.
     */
    public void setExtJavaDocs(List javadocs) {
        settings.setFileList("ExtJavaDocs", javadocs);
    }

    public List getExtJavaDocs() {
        return settings.getFileList("ExtJavaDocs", "", true);
    }

    public File getJavaDocDir() {
        // The default is docs/JavaDoc beside the source folder. Canonicalizing collapses the dots,
        // so /p/src/../docs/JavaDoc becomes /p/docs/JavaDoc. If that fails, the stack trace is
        // printed and the path is returned as written.
        File file = new File(getSetting("JavaDoc_DESTINATION", getSourceDir() + "/../docs/JavaDoc"));
        try {
            file = file.getCanonicalFile();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return file;
    }

    /**
     * getTideDir creates .tide if needed, but the classesTemp folder itself is not created here.
     */
    public File getClassesTempDir() {
        return new File(getTideDir(), "classesTemp/");
    }

    /**
     * Unlike getClassesTempDir and getProfilerDir, this goes through getSiblingFolder, so the
     * backup folder is created on demand.
     */
    public File getBackupDir() {
        return getSiblingFolder("backup/");
    }

    /** the filter text of the last backup search */
    public String getLastSearchText() {
        return getSetting("Backup_search_text", "");
    }

    /** the folder the last archive was opened from, null if none */
    public File getLastArchiveFolder() {
        // An empty stored value stands for no folder.
        final String f = getSetting("Backup_archive_folder", "");
        return f.isEmpty() ? null : new File(f);
    }

    /**
     * @return the profiler folder inside the meta data folder
     */
    public File getProfilerDir() {
        return new File(getTideDir(), "profiler/");
    }

    public SourceTreeModel getSourceTree() {
        return projectTree;
    }

    /** recomputes the dependencies of the sources that are not ignored, on a worker thread */
    public void updateDependencies(boolean incrementalAnalysis) {
        // The returned task object is started at once; this call does not wait for the analysis to
        // finish.
        SourceParseTasks.startDependencyDetection(projectTree.getUnfilteredNodes(), incrementalAnalysis).start();
    }

    public LibraryTree getLibraryTree() {
        return libraryTree;
    }

    /** a folder of the project, relative to its root, e.g. ".tide/tlex/" */
    public File getDataDirectory(String relPath) {
        return new File(getRootDir(), relPath);
    }

    /**
     * Null until setRootDir or loadState assigns it; hasRootDir tests for that.
     */
    public File getRootDir() {
        if (rootDir == null) {
        }
        return rootDir;
    }

    public boolean hasRootDir() {
        return rootDir != null;
    }

    /**
     * Creates the folder below the project root if it does not exist.
     *
     * @param subfolderPath path relative to the project root
     */
    public File getSiblingFolder(String subfolderPath) {
        // With no root set, the parent is null and java.io.File resolves the child against the
        // working directory. The boolean result of mkdirs is ignored, so the folder can still be
        // missing afterwards.
        File dir = new File(getRootDir(), subfolderPath);
        if (!dir.exists()) {
            try {
                System.out.println("Creating root sibling folder <" + subfolderPath + "> in " + getRootDir());
                dir.mkdirs();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return dir;
    }

    /**
     * @return meta data folder
     */
    public File getTideDir() {
        // Goes through getSiblingFolder on every call, so calling it creates .tide under the root
        // when missing.
        return getSiblingFolder(".tide/");
    }

    /**
     * Precedence is the stored Java_Home setting, then the JAVA_HOME environment variable, then
     * the running VM's java.home with backslashes turned into slashes. A java.home ending in /jre
     * is cut back to its JDK folder, so /opt/jdk/jre becomes /opt/jdk. Any other java.home is
     * replaced by a fixed path chosen per operating system.
     */
    public File getJavaHome() {
        if(settings.containsKey("Java_Home")) {
            return new File(settings.getProperty("Java_Home"));
        }
        String home = System.getenv("JAVA_HOME");
        if (home == null) {
            home = System.getProperty("java.home").replace('\\', '/');
            if (home.endsWith("/jre")) {
                home = home.substring(0, home.length() - 4);
            } else if (DesktopUtils.isWindows()) {
                home = "c:/java/jdk1.8.0_21";
            } else {
                home = "/home/username/jdk1.8.0_21";
            }
        }
        // Java_Home is absent on this path, so the computed home is returned.
        return new File(settings.getProperty("Java_Home", home));
    }


    public File getJdkDocsHome() {
        // setJdkDocsHome stores an empty string when cleared; a blank or missing value gives null.
        String txt = settings.getProperty("JDK docs home", "").trim();
        if (txt.length() == 0) {
            return null;
        }
        return new File(txt);
    }

    public void setJdkDocsHome(File f) {
        String txt = "";
        if (f != null) {
            txt = f.getAbsolutePath();
        }
        settings.setProperty("JDK docs home", txt);
        // rebuild docs menu in JDK
        ProjectUtils.updateDocsMenu(f);

        // the dirty flag is not set here
    }


    /**
     * Locates JDK sources in the current JDK, if it is installed.
     *
     * @return empty if the JDK source does not exist
     */
    public List getJdkSourceArchives() {
        // Checks four JDK layouts in order and returns every match, so a home offering several
        // layouts yields several archives.
        List result = new ArrayList();
        File home = getJavaHome();
        {
            File f = new File(home, "src.zip");
            if (f.exists()) {
                result.add(f);
            }
        }

        {
            File f = new File(home, "src.jar");
            if (f.exists()) {
                result.add(f);
            }
        }
        {  // Java 9+: module folders, e.g. java.base/java/util/List.java
            File f = new File(home, "lib/src.zip");
            if (f.exists()) {
                result.add(f);
            }
        }
        {
            // In this layout the source archives are the files ending in -src.jar that JarFinder
            // finds.
            File f = new File(home, "jre/lib/boot");
            if (f.exists()) {
                result.addAll(JarFinder.findFiles(f, "-src.jar"));
            }
        }

        return result;
    }

    /**
     * @return true if the JDK class library is present in the java home
     */
    public boolean hasJdkApi() {
        // Checks the layouts in order and stops at the first hit: jre/lib/boot/math.jar, any lib
        // folder on the Mac, jre/lib/rt.jar, then lib/modules. On failure it prints a stack trace
        // to standard output showing the caller, then returns false normally.
        File jdkHome = getJavaHome();
        if (new File(jdkHome, "jre/lib/boot/math.jar").exists()) {
            return true;
        }
        if (DesktopUtils.isMac() && new File(jdkHome, "lib").exists()) {
            return true;
        }
        {
            if (new File(jdkHome, "jre/lib/rt.jar").exists()) {
                return true;
            }
        }
        {  // modular JDK layout
            if (new File(jdkHome, "lib/modules").exists()) {
                return true;
            }
        }
        System.out.println("No jdk API present in " + jdkHome);
        new Throwable().printStackTrace(System.out);

        return false;
    }

    // jars of the JDK: ../Classes on the Mac, rt.jar, jre/lib, jre/lib/ext, jre/lib/boot and lib/modules (Java 9+)
    private List collectJdkJars() {
        // Each layout that is present is added, so a home with several layouts contributes all of
        // them.
        List result = new ArrayList();
        File home = getJavaHome();
        if (DesktopUtils.isMac()) {
            File fJavaClasses = new File(home, "../Classes");
            if (fJavaClasses.exists()) {
                result.addAll(JarFinder.findFiles(fJavaClasses, ".jar"));
            }
        }

        {
            File f = new File(home, "jre/lib/rt.jar");
            if (f.exists()) {
                result.add(f);
            }
        }

        // These searches can find a file already added above, such as rt.jar in jre/lib, which is
        // why removeDuplicates runs before returning.
        result.addAll(JarFinder.findFiles(new File(home, "jre/lib/"), ".jar"));
        result.addAll(JarFinder.findFiles(new File(home, "jre/lib/ext"), ".jar"));

        {
            File f = new File(home, "jre/lib/boot");
            if (f.exists()) {
                result.addAll(JarFinder.findFiles(f, ".jar"));
            }
        }

        {  // Java 9+: the runtime image, read by LibraryTree through the jrt file system
            File f = new File(home, "lib/modules");
            if (f.exists()) {
                result.add(f);
            }
        }

        removeDuplicates(result);
        return result;
    }

    /**
     * Walks from the end and drops an element when an earlier equal File exists, so the first
     * occurrence survives and order is kept: [a, b, a, c] becomes [a, b, c]. Comparison uses
     * File.equals on abstract paths, not canonical files, and the cost grows with the square of
     * the size.
     */
    private void removeDuplicates(List list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            for (int j = 0; j < i; j++) {
                if (((File) list.get(i)).equals(list.get(j))) {
                    list.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * Java_Home must be stored first, because getJavaFile resolves java through getJavaHome and so
     * the version is probed on the new home. Element 0 of the probe result becomes Java_Version. f
     * must not be null.
     */
    public void setJavaHome(File f) {
        settings.setProperty("Java_Home", f.getAbsolutePath());
        dirty = true;
        // detect the java version of the new java home
        String ver[] = JarLocator.getJavaVersion(getJavaFile());
        settings.setProperty("Java_Version", ver[0]);
        registerJdkPath();
    }

    /**
     * Adds the jdk path to global history
     */
    private void registerJdkPath() {
        // Adds the current home only when the global JDK_paths list lacks it, so repeated calls
        // keep one entry; the list is written back on every call.
        File path = getJavaHome();
        List list = Settings.getGlobalProperties().getFileList("JDK_paths", "", true);
        if (!list.contains(path)) {
            list.add(path);
        }
        Settings.getGlobalProperties().setFileList("JDK_paths", list);
    }

    public String getJavaVersion() {
        // The default sorts below real version strings in isJava15OrNewer, because the character 0
        // precedes 1.
        return settings.getProperty("Java_Version", "0 (not initialized)");
    }


    public boolean isJava15OrNewer() {
        // This is a string comparison, not a numeric one. 1.8 passes because 8 sorts after 5, and
        // 11 passes because the second character 1 sorts after the dot. The default 0 (not
        // initialized) fails.
        return getJavaVersion().compareTo("1.5") >= 0;
    }

    /** the run with JMX remote enabled needs a JDK of Java 5 or newer */
    public boolean offersJmxRemoteOption() {
        return isJava15OrNewer();
    }

    /** in compiled class names format, e.g. folder.ClassName */
    public String getMainJavaName() {
        return settings.getProperty("Main_JavaName", "");
    }

    /**
     * Also records the name as the newest entry of mainSourceHistory.
     */
    public void setMainJavaName(String main) {
        settings.setProperty("Main_JavaName", main);

        // this is history
        addMainSource(main);

        dirty = true;
    }

    public void setSplashImage(String relPath) {
        if (relPath == null) {
            settings.setProperty("SplashScreen-Image", relPath);
        } else {
            settings.setProperty("SplashScreen-Image", relPath);
        }
        dirty = true;
    }

    public String getSplashImage() {
        return settings.getProperty("SplashScreen-Image", "");
    }

    public File getSourceDir() {
        // Source_Rel_Home is relative to the root, with src as default, so root /p gives /p/src.
        String devRel = settings.getProperty("Source_Rel_Home", "src");
        return new File(getRootDir(), devRel);
    }

    public String getSourceRelHome() {
        return settings.getProperty("Source_Rel_Home", "src");
    }

    public List getOtherSources() {
        return settings.getFileList("Other_Sources", "", false);
    }

    public void setOtherSources(List sources) {
        settings.setFileList("Other_Sources", sources);
        dirty = true;
    }

    public void setSourceRelHome(String relPath) {
        settings.setProperty("Source_Rel_Home", relPath);
        dirty = true;
    }

    /**
     * Stores the canonical form. A null argument or a failed canonicalization is rethrown as
     * RuntimeException and leaves the previous root and the dirty flag unchanged.
     */
    public void setRootDir(File rootDir) {
        try {
            this.rootDir = rootDir.getCanonicalFile();
            dirty = true;
        } catch (Exception ex) {
            throw new RuntimeException("not valid project root: " + rootDir);
        }
    }

    public File getClassesDir() {
        return getSiblingFolder("classes");
    }

    /** creates project storage and returns project settings */
    public ProjectSettings createProject(String name, File newRootDir) {
        getRootDir();
        File tideDir = new File(newRootDir, ".tide");
        tideDir.mkdirs();
        // The project file must sit in newRootDir/.tide so that loadState derives the new root
        // from it; the file itself is not written here.
        File project = new File(tideDir, name + ".tide_project");
        ProjectSettings ps = new ProjectSettings();
        // The new instance receives this project's serialized state. clearSource is true and
        // quietMode is false, so a misplaced project file would throw.
        ps.loadState(serialize(), true, project); // load state
        // getRootDir here reads this instance, so the new settings record the root of the project
        // they were copied from.
        ps.setSetting("previous_root_before_relocation", "" + getRootDir());
        ps.setRootDir(newRootDir);
        return ps;
    }


    /**
     * @return representation of main project settings
     */
    public TypedList serialize() {
        // Positional layout read back by index in loadState: 0 version, 1 settings, 2 and 3 empty
        // placeholders, 4 bookmarks, 5 recent files, 6 active ms, 7 created ms, 8 profiled ms, 9
        // complete build flag, 10 snapshots, 11 excluded jars, 12 and 13 usage keys and counts, 14
        // main class history, 15 suppressed files. New items must be appended at the end to keep
        // older readers working.
        TypedList result = new TypedList();
        // Version 2 makes loadState read source infos from the separate .src_infos file rather
        // than from this list.
        final int version = 2;
        result.add(version);

        result.add(settings.toList());
        result.add(new Vector());
        result.add(new Vector());

        Vector entries = new Vector();
        result.add(entries);
        for (BookmarkEntry sourceEntry : (List<BookmarkEntry>) sourceEntries) {
            entries.add(sourceEntry.toList());
        }

        Vector files = new Vector();
        result.add(files);
        files.addAll(recentFiles);

        // save active time
        long now = System.currentTimeMillis();
        activeMillis += (now - lastTickMillis);
        lastTickMillis = now;
        if (AppContext.isInitialized()) {
            profiledMillis
                += AppContext.getInstance().activityTimer.getElapsedMillis();
            AppContext.getInstance().activityTimer.reset();
        }
        result.add(activeMillis);
        result.add(createdMillis);
        result.add(profiledMillis);
        result.add(completeBuild);
        // The live snapshot list is stored rather than a copy, unlike the collections that follow.
        result.add(recentSnapshots);
        result.add(new ArrayList(excludedJars));
        // add file usage counts
        List keys = new ArrayList();
        List counts = new ArrayList();
        for (String s : (Set<String>) fileUsageCounts.keySet()) {
            keys.add(s);
            counts.add(fileUsageCounts.get(s));
        }
        result.add(keys);
        result.add(counts);
        result.add(new ArrayList(mainSourceHistory));
        result.add(new ArrayList(suppressedFiles));

        return result;
    }

    /**
     * Saves the source info part of the project storage
     * into the .src_infos file of the meta data folder.
     */
    public void saveSourceInfos() {
        try {
            // Stored apart from the main project data; loadState reads it back for version 2 and
            // later. Errors are printed, not rethrown.
            File dir = getTideDir();
            if(!dir.exists()) {
                System.out.println("Creatng project settings folder " + dir);
                dir.mkdirs();
            }
            File file = new File(dir, ".src_infos");
            FileUtils.saveCompressedVector(file, sourceInfoStore.save());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TypedList getSourceInfos(String relFilePath) {
        return sourceInfoStore.get(relFilePath);
    }

    public void registerSourceInfo(SourceFile source) {
        // Keyed by qualified name; it replaces any earlier state stored for that file.
        sourceInfoStore.put(source.getQualifiedName(), source.captureState());
    }

    public Set getSourceInfoKeys() {
        return sourceInfoStore.getKeys();
    }

    public File getOldProjectHome() {
        // The default is the current root path, or the text null when no root is set, as string
        // concatenation produces.
        return new File(settings.getProperty("OldProjectHome", ""+ rootDir));
    }

    public void loadState(TypedList data, boolean clearSource, File projectFile) {
        loadState(data, clearSource, projectFile, false /*quietMode*/);
    }

    /**
     * Loads the contents from dedicated storage
     * to this project. Sets the project root folder.
     *
     * @param projectFile should be inside a folder called .tide
     * @param quietMode if true, a project file outside a .tide folder is accepted without error
     */
    public void loadState(
        TypedList data,
        boolean clearSource,
        File projectFile,
        boolean quietMode) {

        // Restarts the active-time interval so the time before loading is not counted by the next
        // serialize.
        lastTickMillis = System.currentTimeMillis();

        try { // set root folder
            // The root is the parent of the .tide folder holding the project file. In quiet mode
            // any problem here is ignored and the root stays as it was.
            File tideDir = projectFile.getParentFile();
            if (tideDir.getName().equals(".tide")) {
                setRootDir(tideDir.getParentFile());
            } else if (!quietMode) {
                throw new RuntimeException("invalid project " + projectFile + ", must be in \".tide\" folder");
            }
        } catch (Exception ex) {
            if (!quietMode) {
                ex.printStackTrace();
                throw new RuntimeException("invalid project file " + projectFile + ", must be in \".tide\" folder", ex);
            }
        }

        // An empty list throws even in quiet mode; element 0 must be an Integer version.
        if (data.size() == 0) {
            throw new RuntimeException("ERROR: Project settings storage representation is empty.");
        }
        int version = (Integer) data.get(0);

        settings.fromList((List) data.get(1), true);
        // Version 1 kept source infos inside this list. Later versions read .src_infos from the
        // .tide folder of the root just set, so the root has to be assigned before this point.
        if (version == 1) { // old format keeps the source infos in the project data
            sourceInfoStore.loadFromList(data);
        } else {
            File source = new File(getTideDir(), ".src_infos");
            if (source.exists()) {
                TypedList sourceInfos = null;
                try {
                    sourceInfos = FileUtils.loadCompressedVector(source);
                    sourceInfoStore.restore(sourceInfos, clearSource);
                    if (clearSource) {
                        sourceInfos.clear();
                    }
                } catch (Exception ex) {
                    // A read or restore failure is printed and loading continues without the
                    // stored source infos.
                    ex.printStackTrace();
                }
            }
        }

        // Each later section is read only when the list is long enough, so shorter stored data
        // loads and leaves the missing parts at their current values.
        if (data.size() > 4) {
            List entries = (List) data.get(4);
            sourceEntries.clear();
            for (int i = 0; i < entries.size(); i++) {
                // Each stored entry list is copied into a TypedList before a BookmarkEntry is
                // built from it.
                TypedList aPartSl = new TypedList();
                List partList = (List) entries.get(i);
                aPartSl.addAll(partList);
                sourceEntries.add(new BookmarkEntry(aPartSl));
            }
        }

        if (data.size() > 5) {
            List files = (List) data.get(5);
            recentFiles.clear();
            recentFiles.addAll(files);
        }

        if (data.size() > 6) {
            activeMillis = (long) ((Long) data.get(6));
            // Values above 3600 days, that is 60 * 60 days in milliseconds, are reset to 0.
            if (activeMillis > TimeUnit.DAYS.toMillis(60 * 60)) {
                activeMillis = 0;
            }
        }

        if (data.size() > 7) {
            createdMillis = (long) ((Long) data.get(7));
        }

        if (data.size() > 8) {
            profiledMillis = (long) ((Long) data.get(8));
            if (profiledMillis < 0) {
                profiledMillis = 0;
            }
        }

        // The activity timer restarts so that profiling time from before the load is not added at
        // the next serialize.
        if (AppContext.isInitialized()) {
            AppContext.getInstance().activityTimer.reset();
        }

        if (data.size() > 9) {
            completeBuild = (boolean) ((Boolean) data.get(9));
        }

        if (data.size() > 10) {
            // The stored list object itself becomes the snapshot list.
            recentSnapshots = (List) data.get(10);
        }

        if (data.size() > 11) {
            excludedJars.clear();
            excludedJars.addAll((List) data.get(11));
        }
        // Needs both index 12 and index 13. Keys and counts are paired by position, so a counts
        // list shorter than keys makes get throw IndexOutOfBoundsException.
        if (data.size() > 13) {
            List keys = (List) data.get(12);
            List counts = (List) data.get(13);
            fileUsageCounts.clear();
            for (int i = 0; i < keys.size(); i++) {
                fileUsageCounts.put(keys.get(i), counts.get(i));
            }
        }

        if (data.size() > 14) {
            mainSourceHistory.clear();
            mainSourceHistory.addAll((List) data.get(14));
        }

        if (data.size() > 15) {
            suppressedFiles.clear();
            suppressedFiles.addAll((List) data.get(15));
        }

        if (AppContext.isInitialized()) {
            ProjectUtils.updateDocsMenu(getJdkDocsHome());
        }

        // A freshly loaded project reports hasChanges true until clearChanges is called.
        dirty = true;

        if (AppContext.isInitialized()) {
            registerJdkPath();
        }

        // convert the old source home / main source file settings
        String sourceHomePath = settings.getProperty("Source_Home", "**");
        String mainFilePath = settings.getProperty("Main_Source_File", "**");
        if (!sourceHomePath.equals("**") && !mainFilePath.equals("**")) {
            try {
                settings.remove("Source_Home");
                settings.remove("Main_Source_File");
                try {
                    settings.setProperty("OldProjectHome",
                        new File(sourceHomePath).getParent());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                System.out.println("PS.oldSourcesHome=" + sourceHomePath);
                System.out.println("PS.oldMainSource=" + mainFilePath);
                File oldSourceHome = new File(sourceHomePath).getCanonicalFile();
                setSourceRelHome(oldSourceHome.getName());

                if (!mainFilePath.isEmpty()) {
                    setMainJavaName(
                        ProjectUtils.relativeClassName(
                            new File(mainFilePath).getCanonicalFile(), oldSourceHome));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } // end conversion of Sources/Main
        // Runs on every load but does its work only once, guarded by the converted_javac_specific
        // flag.
        convertCompilerOptions();
    } // end loadState

    /**
     * Moves -X style options out of Compiler_Options: lint names go into javacXlints, other -X and
     * -J-X options go into javacSpecificOptions, and the rest stays. The done flag is set only
     * when the options contain -X, so options without it are rechecked on every load. The default
     * Compiler_Options contains -J-Xmx512m and so is converted too.
     */
    private void convertCompilerOptions() {
        if (!getBooleanSetting("converted_javac_specific", false)) {
            String oldOpts = getCompilerOptions();
            if (oldOpts.contains("-X")) {
                System.out.println("Compiler options cleaning: moving -X to JDK javac specific");
                System.out.println("Opts=" + oldOpts);
                StringBuilder rest = new StringBuilder();
                StringBuilder superOpts = new StringBuilder();
                List oldLints = new ArrayList();

                // For the tokens -g, -Xlint:unchecked and -J-Xmx512m, the result is -g kept as
                // compiler options, -J-Xmx512m moved to javac specific options, and
                // -Xlint:unchecked as the lint setting. A bare -Xlint is dropped, and with no lint
                // names at all the result is a bare -Xlint.
                for (String o : (List<String>) ProjectUtils.splitArguments(oldOpts, true)) {
                    if (o.equals("-Xlint")) {
                        continue;
                    } else if (o.startsWith("-Xlint")) {
                        // substring(7) skips the seven characters of the -Xlint: prefix.
                        String[] lints = o.substring(7).split(",");
                        for (String lint : lints) {
                            oldLints.add(lint.trim());
                        }
                    } else if (o.startsWith("-X")) {
                        superOpts.append(o + " ");
                    } else if (o.startsWith("-J-X")) { // format for javac_specific
                        superOpts.append(o + " ");
                    } else {
                        rest.append(o + " "); // keep the others
                    }
                }

                // Lint names already stored in javacXlints are added after the ones found in the
                // old options; duplicates are kept.
                String sopts = getSetting("javacXlints", "");
                if (!sopts.isEmpty() && sopts.startsWith("-Xlint:")) {
                    String[] lints = sopts.substring(7).split(",");
                    for (String lint : lints) {
                        oldLints.add(lint.trim());
                    }
                }

                StringBuilder moveToXlint = new StringBuilder();
                System.out.println("oldLints=" + oldLints);
                if (oldLints.isEmpty()) {
                    moveToXlint.append("-Xlint");
                } else {
                    moveToXlint.append("-Xlint:");
                    for (String lint : (List<String>) oldLints) {
                        moveToXlint.append(lint + ",");
                    }
                    // The loop leaves a comma after the last lint name, and removeTrailing is
                    // given that comma to strip.
                    moveToXlint
                        = TextUtil.removeTrailing(
                        moveToXlint, ",");
                }
                System.out.println("Kept: " + rest);
                System.out.println("forJavac: " + superOpts);
                System.out.println("forXlint: " + moveToXlint);
                setBooleanSetting("converted_javac_specific", true);

                setCompilerOptions(("" + rest).trim());

                // Existing javac specific options are kept after the moved ones.
                String forJavac = getSetting("javacSpecificOptions", "");
                if (!forJavac.isEmpty()) {
                    superOpts.append(forJavac);
                }
                setJavacSpecificOptions(("" + superOpts).trim());
                setJavacXlints(("" + moveToXlint).trim());
            }
        }

    }
    /**
     * Project-relative paths, serialized at index 15; setSuppressed does not mark the project
     * dirty.
     */
    private Set suppressedFiles = new HashSet();

    public boolean isSuppressed(String relPath) {
        return suppressedFiles.contains(relPath);
    }

    public void setSuppressed(String relPath, boolean v) {
        if (v) {
            suppressedFiles.add(relPath);
        } else {
            suppressedFiles.remove(relPath);
        }
    }

    /**
     * Removes source and all of its related/derived data from project storage.
     */
    public void removeSource(String sourceRelPath) {
        // Removes the path from each per-file store here. The class file manager call can block in
        // getClassFilesManager until a manager exists, and any failure there is ignored.
        sourceInfoStore.remove(sourceRelPath);
        recentFiles.remove(sourceRelPath);
        fileUsageCounts.remove(sourceRelPath);
        mainSourceHistory.remove(sourceRelPath);
        MessageStore.getInstance().removeFile(sourceRelPath);
        try {
            getClassFilesManager().removeClass(sourceRelPath);
        } catch (Exception ignore) {
        }
    }

    /**
     * Bulk variant covering the source info store, recent files, usage counts and main history; it
     * does not touch MessageStore or the class file manager.
     */
    public void removeSources(Set relPaths) {
        for (String relPath : (Set<String>) relPaths) {
            recentFiles.remove(relPath);
            fileUsageCounts.remove(relPath);
        }
        sourceInfoStore.removeKeys(relPaths);
        mainSourceHistory.removeAll(relPaths);
    }

    public void addSourceEntry(BookmarkEntry entry) {
        // Appends without checking for an entry at the same place, and then asks MessageStore to
        // refresh its views.
        sourceEntries.add(entry);
        // refresh the views
        MessageStore.getInstance().refreshViews();
    }

    public List getSourceEntries() {
        return sourceEntries;
    }

    /**
     * Empty names are ignored. A repeated name moves to the end, so the list holds no duplicates
     * and the latest choice comes last.
     */
    public void addMainSource(String path) {
        if (path.isEmpty()) {
            return;
        }

        if (mainSourceHistory.contains(path)) {
            mainSourceHistory.remove(path);
        }

        mainSourceHistory.add(path);
    }

    public List getMainSourceHistory() {
        return mainSourceHistory;
    }

    public boolean wasMainSource(String path) {
        return mainSourceHistory.contains(path);
    }

    /**
     * Compares the file name stored in each entry exactly and returns an empty list when none
     * match.
     */
    public List findEntriesByName(String sourcePath) {
        List result = new ArrayList();
        for (BookmarkEntry l : ((List<BookmarkEntry>) sourceEntries)) {
            if (l.getFileName().equals(sourcePath)) {
                result.add(l);
            }
        }
        return result;
    }

    public List findEntries(String sourcePath, int line) {
        List result = new ArrayList();
        for (BookmarkEntry l : ((List<BookmarkEntry>) sourceEntries)) {
            if (l.getFileName().equals(sourcePath) && line == l.getLine()) {
                result.add(l);
            }
        }
        if (result.isEmpty()) { // try same file and close vicinity
            for (BookmarkEntry l : ((List<BookmarkEntry>) sourceEntries)) {
                if (l.getFileName().equals(sourcePath)) {
                    if (Math.abs(line - l.getLine()) < 3) {
                        result.add(l);
                    }
                }
            }
        }
        return result;
    }

    public Map getFileUsageCounts() {
        return fileUsageCounts;
    }

    /**
     * @param sourcePath project relative source file
     */
    public void markRecentFile(String sourcePath) {
        // Moves the path to the front without duplicating it and increments its count: a count of
        // 2 becomes 3, and a new path starts at 1.
        recentFiles.remove(sourcePath);
        recentFiles.add(0, sourcePath);
        if (fileUsageCounts.containsKey(sourcePath)) {
            fileUsageCounts.put(sourcePath, (int) ((Integer) fileUsageCounts.get(sourcePath)) + 1);
        } else {
            fileUsageCounts.put(sourcePath, 1);
        }
    }

    public File getKeytoolFile() {
        return getJdkToolFile("keytool");
    }
    public File getJavadocFile() {
        return getJdkToolFile("javadoc");
    }
    public File getJarFile() {
        return getJdkToolFile("jar");
    }
    public File getJarsignerFile() {
        return getJdkToolFile("jarsigner");
    }
    public File getJavacFile() {
        return getJdkToolFile("javac");
    }
    public File getJavapFile() {
        return getJdkToolFile("javap");
    }
    /**
     * A custom runtime is used only when auto_jre is false and custom_jre names an existing file;
     * otherwise the JDK's java tool is returned.
     */
    public File getJavaRuntimeFile() {
        if(getBooleanSetting("auto_jre", true) == false) {
            File f = new File(getSetting("custom_jre", (String) null));
            if(f.exists()) {
                return f;
            }
        }
        return getJdkToolFile("java");
    }
    public File getJavaFile() {
        return getJdkToolFile("java");
    }

    /** the home folder of the custom runtime: the folder holding its bin folder */
    public File getProjectRuntime() {
        // Two levels up from the executable, so /opt/jdk/bin/java gives /opt/jdk.
        return getJavaRuntimeFile().getAbsoluteFile().getParentFile().getParentFile();
    }

    /**
     * Applies the same test as getJavaRuntimeFile.
     */
    public boolean hasCustomJre() {
        if(getBooleanSetting("auto_jre", true)) return false;
        File f = new File(getSetting("custom_jre", (String) null));
        return f.exists();
    }

    public File getJpsFile() {
        return getJdkToolFile("jps");
    }
    public File getJhatFile() {
        return getJdkToolFile("jhat");
    }
    public File getJconsoleFile() {
        return getJdkToolFile("jconsole");
    }

    /**
     * @param toolName core name, e.g. javac
     */
    public File getJdkToolFile(String toolName) {
        // On Windows the .exe in bin is tried first, then the same tool in the alternate JDK, and
        // the returned file may still not exist. Elsewhere bin is tried first, then Commands, and
        // the Commands path is returned without checking that it exists.
        if (DesktopUtils.isWindows()) {
            File result = new File(getJavaHome(), "bin/" + toolName + ".exe");

            // fall back to the alternate JDK if the tool is missing
            if (!result.exists()) {
                File alternate = getAlternateJdk();
                if(alternate != null && alternate.exists()) {
                    File alt = new File(alternate, "bin/" + toolName + ".exe");
                    if(alt.exists()) {
                        AppContext.log("Using alternate tool " + alt);
                        result = alt;
                    }
                }
            }
            return result;
        }
        File result = new File(getJavaHome(), "bin/" + toolName);
        if (!result.exists()) {
            File f2 = new File(getJavaHome(), "Commands/" + toolName);
            System.out.println("alternate mac path tool: " + f2);
            result = f2;
        }
        return result;
    }

    public File getAlternateJdk() {
        // An unset, empty or no longer existing path gives null, so callers only need a null
        // check.
        String alternateJdkPath = settings.getProperty("alternate_jdk", null);
        if(alternateJdkPath == null || alternateJdkPath.isEmpty()) return null;
        File result = new File(alternateJdkPath);
        if(!result.exists()) return null;
        return result;
    }

    public void setAlternateJdk(File jdk) {
        // A null, missing or nameless file removes the key, so getAlternateJdk then returns null;
        // the project is not marked dirty.
        if(jdk == null || jdk.exists() == false || jdk.getName().isEmpty()){
            settings.remove("alternate_jdk");
        } else {
            settings.setProperty("alternate_jdk", jdk.getAbsolutePath());
        }
    }

    public final File getEclipseCompilerToolJar() {
        // Same lookup rules as getAlternateJdk, applied to its own key.
        String alternateJdkPath = settings.getProperty("eclipseCompilerToolJar", null);
        if(alternateJdkPath == null || alternateJdkPath.isEmpty()) return null;
        File result = new File(alternateJdkPath);
        if(!result.exists()) return null;
        return result;
    }

    public final void setEclipseCompilerToolJar(File ecj) {
        if(ecj == null || ecj.exists() == false || ecj.getName().isEmpty()){
            settings.remove("eclipseCompilerToolJar");
        } else {
            settings.setProperty("eclipseCompilerToolJar", ecj.getAbsolutePath());
        }
    }

    public String getJavaToolMemoryOptions() {
        return settings.getProperty("ExtJavaToolMemoryOptions", "-J-Xmx1400m");
    }

    public void setJavaToolMemoryOptions(String options) {
        settings.setProperty("ExtJavaToolMemoryOptions", options);
    }
}
