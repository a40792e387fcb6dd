/*
 * Collects known project files into ProjectEntry objects sorted newest first. It draws on the
 * JdkSettings list "KnownTIDEProjects", the user Preferences list "tIDE_projects" and any
 * .tide_project files in the last project directory. Loading happens once in the constructor, and
 * findProject builds a fresh instance on each call, so it sees the stores as they are at that
 * moment. addKnownProject and saveKnownProjects write the same path list to both stores.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

public final class ProjectList {

    private final JdkSettings settings;
    private final java.util.List projects = new ArrayList();
    /**
     * Set only when the preference path names an existing file; it is used to flag the matching
     * entry as lastOpened.
     */
    private File lastProject;

    public ProjectList(JdkSettings settings) {
        this.settings = settings;
        loadProjects();
    }

    public final java.util.List getProjects() {
        return projects;
    }

    private void loadProjects() {
        String lastOpenedPath = Preferences.userRoot().get("tide_last_opened_proj", null);
        if (lastOpenedPath != null) {
            lastProject = new File(lastOpenedPath);
            if (!lastProject.exists()) {
                lastProject = null;
            }
        }

        // Both sources are merged and put into a HashSet, so a path listed in both appears once.
        // The set's iteration order is unspecified, which the final sort makes irrelevant.
        java.util.List projects = this.settings.getStringList("KnownTIDEProjects");
        Preferences prefs = Preferences.userRoot();
        CollectionUtils.addAllMissing(projects, PrefsUtil.loadStringList("tIDE_projects", prefs));
        HashSet set = new HashSet(projects);
        if (!set.isEmpty()) {
            Iterator i = set.iterator();
            while (i.hasNext()) {
                String s = (String) i.next();
                File f = new File(s);
                if (f.exists()) {
                    ProjectEntry e = new ProjectEntry(f.getName(), FileUtils.getCanonicalOrSelf(f));
                    // This compares the raw file f, while the entry holds the canonical form. The
                    // insert at index 0 is undone by Collections.sort below, so the lastOpened
                    // flag, not the position, marks this entry.
                    if (this.lastProject != null && f.equals(this.lastProject)) {
                        this.projects.add(0, e);
                        e.lastOpened = true;
                    } else {
                        this.projects.add(e);
                    }
                }
            }
        }
        // Falls back to the user home when LastProjDir is unset, and a value naming a file is
        // replaced by its parent folder.
        File projectsDir = new File(settings.getProperty("LastProjDir", System.getProperty("user.home")));
        if (projectsDir.isFile()) {
            projectsDir = projectsDir.getParentFile();
        }
        if (projectsDir.exists()) {
            File[] files = projectsDir.listFiles(new ProjectFileFilter(this));
            for (int i = 0; i < files.length; i++) {
                ProjectEntry e = new ProjectEntry(files[i].getName(), FileUtils.getCanonicalOrSelf(files[i]));
                // contains relies on ProjectEntry.equals on the canonical file, so a scanned file
                // already known from the stores is not added twice.
                if (!this.projects.contains(e)) {
                    this.projects.add(e);
                }
            }
        }
        // Uses compareByDate: the most recently modified file comes first, and ties are ordered by
        // name.
        Collections.sort(this.projects);
    }

    /**
     * Builds a fresh list and loads each project's settings. Returns the first project whose
     * source directory is the given file or one of its parent folders, otherwise null. Sets
     * homeDir as a side effect; failing projects are printed and skipped.
     */
    public static ProjectEntry findProject(JdkSettings settings, File file) {
        file = FileUtils.getCanonicalOrSelf(file);
        String filePath = file.getAbsolutePath();
        List list = new ProjectList(settings).projects;
        for (Iterator i = list.iterator(); i.hasNext();) {
            ProjectEntry pe = (ProjectEntry) i.next();
            if (!pe.file.exists()) {
                System.out.println("NOT EXISTING:: " + pe.name + "\t" + pe.file);
            } else {
                try {
                    TypedList state = FileUtils.loadVector(pe.file);
                    ProjectSettings ps = new ProjectSettings();
                    ps.loadState(state, true, pe.file, true);
                    pe.homeDir = ps.getSourceDir();
                    if (pe.homeDir != null) {
                        String homeStr = FileUtils.getCanonicalOrSelf(pe.homeDir).getAbsolutePath();
                        // The separator is added before the prefix test, so home /a/proj matches
                        // /a/proj/src/X.java but not /a/project2/X.java. Because the list is
                        // sorted newest first, the first match is the most recently modified
                        // project.
                        if (filePath.equals(homeStr) || filePath.startsWith(homeStr.endsWith(File.separator) ? homeStr : homeStr + File.separator)) {
                            return pe;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void addKnownProject(File projectDir, JdkSettings settings) {
        java.util.List projects = new ArrayList();
        Preferences prefs = Preferences.userRoot();
        // Preferences entries come first, then settings entries not already present. The canonical
        // path of projectDir is appended only when it is missing.
        CollectionUtils.addAllMissing(projects, PrefsUtil.loadStringList("tIDE_projects", prefs));
        CollectionUtils.addAllMissing(projects, settings.getStringList("KnownTIDEProjects", new String[0]));
        String s = FileUtils.getCanonicalOrSelf(projectDir).toString();
        if (!projects.contains(s)) {
            projects.add(s);
        }
        settings.setStringList("KnownTIDEProjects", projects);
        PrefsUtil.saveStringList("tIDE_projects", projects, prefs);
    }

    /**
     * Unlike addKnownProject, this does not merge. Both stores are overwritten with exactly the
     * absolute paths of the given entries, so any entry left out is dropped from both.
     */
    public static void saveKnownProjects(java.util.List projects, JdkSettings settings) {
        Preferences prefs = Preferences.userRoot();
        java.util.List paths = new ArrayList();
        for (Iterator i = projects.iterator(); i.hasNext();) {
            ProjectEntry pe = (ProjectEntry) i.next();
            paths.add(pe.file.getAbsolutePath());
        }
        settings.setStringList("KnownTIDEProjects", paths);
        PrefsUtil.saveStringList("tIDE_projects", paths, prefs);
    }
}
