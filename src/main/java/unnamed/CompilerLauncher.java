/*
 * Builds and starts an external compile process for a list of source files. It uses the Checker
 * Framework command when one is configured, else the Eclipse batch compiler (ECJ) when it is
 * enabled in settings, else the given javac executable. Source paths are written, relative to
 * baseDirectory, into a temporary argument file that is passed as @file, and each file's stored
 * compilation messages are cleared first. Compiler options from settings and relField come next,
 * then -d, -classpath and the argument file, in that order. The method can modify the caller's
 * files and classPath lists, and the caller reads the returned Process.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class CompilerLauncher
{
    /**
     * Returns the started process without waiting for it. In include mode, relField gains the
     * processing-only options, classPath gains baseDirectory and the original classesDir, and
     * output goes to a fixed temporary directory instead. classPath must then be non-null and
     * modifiable.
     */
    public static Process startCompiler(File javacFile, List files, File baseDirectory, File classesDir, List classPath, String relField, String javaHome, boolean include)
        throws Exception
    {
        // Check-only compilation: no class files are written to the real output directory
        if (include)
        {
            if (relField == null)
            {
                relField = "";
            }
            
            String procOnlyOptions = " -implicit:class -verbose -proc:only ";
            relField+=procOnlyOptions;

            // The original sources and output stay on the classpath, so already compiled classes
            // still resolve while -d points elsewhere.
            classPath.add(baseDirectory);
            
            classPath.add(classesDir);

            classesDir= new File("c:/temp/tempcomp/");
            
            
            AppContext.logInfo("### Compilation without class generation ("+classesDir+ ")");
            AppContext.log("ClassPath: "+classPath);
        }
        
        // A null or empty command means no Checker Framework compile. Checker mode takes priority
        // over ECJ, which takes priority over plain javac.
        final List checkerCommand = CheckerFrameworkSupport.buildCheckerCommand();
        boolean checkerCompile = false;
        boolean ecjCompile = false;

        File xjavac = null;
        final ProjectSettings prefs = AppContext.getSettings();

        // The ECJ jar is looked up only when this setting is on. A null jar leaves the choice to
        // the javac branch.
        if (AppContext.getSettings().getBooleanSetting("useECJCompiler", false))
        {
            xjavac = prefs.getEclipseCompilerToolJar();
        }
        
        if (checkerCommand != null && !checkerCommand.isEmpty())
        {
            checkerCompile = true;

            String checkersNames = CheckerFrameworkSupport.getCheckerProcessorNames();
            if (checkersNames.isEmpty())
            {

                if (CheckerFrameworkSupport.areCheckersDisabled())
                {
                    AppContext.log("### CHECKERS are disabled for this call only.");
                }

                AppContext.log("### Checker Framework compiler used. Without checkers.");
            } else
            {
                AppContext.log("### Checker Framework compiler used. Checkers: " + checkersNames);
            }

            AppContext.log("### Java used to execute " + CheckerFrameworkSupport.getJavaLauncherPath());

            String jsr308_stubs = AppContext.getSettings().getSetting("jsr_308_stubs", "");

            if (!jsr308_stubs.isEmpty())
            {
                AppContext.log("### Used stubs: " + jsr308_stubs);
            }

            String jsr308_skeletons = AppContext.getSettings().getSetting("jsr_308_skeletons", "");

            if (!jsr308_skeletons.isEmpty())
            {
                AppContext.log("### Used skeletons: " + jsr308_skeletons);
            }

            jsr308_skeletons = AppContext.getSettings().getSetting("jsr_308_alints", "");

            if (!jsr308_skeletons.isEmpty())
            {
                AppContext.log("### Used options: " + jsr308_skeletons);
            }

            // Removing through the iterator edits the caller's files list, so package-info.java
            // sources, matched ignoring case, leave both the argument file and the caller's list.
            boolean ignorePackagesInfos = CheckerFrameworkSupport.isJsr308Enabled() && AppContext.getSettings().getBooleanSetting("jsr_308_ignorePackagesInfo", false);

            if (ignorePackagesInfos)
            {
                int ignoredPackage = 0;

                for (ListIterator it = files.listIterator(); it.hasNext();)
                {
                    File currFile = (File) it.next();

                    if (currFile.getName().equalsIgnoreCase("package-info.java"))
                    {
                        it.remove();
                        ignoredPackage++;
                    }
                }

                if (ignoredPackage > 0)
                {
                    AppContext.log("### IGNORED " + ignoredPackage + " package-info source" + TextUtil.pluralSuffix(ignoredPackage));
                }
            }

        } else if (xjavac != null)
        {
            ecjCompile = true;
        }

        if (!classesDir.exists())
        {
            classesDir.mkdirs();
        }

        // Holds one source path per line and is removed when the JVM exits.
        File argFile = File.createTempFile("tide_comp_args", "temp");
        argFile.deleteOnExit();

        String absDirPath = baseDirectory.getAbsolutePath();

        if (!absDirPath.endsWith(File.separator))
        {
            absDirPath = absDirPath + File.separator;
        }

        // Length of the base prefix cut from each source path, so each source is expected to lie
        // under baseDirectory. Example: base /p/src becomes /p/src/ (7 chars), and /p/src/a/B.java
        // is written as a/B.java.
        int dirPathLen = absDirPath.length();

        FileOutputStream fos = null;

        try
        {
            fos = new FileOutputStream(argFile);
            PrintWriter pw = new PrintWriter(fos);
            File file;

            // The loop's update step writes the CRLF, so it follows every entry, including the
            // last.
            for (Iterator it2 = files.iterator(); it2.hasNext(); pw.append("\r\n"))
            {
                file = (File) it2.next();
                String fileAbsPath = file.getAbsolutePath().substring(dirPathLen);
                pw.append(fileAbsPath);
                // Drops the 5-character .java suffix and turns both separator kinds into dots, so
                // a/B.java becomes a.B. That key selects the class's earlier compilation messages,
                // which are removed before the new run.
                String fileClassName = fileAbsPath.substring(0, fileAbsPath.length() - 5).replace('\\', '.').replace("/", ".");
                MessageStore.getInstance().removeByFileAndClass(fileClassName, CompilationMessage.class);
            }

            pw.close();
        } finally
        {
            // Covers the path where writing throws before the writer is closed.
            FileUtils.closeQuietly(fos);
        }

        List args = new ArrayList();
        
        if (checkerCompile)
        {
            args.addAll(checkerCommand);
            checkerCompile = true;
        }else if (ecjCompile)
        {
            args.addAll(EcjLauncher.buildEcjCommandLine());
            
            // ECJ options come from settings, with the code defaults -7, -warn:-serial and
            // -err:charConcat. A setting holding empty text is left out of the command.
            String extecjArgs = AppContext.getSettings().getSetting("customECJOptions", "-7");

            if ( !extecjArgs.trim().isEmpty() )
            {
                args.addAll(ProjectUtils.splitArguments(extecjArgs, false));
            }
            
            String ecjwarns = AppContext.getSettings().getSetting("warnECJOptions", "-warn:-serial");
            if ( !ecjwarns.isEmpty() )
            {
                args.add(ecjwarns);
            }
            
              String ecjErrs = AppContext.getSettings().getSetting("errECJOptions", "-err:charConcat");
            if ( !ecjErrs.isEmpty() )
            {
                args.add(ecjErrs);
            }
            
        } else
        {
            // Only the plain javac branch needs javacFile to exist.
            if (!javacFile.exists())
            {
                throw new Exception("Java compiler no found: " + javacFile);
            }

            args.add(javacFile.getAbsolutePath());
            String extjavacArgs = AppContext.getSettings().getSetting("javacSpecificOptions", "");

            if ( !extjavacArgs.trim().isEmpty() )
            {
                args.addAll(ProjectUtils.splitArguments(extjavacArgs, false));
            }
            
            // Defaults to all lint warnings except serial when the setting is unset.
            String xlintSetting = AppContext.getSettings().getSetting("javacXlints", "-Xlint:all,-serial");
            if ( !xlintSetting.trim().isEmpty() )
            {
                args.add(xlintSetting);
            }
        }
        
        args.add("-d");
        args.add(classesDir.getAbsolutePath());

        // relField is split and appended after -d, so include mode's -proc:only and any caller
        // options reach the compiler.
        if (relField != null && relField.trim().length() > 0)
        {
            List cleanArgs = ProjectUtils.splitArguments(relField, false);
            args.addAll(cleanArgs);

            if (checkerCompile)
            {
                // -J options are moved right after the launcher command
                List doWeAddIt = new ArrayList();

                // Scans the whole command, not only the relField part, and strips the -J prefix.
                // For example, -J-Xmx1g becomes -Xmx1g, inserted at index 1 just after the
                // launcher at index 0.
                for (ListIterator it3 = args.listIterator(); it3.hasNext();)
                {
                    String currArg = (String) it3.next();

                    if (currArg.startsWith("-J"))
                    {
                        it3.remove();
                        doWeAddIt.add(currArg.substring(2));
                    }
                }

                if (!doWeAddIt.isEmpty())
                {
                    args.addAll(1, doWeAddIt);
                }
            }
        }

        List classPathList = new ArrayList();

        // The output directory comes first on the classpath, ahead of the caller's entries. In
        // include mode that is the temporary directory.
        classPathList.add(classesDir);

        if (classPath != null)
        {
            classPathList.addAll(classPath);
        }

        args.add("-classpath");
        args.add(FileUtils.joinAbsolutePaths(classPathList, System.getProperty("path.separator")));
        // The compiler reads the source list from the file named after @.
        args.add("@" + argFile.getAbsolutePath());

        AppContext.logMessage("JavaC command: " + args);

        ProcessBuilder pb2 = new ProcessBuilder(args);
        // Relative source paths in the argument file resolve against this working directory.
        pb2.directory(baseDirectory);
        
        if (javaHome != null)
        {
            // JAVA_HOME is changed only in the child process environment.
            pb2.environment().put("JAVA_HOME", javaHome);
        }
        
        // Runs after the checker command and processor names have been read for this call, just
        // before the process starts.
        CheckerFrameworkSupport.enableCheckers();
        return pb2.start();
    }
}
