/*
 * Locates the tide jar and the running Java executable. findJar scans the class path. getJarFile
 * falls back to the path that saveJarLocation stored under "tide_jar" in the user Preferences
 * root, or to "tide.jar" in the working directory. isJarMissing consults only the class path.
 * getJavaVersion runs a java executable with -version and extracts the quoted version text.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class JarLocator {
    /**
     * Finds the tide jar on the class path. Returns null if not found.
     * @return the jar file or null if not found
     */
    public static File findJar() {
        String cp = System.getProperty("java.class.path", "");
        String[] cps = cp.split(Pattern.quote(System.getProperty("path.separator")));
        for (String item : cps) {
            item = item.trim();
            if (!item.toLowerCase().endsWith(".jar"))
                continue;
            // Keeps only .jar entries whose lowercased name contains "tide.jar" or "tide_"; for
            // example, "lib/tide_x.jar" passes this test.
            if (!(item.toLowerCase().contains("tide.jar") || item.toLowerCase().contains("tide_")))
                continue;

            // A bare name, "tide.jar" or one starting with "tide_", is tried against user.dir
            // first. "lib/tide_x.jar" skips this step and is resolved only as given below.
            if (item.equalsIgnoreCase("tide.jar") || item.toLowerCase().startsWith("tide_")) {
                File file = new File(System.getProperty("user.dir", ""), item);
                if (file.exists())
                    return file;
            }
            File file = new File(item);
            if (file.exists()) {
                // A relative entry that exists is returned made absolute against the working
                // directory.
                if (!file.isAbsolute()) {
                    try {
                        file = file.getAbsoluteFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return file;
            }
        }
        return null;
    }

    public static void saveJarLocation() {
        try {
            File jarFile = findJar();
            if (jarFile != null && jarFile.exists()) {
                Preferences prefs = Preferences.userRoot();
                prefs.put("tide_jar", jarFile.getAbsolutePath());
            }
        } catch (Exception ex) {
            //ignore
        }
    }

    public static File getJarFile() {
        try {
            File jar = findJar();
            if (jar != null && jar.exists())
                return jar;
            // Uses the saved Preferences value, or "tide.jar" relative to the working directory
            // when none was saved.
            jar = new File(Preferences.userRoot().get("tide_jar", "tide.jar"));
            if (jar == null || !jar.exists())
                return null;
            return jar;
        } catch (Exception ex) {
            // ignore
        }
        return null; // not found
    }

    /**
     * Find If jar file missing.
     *
     * @return boolean true if jar not found
     */
    public static boolean isJarMissing() {
        try {
            File jar = findJar();
            if (jar == null)
                return true;
        } catch (Exception ex) {
            // ignore
        }
        return false;
    }

    public static String[] getJavaVersion(File javaExe) {
        // Element 0 is the version text or an error text. Element 1, the raw output, exists only
        // when the command ran, so callers must check the length before reading it.
        if (javaExe == null || !javaExe.exists())
            return new String[]{"0 (error: no java exe found)"};
        List cmd = Arrays.asList(new String[]{
                javaExe.getAbsolutePath(), "-version"});
        try {
            String x = ProcessUtils.runCommand(cmd);
            // Takes the text from the first double quote to the last one on the same line, because
            // . does not match line breaks.
            Matcher m = Pattern.compile("\\\"(.+)\\\"").matcher(x);
            if (m.find()) {
                String s = m.group(1);
                return new String[]{s, x};
            }
            System.out.println("ERROR: no java version found in\n" + x + "\nfor " + javaExe);
            return new String[]{"1.7 (error: no valid version in <" + x + ">)", x};
        } catch (Exception e) {
            e.printStackTrace();
            return new String[]{"0 (error: " + e.getMessage() + ")"};
        }
    }

    public static File getJavaExecutable() {
        return new File(System.getProperty("java.home"),
                (DesktopUtils.isWindows() ? "bin/java.exe" : "bin/java"));
    }
}
