package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * A java process: one started by the IDE (process is set), or one found by jps (detached).
 * command holds the pid, which is what jstack, jmap and jconsole are given.
 */
public final class ProcessSession
{
   public Process process;
   public boolean detached = false;
   public String command = "";
   public boolean background = false;
   public String pid = "";
   public String name = "";
   public String details = "";
   /**
    * Set once a process panel row took this jps entry.
    */
   public boolean consumed = false;

   /**
    * Wraps a process just started; background is true for processes the user did not launch
    * directly (tools, tests).
    */
   public static ProcessSession create(Process process, String name, boolean background, List preRef, File jps)
   {
      ProcessSession ps = new ProcessSession();
      ps.process = process;
      ps.name = name;
      ps.background = background;
      ps.pid = "" + process.pid();
      ps.command = ps.pid;
      return ps;
   }

   /**
    * Runs "jps -l -m" and returns one detached session per listed java process (the jps process
    * itself excluded). A missing or failing jps gives an empty list.
    */
   public static List listProcesses(File jps)
   {
      List result = new ArrayList();
      if(jps == null || !jps.exists())
      {
         return result;
      }
      try
      {
         Process p = new ProcessBuilder(jps.getAbsolutePath(), "-l", "-m").redirectErrorStream(true).start();
         BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
         String line;
         while((line = in.readLine()) != null)
         {
            String[] parts = line.trim().split("\\s+", 3);
            if(parts.length < 1 || parts[0].length() == 0 || !Character.isDigit(parts[0].charAt(0)))
            {
               continue;
            }
            ProcessSession ps = new ProcessSession();
            ps.detached = true;
            ps.pid = parts[0];
            ps.command = ps.pid;
            ps.name = parts.length > 1 ? parts[1] : "";
            ps.details = parts.length > 2 ? parts[2] : "";
            if(ps.name.endsWith("sun.tools.jps.Jps") || ps.name.equals("jdk.jcmd/sun.tools.jps.Jps"))
            {
               continue;
            }
            result.add(ps);
         }
         in.close();
         p.waitFor();
      }
      catch(Exception e)
      {
         e.printStackTrace();
      }
      return result;
   }

   @Override
   public String toString()
   {
      return pid + " " + name + " " + details;
   }
}
