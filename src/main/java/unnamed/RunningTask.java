package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * One entry in the process panel. It is built from a Process, a ProcessSession, a SystemInfo or a
 * Future, and only the matching fields are set.
 */
public final class RunningTask
{
   Process process;
   ProcessSession session;
   SystemInfo info;
   Thread thread;
   Future future;

   public boolean detached = false;
   boolean visible = true;
   private List files = new ArrayList();

   public String name;
   public String pid = "";
   public RunState state = RunState.Running;

   long startTime = System.currentTimeMillis();
   long exitTime = -1;
   long memory = -1;
   int exitCode = -1;

   public boolean hidden = false;
   boolean background = false;
   boolean external = false;


   public RunningTask(String name, Process process)
   {
      this.process = process;
      this.name = name;
   }

   public RunningTask(String name, ProcessSession session)
   {
      this.session = session;
      process = session.process;
      detached = session.detached;
      this.name = name;
      this.pid = session.command;
      background = session.background;
      external = true;
   }

   /**
    * A SystemInfo entry is detached, and pid holds its id, which kill falls back to.
    */
   public RunningTask(SystemInfo info)
   {
      this.info = info;
      this.name = info.describeShort();
      this.pid = info.id;
      detached = true;
      memory = info.getMemory();
   }

   public RunningTask(String name, Future future)
   {
      this.future = future;
      this.name = name;
   }

   /**
    * Returns the most recently added file that still exists, or null if none does.
    */
   public File getExistingFile()
   {
      for(int pos = files.size() - 1; pos >= 0; pos--)
      {
         File f = (File)files.get(pos);
         if(f.exists())
         {
            return f;
         }
      }
      return null;
   }

   /**
    * Removing first keeps entries unique and moves a re-added file to the end.
    */
   public void addFile(File f)
   {
      files.remove(f);
      files.add(f);
   }

   public List getFiles()
   {
      return files;
   }

   public boolean killed = false;

   /**
    * Does nothing once Done. Otherwise the state becomes Killed even if destroying or killing
    * fails.
    */
   public void kill()
   {
      if(state == RunState.Done)
      {
         return;
      }
      System.out.println("Killing process " + this.name + " " + this.process);
      if(process != null)
      {
         process.destroy();
      }
      if(thread != null)
      {
         thread.interrupt();
      }
      if(future != null)
      {
         future.cancel(true);
      }
      // The OS-level kill by pid runs only when there is neither a process nor a thread.
      if(process == null && thread == null && pid != null && pid.length() > 0)
      {
         try
         {
            DesktopUtils.killProcess(pid);
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }
      state = RunState.Killed;
      killed = true;
   }

   /**
    * Killed counts as finished just as Done does.
    */
   public boolean isFinished()
   {
      if(state == RunState.Done || state == RunState.Killed)
      {
         return true;
      }
      return false;
   }

   @Override
public final String toString()
   {
      StringBuilder sb = new StringBuilder();
      sb.append(pid);
      sb.append(", " + name);
      return sb.toString();
   }


}
