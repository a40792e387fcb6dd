package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

/**
 * Runs the external ProGuard jar on a built jar in a separate JVM. When the result is non-empty,
 * the jar is replaced in place with the processed one.
 */
public final class ProguardRunner {

    @SneakyThrows
    public static void runProguard(File jar, ProgressDialog2 progressDialog) {
        ProjectSettings projectSettings = AppContext.getProjectSettings();

        // This key and default must match the ones ProguardDialog reads and writes. Otherwise the
        // dialog shows a different jar from the one run here.
        File pgFile = new File(projectSettings.getSetting("ProGuard_path", "c:/java/tools/proguard4.6/lib/proguard.jar"));
        // Fails before any file is written or any process is started.
        if (!pgFile.exists())
            throw new Exception("ProGuard jar not found at " + pgFile.getAbsolutePath());
        File javaFile = projectSettings.getJavaFile();
        boolean shrink = projectSettings.getBooleanSetting("ProGuard_Shrink", true);
        boolean optimize = projectSettings.getBooleanSetting("ProGuard_Optimize", false);
        boolean obfuscate = projectSettings.getBooleanSetting("ProGuard_Obfuscate", true);

        List<String> command = new ArrayList<String>();
        // The process is launched with the project's java executable.
        command.add(javaFile.getAbsolutePath());
        // add java config/JVM switches
        String jvmOptionsSetting = projectSettings.getSetting("ProGuard_JVMOpts", "-Xmx1024m -Xss8192k");
        // JVM switches must come before -jar. Everything after the ProGuard jar path goes to
        // ProGuard, not to the JVM.
        List<String> jvmOptions = ProjectUtils.splitArguments(jvmOptionsSetting, false);
        command.addAll(jvmOptions);
        command.add("-jar");
        command.add(pgFile.getAbsolutePath());

        String shortJarPath = jar.getName();
        // Output is written next to the input, e.g. app.jar -> app.jar_proguardtemp.jar. Both
        // files then lie in the working directory set below and can be passed by bare name.
        File resultFile = new File(jar.getAbsolutePath() + "_proguardtemp.jar");
        File configFile = new File(jar.getParentFile(), "proguard.pro.temp");
        // Both temp files are also removed at JVM exit, in case the run throws before the explicit
        // cleanup.
        configFile.deleteOnExit();
        resultFile.deleteOnExit();

        // The default map goes to dev/proguard.map beside the source directory, e.g. /proj/src ->
        // /proj/dev/proguard.map.
        File defaultMapFile = new File(projectSettings.getSourceDir().getParentFile(), "dev/proguard.map");
        File mapFile = new File(projectSettings.getSetting("ProGuard_mappath", defaultMapFile.getAbsolutePath()));
        // ensure dir exists
        if (!mapFile.getParentFile().exists())
            mapFile.getParentFile().mkdirs();

        // short paths for the designated analyzed jar, wkdir is its directory
        projectSettings.getExtJars(true, true);
        // -injars and -outjars take bare file names. They resolve only because the process working
        // directory is the jar's parent.
        command.add("-injars");
        String absolutePath = shortJarPath;
        command.add(absolutePath);

        command.add("-outjars");
        absolutePath = resultFile.getName();
        command.add(absolutePath);

        // write and add external config
        String configText = buildConfig();
        FileUtils.writeStringToFile(configText, configFile);
        // The @ prefix makes ProGuard read the generated config file, which is also resolved
        // against the working directory.
        command.add("@" + configFile.getName());

        // Each disabled operation adds its -dont switch. Enabled ones rely on ProGuard's own
        // defaults.
        if (!shrink)
            command.add("-dontshrink");
        if (!optimize)
            command.add("-dontoptimize");

        if (!obfuscate)
            command.add("-dontobfuscate");
        else {
            command.add("-printmapping");
            command.add(mapFile.getAbsolutePath());
        }

        AppContext.getMainWindow().getConsole().document.appendLine("");
        AppContext.getMainWindow().getConsole().document.appendBoldLine("Proguard processing of " + jar + ":");
        AppContext.getMainWindow().setBusy(true);

        AppContext.logMessage("Running ProGuard: " + command);

        // describe the selected operations
        StringBuilder toolInfo = new StringBuilder("Proguard:  ");
        if (shrink)
            toolInfo.append("shrink & ");
        if (optimize)
            toolInfo.append("optimize & ");
        if (obfuscate)
            toolInfo.append("obfuscate & ");
        // Strips the separator left after the last selected operation.
        TextUtil.removeTrailing(toolInfo, "& ");
        // With nothing selected, the message ends in "only analyse".
        if (!shrink && !optimize && !obfuscate)
            toolInfo.append(" only analyse");

        progressDialog.setMessage(toolInfo.toString());

        ProcessBuilder builder = new ProcessBuilder(command);
        // The working directory is the jar's folder, so the relative -injars, -outjars and @config
        // names resolve.
        builder.directory(jar.getParentFile());
        Process p = builder.start();

        AppContext.getMainWindow().getProcessMonitor().addProcess("Proguard processing of " + jar + "", p, true);

        // create a gobbler thread for catching the STDOUT, awaiting match
        StreamGobbler gobblerOut = new StreamGobbler(p.getInputStream());
        gobblerOut.start();
        // Stdout lines are routed to the progress dialog or the console by ProguardOutputListener.
        gobblerOut.setListener(new ProguardOutputListener(progressDialog));

        // create a gobbler thread for writing STDERR in a text area
        StreamGobbler gobblerErr = new StreamGobbler(p.getErrorStream(), AppContext.getMainWindow().getConsole().document.createPrintStream(true), "ProGuard");
        gobblerErr.start();

        // wait until process end
        p.waitFor();
        // Joining both gobblers after waitFor ensures all output is shown before the result file
        // is inspected.
        gobblerOut.join();
        gobblerErr.join();

        // verify and use the obfuscated version
        if (resultFile.length() > 0) {
            // Only reached for a non-empty result; a missing output file also has length 0.
            // Example: 1000 KB -> 600 KB gives 40. Integer division truncates, and a larger output
            // gives a negative value.
            int percentSaved = (int) (100 * (jar.length() - resultFile.length()) / jar.length());
            AppContext.getMainWindow().getStatusBar().showMessage("Proguard shrinked the jar " + percentSaved + "% (" + FileUtils.formatSize(jar.length()) + " => " + FileUtils.formatSize(resultFile.length()) + ")", true, null);

            // replace back the jar with the obfuscated version
            if (!resultFile.renameTo(jar)) {
                // When rename fails, the result is copied over the jar instead. The temp file is
                // then deleted, or left for deletion at exit.
                FileUtils.copyFile(resultFile, jar);
                if (!resultFile.delete())
                    resultFile.deleteOnExit();
            }

        } else {
            // The original jar is left untouched on this path.
            AppContext.getMainWindow().getStatusBar().showMessage("Problem, ProGuard processed jar result is empty.", true, StatusLabel.tickIcon);
            resultFile.deleteOnExit();
        }

        // Only the config is deleted here. deleteOnExit above covers the case where this fails.
        configFile.delete();
    }

    /**
     * Builds the config text in this order: two header comment lines, the -libraryjars option, a
     * blank line, then the project's argument text with $mainclass replaced.
     */
    public static String buildConfig() {
        ProjectSettings projectSettings = AppContext.getProjectSettings();

        String mainClass = projectSettings.getMainJavaName();

        // default arguments, used when the project has none
        String template = "#-printseeds # show what is kept.\r\n" +
                "#-verbose # show a lot of internal details.\r\n" +
                "-useuniqueclassmembernames\r\n" +
                "-dontskipnonpubliclibraryclasses\r\n" +
                "#-overloadaggressively\r\n" +
                "-defaultpackage ''\r\n" +
                "-repackageclasses 'p'\r\n" +
                "-allowaccessmodification\r\n" +
                "# Preserve all annotations.\r\n" +
                "-keepattributes *Annotation*\r\n" +
                "-keepparameternames\r\n" +
                "\r\n" +
                "# produces useful obfuscated stack traces\r\n" +
                "-renamesourcefileattribute SourceFile\r\n" +
                "-keepattributes SourceFile, LineNumberTable\r\n" +
                "\r\n" +
                "# replace $mainclass with * to keep all classes with main methods, also classes that are not public.\r\n" +
                "-keepclasseswithmembers class $mainclass {\r\n" +
                "    public static void main(java.lang.String[]);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep all native methods\r\n" +
                "-keepclasseswithmembernames class * {\r\n" +
                "    native <methods>;\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep mbean classes completely (PUT HERE THE BASE PACKAGE OF YOUR MBEANS)\r\n" +
                "#-keep class management.**\r\n" +
                "\r\n" +
                "# keep database drivers\r\n" +
                "-keep class * implements java.sql.Driver\r\n" +
                "\r\n" +
                "# keep UI components\r\n" +
                "-keep class * extends javax.swing.plaf.ComponentUI {\r\n" +
                "   public static javax.swing.plaf.ComponentUI createUI(javax.swing.JComponent);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep enums special methods\r\n" +
                "-keepclassmembers class * extends java.lang.Enum {\r\n" +
                "    public static **[] values();\r\n" +
                "    public static ** valueOf(java.lang.String);\r\n" +
                "}\r\n" +
                "\r\n" +
                "# keep serializable classes\r\n" +
                "-keepclassmembers class * implements java.io.Serializable {\r\n" +
                "    static final long serialVersionUID;\r\n" +
                "    private void writeObject(java.io.ObjectOutputStream);\r\n" +
                "    private void readObject(java.io.ObjectInputStream);\r\n" +
                "    java.lang.Object writeReplace();\r\n" +
                "    java.lang.Object readResolve();\r\n" +
                "}";

        // The built-in template is used only while ProGuard_Arguments is unset. It is duplicated
        // in ProguardDialog and ResetArgumentsListener and must stay identical to both. A null
        // main class name makes replace throw.
        String arguments = projectSettings.getSetting("ProGuard_Arguments", template).replace("$mainclass", mainClass);
        String librariesStr = libraryJarsOption(projectSettings.getExtJars(true, true));

        // header, library jars, then the user arguments
        StringBuilder result = new StringBuilder();
        // Both header lines start with #, so ProGuard treats them as comments.
        result.append("# generated by tIDE -- if this line is kept, this file content will be kept synchronized\r\n");
        result.append("# IMPORTANT: if you modify this content and keep the line above, the changes will be LOST at each build.\r\n");
        result.append(librariesStr);
        result.append("\r\n\r\n");
        result.append(arguments);
        return result + "";
    }

    /**
     * Returns "" for null or empty input. Otherwise returns a line break, "-libraryjars  " and the
     * paths joined by the platform path separator, e.g. "-libraryjars  /a/x.jar:/b/y.jar".
     */
    private static String libraryJarsOption(Collection<File> files) {
        // specify libraries path:
        StringBuilder libraryJarsPath = new StringBuilder();
        if (files != null && files.size() > 0) {
            libraryJarsPath.append("\r\n-libraryjars  ");
            for (File file : files) {
                String rtPath = file.getAbsolutePath() + "";
                // A path containing spaces is quoted so it is read as one entry.
                if (rtPath.contains(" "))
                    rtPath = "\"" + rtPath + "\"";
                libraryJarsPath.append(rtPath + "");
                libraryJarsPath.append(File.pathSeparator);
            }
            // Drops the separator after the last path; File.pathSeparator is always a single
            // character.
            libraryJarsPath.setLength(libraryJarsPath.length() - 1);
        }
        return libraryJarsPath.toString();
    }

}
