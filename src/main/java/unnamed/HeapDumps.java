package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Heap dumps of running java processes (jmap) and their browsing with a jhat server, which shows
 * the differences with a previous dump when one is given.
 */
final class HeapDumps
{
   static int nextPort = 7000;

   private HeapDumps()
   {
   }

   /**
    * Writes a binary dump of the task's process into the project's profiler folder and records
    * it on the task. previous only names the dump the new one will be compared with.
    */
   static File dumpTo(RunningTask task, File previous) throws Exception
   {
      File jmap = AppContext.getProjectSettings().getJdkToolFile("jmap");
      if (!jmap.exists())
         throw new Exception("JDK jmap tool not found: " + jmap);
      File dir = AppContext.getProjectSettings().getProfilerDir();
      dir.mkdirs();
      File dump = new File(dir, task.pid + "_" + System.currentTimeMillis() + ".heap_dump.hprof");
      String out = ProcessUtils.runCommand(java.util.Arrays.asList(jmap.getAbsolutePath(),
            "-dump:format=b,file=" + dump.getAbsolutePath(), task.pid), 10 * 60000L);
      AppContext.log("jmap: " + out);
      if (!dump.exists())
         throw new Exception("No heap dump written:\n" + out);
      task.addFile(dump);
      return dump;
   }

   /**
    * Starts a jhat server on the dump (with -baseline previous when given), lists it in the
    * processes panel and opens its page in the browser.
    */
   static void analyse(File dump, File previous) throws Exception
   {
      File jhat = AppContext.getProjectSettings().getJhatFile();
      if (!jhat.exists())
         throw new Exception("JDK jhat tool not found: " + jhat);
      int port = nextPort++;
      List<String> cmd = new ArrayList<String>();
      cmd.add(jhat.getAbsolutePath());
      cmd.add("-J-Xmx1024m");
      cmd.add("-port");
      cmd.add("" + port);
      if (previous != null && previous.exists()) {
         cmd.add("-baseline");
         cmd.add(previous.getAbsolutePath());
      }
      cmd.add(dump.getAbsolutePath());
      Process p = ProcessUtils.startProcess(cmd, "jhat");
      AppContext.getMainFrame().getProcessManager().addProcess("jhat server " + port + " for " + dump.getName(), p, false);
      // jhat reads the whole dump before it serves pages.
      Thread.sleep(3000);
      DesktopUtils.browseUrl("http://localhost:" + port + "/");
   }
}
