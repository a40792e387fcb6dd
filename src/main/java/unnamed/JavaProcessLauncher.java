package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts a java or appletviewer process with sourceBase as the working directory and wraps it in a
 * ProcessSession. Any failure, checked or not, reaches the caller unwrapped through rethrow.
 */
public final class JavaProcessLauncher
{

// ------------------------------- public --------------------------------

   public static ProcessSession launchJavaProcess(File sourceBase, File javaFile, File classes, String mainClass, List classPaths, //
                                                  String jvmArgs, String args, File propFile, boolean useJMX, String debugStr, boolean onClassLoad, String javaHome)
   {
      try
      {
         // Checked before anything is built, so a missing executable never gets as far as
         // ProcessBuilder.
         if(!javaFile.exists())
         {
            throw new Exception("Java executor no found: " + javaFile);
         }

         List cmd = new ArrayList();
         cmd.add(javaFile.getAbsolutePath());

         boolean hasJMXOptions = false;

         if(jvmArgs != null && jvmArgs.length() > 0)
         {
            // This is a substring test, so a longer property such as
            // "-Dcom.sun.management.jmxremote.port=9010" also counts as JMX already being
            // configured.
            if(jvmArgs.indexOf("-Dcom.sun.management.jmxremote") >= 0)
            {
               hasJMXOptions = true;
            }
            cmd.addAll(ProjectUtils.splitArguments(jvmArgs, false));
         }

         // The flag is added only when jvmArgs lacks it, so it never appears twice. hasJMXOptions
         // is passed to ProcessSession in both cases.
         if(!hasJMXOptions && useJMX)
         {
            hasJMXOptions = true;
            cmd.add("-Dcom.sun.management.jmxremote");
         }

         // debugStr is added as one argument and is not split on spaces.
         if(debugStr != null && debugStr.length() > 0)
         {
            cmd.add(debugStr);
         }

         // suspend=y makes the JVM wait for a debugger on the shared-memory address before running
         // any class.
         if(onClassLoad)
         {
            cmd.add("-agentlib:jdwp=transport=dt_shmem,address=jdbconn,server=y,suspend=y");
         }
         // Order matters here. JVM options must come before -classpath and the main class, and
         // everything after mainClass goes to the program.
         cmd.add("-classpath");
         List cpFiles = new ArrayList();
         // classes is always the first classpath entry, so it takes precedence over every entry in
         // classPaths.
         cpFiles.add(classes);
         if(classPaths != null)
         {
            cpFiles.addAll(classPaths);
         }
         cmd.add(FileUtils.joinAbsolutePaths(cpFiles, System.getProperty("path.separator")));
         cmd.add(mainClass);
         if(args != null && args.length() > 0)
         {
            cmd.addAll(ProjectUtils.splitArguments(args, false));
         }
         long start = System.currentTimeMillis();
         AppContext.log("Execute command " + cmd);
         AppContext.log("sourceBase=" + sourceBase);
         List assignments = null;
         // The property file is read before start, so a read failure aborts before any process
         // exists.
         if(propFile != null)
         {
            assignments = ProcessSession.listProcesses(propFile);
         }
         ProcessBuilder pb = new ProcessBuilder(cmd);
         pb.directory(sourceBase);
         // Only JAVA_HOME is overridden. The child inherits the rest of this process's
         // environment.
         if(javaHome != null)
         {
            Map env = pb.environment();
            env.put("JAVA_HOME", javaHome);
         }
         Process process = pb.start();
         return ProcessSession.create(process, mainClass, hasJMXOptions, assignments, propFile);
      }
      catch(Throwable t)
      {
         // rethrow always throws. The throw keyword only tells the compiler this path does not
         // fall through.
         throw rethrow(t);
      }
   }

   /**
    * Starts appletviewer on classFileName. JVM options are handed to it with the -J prefix.
    */
   public static ProcessSession launchAppletViewer(File sourceBase, File viewerFile, String classFileName, File propFile, //
                                                   boolean useJMX, String jvmArgs, boolean withDebugger)
   {
      try
      {
         if(!viewerFile.exists())
         {
            throw new Exception("Java appletviewer no found: " + viewerFile);
         }

         List cmd = new ArrayList();
         cmd.add(viewerFile.getAbsolutePath());

         boolean hasJMXOptions = false;

         // jvmArgs is split as it is in launchJavaProcess, and each option gets its own -J prefix.
         if(jvmArgs != null && jvmArgs.length() > 0)
         {
            if(jvmArgs.indexOf("-Dcom.sun.management.jmxremote") >= 0)
            {
               hasJMXOptions = true;
            }
            for(Object jvmArg : ProjectUtils.splitArguments(jvmArgs, false))
            {
               cmd.add("-J" + jvmArg);
            }
         }

         if(!hasJMXOptions && useJMX)
         {
            hasJMXOptions = true;
            cmd.add("-J-Dcom.sun.management.jmxremote");
         }

         // suspend=n lets the viewer run at once, and a debugger can attach later.
         if(withDebugger)
         {
            cmd.add("-J-agentlib:jdwp=transport=dt_shmem,address=jdbconn,server=y,suspend=n");
         }
         cmd.add(classFileName);

         long start = System.currentTimeMillis();
         System.out.println("Execute command " + cmd);
         List assignments = null;
         if(propFile != null)
         {
            assignments = ProcessSession.listProcesses(propFile);
         }

         ProcessBuilder pb = new ProcessBuilder(cmd);
         pb.directory(sourceBase);
         Process process = pb.start();

         // hasJMXOptions is true when a JMX option was handed to the viewer.
         return ProcessSession.create(process, classFileName, hasJMXOptions, assignments, propFile);
      }
      catch(Throwable t)
      {
         throw rethrow(t);
      }
   }

// ------------------------------- private --------------------------------

   // rethrows checked exceptions without declaring them
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
   {
      // The cast is erased at runtime, so the original throwable leaves as it is. The
      // RuntimeException return type exists only so callers can write throw rethrow(t).
      throw (T)thrown;
   }

}
