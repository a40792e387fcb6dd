/*
 * Builds the command line that runs the Checker Framework on a project, and exposes the settings
 * it reads. Project settings supply whether checking is on, the checker install directory (falling
 * back to the JSR308 environment variable), the checker list, lint arguments, stub and skeleton
 * paths, and which Java launcher to use. buildCheckerCommand pulls these together through
 * getJavaLauncherPath and getCheckerProcessorNames. A static noCheckers flag, shared by all
 * callers, blanks the processor list while it is set. installCheckerAnnotations separately reads
 * the qualifier class names out of checker.jar and hands them to the completion dialog.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class CheckerFrameworkSupport {

    /**
     * Reads the same setting, with the same false default, that buildCheckerCommand checks before
     * it builds anything.
     */
    public static boolean isJsr308Enabled() {
        return AppContext.getProjectSettings().getBooleanSetting("jsr308_enable", false);
    }
    static String shortCheckerList =
            "checkers.nullness.NullnessChecker    // @Nullable, @NonNull, @PolyNull, @LazyNonNull, @Raw, @NonRaw, @PolyRaw\n"
            + "//checkers.interning.InterningChecker  // @Interned, @PolyInterned\n"
            + "//checkers.igj.IGJChecker           // @Immutable, @Mutable, @ReadOnly, @AssignsFields, @I\n"
            + "//checkers.javari.JavariChecker     // @ReadOnly, @Mutable, @Assignable, @QReadOnly, @PolyRead\n"
            + "//checkers.lock.LockChecker            // @GuardedBy and @Holding\n"
            + "//checkers.tainting.TaintingChecker    // @Untainted\n"
            + "//checkers.linear.LinearChecker      // @Linear\n"
            + "//checkers.regex.RegexChecker        // @ValidRegex\n"
            + "//checkers.i18n.I18nChecker         // see manual, needs -Abundlename=MyResource\n"
            + "//checkers.signature.SignatureChecker   // @FullyQualifiedName, @BinaryName, @FieldDescriptor, @SourceName, @MethodDescriptor\n"
            + "//checkers.units.UnitsChecker  \n"
            + "//checkers.basic.BasicChecker        // See Manual (Example with args -Aquals=myquals.Encrypted)";
    /**
     * Default for the used-checkers setting; only the nullness checker line lacks a leading //,
     * and each trailing // part lists that checker's annotations.
     */
    static String defaultCheckers = 
            "org.checkerframework.checker.nullness.NullnessChecker    // @Nullable, @NonNull, @PolyNull, @LazyNonNull, @Raw, @NonRaw, @PolyRaw\n"
            + "//org.checkerframework.checker.interning.InterningChecker  // @Interned, @PolyInterned\n"
            + "//org.checkerframework.checker.igj.IGJChecker           // @Immutable, @Mutable, @ReadOnly, @AssignsFields, @I\n"
            + "//org.checkerframework.checker.javari.JavariChecker     // @ReadOnly, @Mutable, @Assignable, @QReadOnly, @PolyRead\n"
            + "//org.checkerframework.checker.lock.LockChecker            // @GuardedBy and @Holding\n"
            + "//org.checkerframework.checker.tainting.TaintingChecker    // @Untainted\n"
            + "//org.checkerframework.checker.linear.LinearChecker      // @Linear\n"
            + "//org.checkerframework.checker.regex.RegexChecker        // @ValidRegex\n"
            + "//org.checkerframework.checker.i18n.I18nChecker         // see manual, needs -Abundlename=MyResource\n"
            + "//org.checkerframework.checker.signature.SignatureChecker   // @FullyQualifiedName, @BinaryName, @FieldDescriptor, @SourceName, @MethodDescriptor\n"
            + "//org.checkerframework.checker.units.UnitsChecker  ";

  /**
   * Process-wide switch that is not saved in project settings; while it is true
   * getCheckerProcessorNames returns an empty string, so buildCheckerCommand adds no -processor
   * option.
   */
  static boolean noCheckers = false;
    
  public static void disableCheckers(){
      noCheckers = true;
  }
  
  public static void enableCheckers(){
      noCheckers = false;
  }
  
  public static boolean areCheckersDisabled(){
      return noCheckers;
  }

    public static String getCheckerProcessorNames() {
        if (noCheckers) {
            return "";
        }
        
        String checkers = getUsedCheckersSetting();
        if (!checkers.isEmpty()) {
            // Putting a line break before every // moves each comment onto its own line before
            // NameUtil.cleanList runs. The result then has CRLF replaced before lone LF, so a
            // Windows line end yields one comma rather than a leftover carriage return. Spaces and
            // tabs are removed and runs of commas are merged. For example, a cleaned text of "a.B
            // \r\n\r\nc.D" becomes "a.B ,,c.D", then "a.B,,c.D", and finally "a.B,c.D".
            checkers = NameUtil.cleanList(checkers.replace("//", "\r\n//")).trim()
                    .replace("\r\n", ",")
                    .replace("\n", ",")
                    .replace(" ", "")
                    .replace("\t", "")
                    .replaceAll(",+", ",");

            // Drops one trailing comma so the list ends with a class name.
            if (checkers.endsWith(",")) {
                checkers = TextUtil.dropLast(checkers, 1);
            }
            checkers = checkers.trim();
        }

        return checkers;
    }

    /**
     * The value is trimmed, so a setting holding only whitespace counts as empty and yields no
     * processors.
     */
    public static String getUsedCheckersSetting() {
        return AppContext.getProjectSettings().getSetting("jsr_308_usedCheckers", defaultCheckers).trim();
    }

    /**
     * Labels for the runtime type codes, indexed by the values getRuntimeType returns and
     * setRuntimeType stores.
     */
    public static final String[] runtimeTypeNames = {
        "project JDK runtime (default)",
        "project custom jre",
        "custom runtime for checkers",
        "system java",
        "java.home"
    };

    public static int getRuntimeType() {
        int type;
        if (!AppContext.hasProject()) {
            // Without an open project there are no project settings to read, so the java.home
            // launcher is chosen.
            type = 4;//java.home
        } else {
            type = AppContext.getProjectSettings().getIntSetting("custom_runtime_type_to_launch_checkers", 0 /*project jdk*/);
        }
        return type;
    }

    /**
     * Maps the runtime type to a launcher path: 0 and 1 use the project's Java and runtime files,
     * and 3 returns the bare command java. 4 returns bin/java under the running JVM's java.home,
     * with .exe on Windows. Any other value, 2 included, reads the stored custom path, falling
     * back to that java.home launcher.
     */
    public static String getJavaLauncherPath() {
        int runtimeType = getRuntimeType();
        if (runtimeType == 0) {//0 == project jdk
            return AppContext.getProjectSettings().getJavaFile().getAbsolutePath();
        }
        if (runtimeType == 1) {//1 == project jre
            return AppContext.getProjectSettings().getJavaRuntimeFile().getAbsolutePath();
        }
        if (runtimeType == 3) {
            return "java";
        }
        File javahome = new File(System.getProperty("java.home"), "bin/java" + ((DesktopUtils.isWindows()) ? ".exe" : ""));
        if (runtimeType == 4) {//java home property
            return javahome.getAbsolutePath();
        }
        return AppContext.getProjectSettings().getSetting("custom_runtime_to_launch_checkers", javahome + "");
    }

    public static void setRuntimeType(int type, String customSelectedJreDir) {
        // Without a project nothing is stored, which matches getRuntimeType reporting 4 in that
        // case.
        if (!AppContext.hasProject()) {
            return;
        }
        AppContext.getProjectSettings().setIntSetting("custom_runtime_type_to_launch_checkers", type);
        // Only type 2 stores the directory; selecting another type leaves an earlier custom path
        // in the settings, so it is used again if type 2 is chosen later.
        if (type == 2) { //2 == custom runtime for checkers
            AppContext.getProjectSettings().setSetting("custom_runtime_to_launch_checkers", customSelectedJreDir);
        }
    }

    /**
     * Returns null when checking is disabled or no install directory is configured; unlike
     * getCheckerJar, it does not test whether the jar exists. Otherwise the list holds, in order:
     * the launcher, -jar, the checker.jar path, then the optional -processor names, lint
     * arguments, -Astubs value and -sourcepath.
     */
    public static List buildCheckerCommand() {
        ProjectSettings prefs = AppContext.getProjectSettings();
        if (!prefs.getBooleanSetting("jsr308_enable", false)) {
            return null;
        }
        // The project setting wins and the JSR308 environment variable is only its default; if
        // both are unset or empty, no command is built.
        String jsr308 = prefs.getSetting("jsr_308", System.getenv("JSR308"));
        if (jsr308 == null || jsr308.isEmpty()) {
            return null;
        }
        File checkerJar = new File(jsr308, "dist/checker.jar");
        List cmd = new ArrayList();
        cmd.add(getJavaLauncherPath());
        cmd.add("-jar");
        cmd.add(checkerJar.getAbsolutePath());
        String processorNames = getCheckerProcessorNames();
        if (!processorNames.isEmpty()) {
            cmd.add("-processor");
            cmd.add(processorNames);
        }
        String activeLints = prefs.getSetting("jsr_308_alints", "").trim();
        if (!activeLints.isEmpty()) {
            // Lint arguments are split on runs of whitespace, so "-Awarns  -Alint" adds two
            // separate arguments; trimming first keeps split from producing a leading empty
            // argument.
            cmd.addAll(Arrays.asList(activeLints.split("\\s+")));
        }

        String stubPaths = prefs.getSetting("jsr_308_stubs", "");
        if (!stubPaths.isEmpty()) {
            // The stub setting is passed as a single value and is not trimmed.
            cmd.add("-Astubs=" + stubPaths);
        }

        String skeletonPath = prefs.getSetting("jsr_308_skeletons", "");
        if (!skeletonPath.isEmpty()) {
            cmd.add("-sourcepath");
            cmd.add(skeletonPath);
        }
        return cmd;
    }

    /**
     * Uses the same directory lookup as buildCheckerCommand, but also returns null when
     * dist/checker.jar does not exist.
     */
    public static File getCheckerJar() {
        String jsr308 = AppContext.getProjectSettings().getSetting("jsr_308", System.getenv("JSR308"));
        if (jsr308 == null || jsr308.isEmpty()) {
            return null;
        }
        File checkerJar = new File(jsr308, "dist/checker.jar");
        if (!checkerJar.exists()) {
            return null;
        }
        return checkerJar;
    }

    /**
     * Throws an unchecked exception for a missing file; an unreadable archive surfaces as the
     * IOException from ZipFile.
     */
    public static List listQualAnnotationClasses(File jarFile) throws IOException {
        if (!jarFile.exists()) {
            throw new RuntimeException("not existing: " + jarFile);
        }

        List list = new ArrayList();

        ZipFile zf = null;
        try {
            zf = new ZipFile(jarFile);
            Enumeration en = zf.entries();
            ZipEntry e = null;
            while (en.hasMoreElements()) {
                e = (ZipEntry) en.nextElement();
                // Keeps only class files inside a quals directory. For example,
                // org/x/quals/NonNull.class becomes org.x.quals.NonNull once slashes turn into
                // dots and the six-character .class suffix is dropped.
                if (e.getName().contains("/quals/")
                        && !e.getName().endsWith("/")
                        && e.getName().endsWith(".class")) {
                    list.add(TextUtil.dropLast(e.getName().replace("/", "."), 6));
                }

            }
        } finally {
            // Runs even when reading entries throws, so the archive handle is released on every
            // path.
            FileUtils.closeQuietly(zf);
        }

        return list;
    }

    public static void installCheckerAnnotations() {
        if (!CheckerFrameworkSupport.isJsr308Enabled()) {
            return;
        }
        
        // Installation runs only when the lookup for a .quals.LazyNonNull type returns null;
        // otherwise the method does nothing.
        if (StaticImportResolver.findTypeByName(".quals.LazyNonNull", false, true) == null) {
            System.out.println("Installing checkers annotations");
            File checkerJar = getCheckerJar();
            if (checkerJar == null) {
                System.out.println("ERROR: no checker.jar found...");
                return;
            }
            try {
                List canditates = listQualAnnotationClasses(checkerJar);
                System.out.println("" + canditates.size() + " checker quals found");
                // The qualifier names go to the completion dialog as pending proposals; failures
                // while reading the jar are printed rather than thrown, so callers never see them.
                CompletionDialog.setPendingProposals(canditates);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
