package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

public final class MenuItemFactory {

    /**
     * The item opens f through FolderOpenListener. Here browserPath only sets the tooltip, and
     * runAsRoot only adds an icon.
     */
    public static JMenuItem createMenuItem(String title, File f, boolean runAsRoot, String browserPath, Component parentWin) {

        JMenuItem mi = new JMenuItem(title);
        if (browserPath!=null){
          mi.setToolTipText(browserPath);
        }
        if (runAsRoot) {
            mi.setIcon(Icons.bevelDotOn);
        }
        mi.addActionListener(new FolderOpenListener(f, parentWin, title));
        return mi;

    }


    private static void addFolder(List<Component> items, String title, File f) {
        if (f != null)
            items.add(createMenuItem(title, f, false, f.getAbsolutePath(), AppContext.getMainFrame()));
    }

    /**
     * Items opening the usual folders (Shift: in the file chooser): user home, the global settings
     * folder, the temporary folder and the working folder, and with a project its root, sources,
     * classes and settings folders. A null entry stands for a separator.
     */
    public static List<Component> createMenuItems(ProjectSettings ps) {
        List<Component> items = new ArrayList<Component>();
        File home = new File(System.getProperty("user.home"));
        addFolder(items, "User home", home);
        addFolder(items, "Global settings (.tide_global)", new File(home, ".tide_global"));
        addFolder(items, "Temporary folder", new File(System.getProperty("java.io.tmpdir")));
        addFolder(items, "Working folder (user.dir)", new File(System.getProperty("user.dir")));
        if (ps != null) {
            items.add(null);
            addFolder(items, "Project root", ps.getRootDir());
            addFolder(items, "Sources", ps.getSourceDir());
            addFolder(items, "Classes", ps.getClassesDir());
            addFolder(items, "Project settings (.tide)", ps.getTideDir());
        }
        return items;
    }

    public static List<Component> createUtilityItems(ProjectSettings ps) {
        return createMenuItems(ps);
    }

    /** Items opening the folders of the project's JDK (home, bin, lib) and of the running JRE. */
    public static List<Component> createJavaUtilityItems(ProjectSettings ps) {
        List<Component> items = new ArrayList<Component>();
        if (ps != null && ps.getJavaHome() != null) {
            File jdk = ps.getJavaHome();
            addFolder(items, "Project JDK", jdk);
            addFolder(items, "Project JDK tools (bin)", new File(jdk, "bin"));
            addFolder(items, "Project JDK lib", new File(jdk, "lib"));
            items.add(null);
        }
        addFolder(items, "Running Java (java.home)", new File(System.getProperty("java.home")));
        return items;
    }

    /** An item opening the project root folder. */
    public static JMenuItem createBrowseItem() {
        File root = AppContext.hasProject() ? AppContext.getProject().getRootDir() : new File(System.getProperty("user.dir"));
        return createMenuItem("Browse Project Folder...", root, false, root.getAbsolutePath(), AppContext.getMainFrame());
    }

    /** Adds items opening the last n sources of the project's recent list that still resolve. */
    public static void addRecentItems(JComponent menu, int n) {
        if (!AppContext.hasProject())
            return;
        List recent = new ArrayList(AppContext.getProject().getRecentFiles());
        for (int i = 0; i < recent.size() && i < n; i++) {
            final SourceNode node = StaticImportResolver.findExactType("" + recent.get(i));
            if (node == null)
                continue;
            JMenuItem item = MenuBuilder.sourceItem(node);
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    AppContext.getMainFrame().openSource(node, true);
                }
            });
            menu.add(item);
        }
    }
}
