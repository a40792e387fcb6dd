package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Static helpers that read OS process and network lists by parsing command output, plus the
 * process popup menu entries.
 */
public final class ProcessTools
{

// ------------------------------- private --------------------------------

   private ProcessTools()
   {
   }

// ------------------------------- public --------------------------------

   public static void addMenuItems(JPopupMenu menu, ProcessPanel parent)
   {
      JMenuItem menuItem = null;

      menuItem = new JMenuItem("View all Java Processes (jps)", Icons.javaCupIcon);
      menu.add(menuItem);
      menuItem.addActionListener(new ViewJavaProcessesListener(parent));

      menuItem = new JMenuItem("Refresh used memory for java processes", Icons.darkGrayBlockIcon);
      menu.add(menuItem);
      menuItem.addActionListener(new RefreshMemoryListener(parent));

      menu.addSeparator();

      menuItem = new JMenuItem("View all System Processes");
      menu.add(menuItem);
      menuItem.addActionListener(new ViewSystemProcessesListener(parent));

      menuItem = new JMenuItem("View Network Connections", Icons.starFiveIcon);
      menu.add(menuItem);
      menuItem.addActionListener(new ViewNetConnectionsListener(parent));

      menuItem = new JMenuItem("OS Commands", Icons.consoleIcon);
      menu.add(menuItem);
      menuItem.addActionListener(new OsCommandsListener());

      menuItem = new JMenuItem("Remove non tIDE Processes", Icons.colorCrossIcon);
      // The separator is added before the last item, so the remove entry stands on its own.
      menu.addSeparator();
      menu.add(menuItem);
      menuItem.addActionListener(new RemoveNonIdeProcessesListener(parent));
   }

   /**
    * Keeps only elements whose toString contains filter, ignoring case, and changes sa in place.
    * An empty filter keeps everything. Removal goes through removeAll, so it matches by equals.
    */
   static void removeMatching(List sa, String filter)
   {
      filter = filter.toLowerCase();
      List removes = new ArrayList();
      for(Iterator iter = sa.iterator(); iter.hasNext(); )
      {
         Object s = iter.next();
         if(!s.toString().toLowerCase().contains(filter))
         {
            removes.add(s);
         }
      }
      sa.removeAll(removes);
   }

   /**
    * Windows only; other systems get an empty list. A failing or timed-out netstat (one minute) is
    * printed and whatever was parsed so far is returned.
    */
   public static List listConnections()
   {
      List processes = new ArrayList();
      if(DesktopUtils.isWindows())
      {
         try
         {
            String out = ProcessUtils.runCommand(Arrays.asList("cmd", "/C", "netstat -a -o"), TimeUnit.MINUTES.toMillis(1));
            BufferedReader reader = new BufferedReader(new StringReader(out.trim()));
            String line = null;
            NetConnection current = null;
            while((line = reader.readLine()) != null)
            {
               // Only indented lines carry connection rows. Title lines are not indented.
               if(!line.startsWith(" "))
               {
                  continue;
               }
               line = line.trim();
               if(line.trim().isEmpty())
               {
                  continue;
               }
               // The column header row ends with "PID".
               if(line.endsWith("PID"))
               {
                  continue;
               }
               if(line.endsWith("."))
               {
                  continue; // edge case
               }
               line = line.trim();
               // A TCP or UDP row starts a new connection. Later lines beginning with "[" attach
               // to that connection.
               if(line.startsWith("TCP") || line.startsWith("UDP"))
               {
                  current = new NetConnection();
                  try
                  {
                     // columns: protocol, local address, remote address, [state,] pid
                     String[] s = line.split("\\s+");
                     current.protocol = s[0];
                     current.localAddress = s[1];
                     current.remoteAddress = s[2];
                     // Five columns mean a row with a state (TCP). Four means no state (UDP), so
                     // state keeps its default "". With any other count the pid stays null, but
                     // the row is still added.
                     if(s.length == 5)
                     {
                        current.state = s[3];
                        // Localized state names with these prefixes are replaced by short English
                        // labels. Any other state text is kept unchanged.
                        if(s[3].toLowerCase().startsWith("herg")) // made
                        {
                           current.state = "made"; // hergestellt
                        }
                        if(s[3].toLowerCase().startsWith("abh")) // listen
                        {
                           current.state = "listen"; // abhoeren
                        }
                        if(s[3].toLowerCase().startsWith("wart")) // wait
                        {
                           current.state = "wait"; // warte
                        }
                        current.pid = s[4].trim();
                     }
                     else if(s.length == 4)
                     {
                        current.pid = s[3].trim();
                     }
                     processes.add(current);

                  }
                  catch(Exception e)
                  {
                     // A bad row is logged and skipped, and parsing goes on with the next line.
                     System.out.println("ERR in line " + line + "\n  " + e.getMessage());
                     // ignore errors
                  }
               }
               else
               {
                  if(line.startsWith("[") && current != null)
                  {
                     // If several "[" lines follow one row, the last one wins.
                     current.executable = line;
                  }
               }
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }
      return processes;
   }

   /**
    * Same parsing as listConnections but with -b -n, so addresses stay numeric and executable
    * lines are included.
    */
   public static List listConnectionsWithExecutables()
   {
      List processes = new ArrayList();
      if(DesktopUtils.isWindows())
      {
         try
         {
            String out = ProcessUtils.runCommand(Arrays.asList("cmd", "/C", "netstat -a -b -n -o"), TimeUnit.MINUTES.toMillis(1));
            BufferedReader reader = new BufferedReader(new StringReader(out.trim()));
            String line = null;
            NetConnection current = null;
            while((line = reader.readLine()) != null)
            {
               if(!line.startsWith(" "))
               {
                  continue;
               }
               line = line.trim();
               if(line.trim().isEmpty())
               {
                  continue;
               }
               if(line.endsWith("PID"))
               {
                  continue;
               }
               if(line.endsWith("."))
               {
                  continue; // edge case
               }
               line = line.trim();
               if(line.startsWith("TCP") || line.startsWith("UDP"))
               {
                  current = new NetConnection();
                  try
                  {
                     // columns: protocol, local address, remote address, [state,] pid
                     String[] s = line.split("\\s+");
                     current.protocol = s[0];
                     current.localAddress = s[1];
                     current.remoteAddress = s[2];
                     if(s.length == 5)
                     {
                        current.state = s[3];
                        if(s[3].toLowerCase().startsWith("herg")) // made
                        {
                           current.state = "made"; // hergestellt
                        }
                        if(s[3].toLowerCase().startsWith("abh")) // listen
                        {
                           current.state = "listen"; // abhoeren
                        }
                        if(s[3].toLowerCase().startsWith("wart")) // wait
                        {
                           current.state = "wait"; // warte
                        }
                        current.pid = s[4].trim();
                     }
                     else if(s.length == 4)
                     {
                        current.pid = s[3].trim();
                     }
                     processes.add(current);

                  }
                  catch(Exception e)
                  {
                     System.out.println("ERR in line " + line + "\n  " + e.getMessage());
                     // ignore errors
                  }
               }
               else
               {
                  if(line.startsWith("[") && current != null)
                  {
                     current.executable = line;
                  }
               }
            }
         }
         catch(Exception e)
         {
            e.printStackTrace();
         }
      }
      return processes;
   }

   /**
    * Windows reads tasklist as CSV without a header. Other systems read ps -a -f, where memory is
    * always -1. A failing command propagates as an exception.
    */
   public static List listProcesses() throws IOException, InterruptedException
   {
      List mems = new ArrayList();
      if(DesktopUtils.isWindows())
      {
         String out = ProcessUtils.runCommand("cmd", "/C", "tasklist", "/FO", "CSV", "/NH");
         System.out.println(">>" + out + "<<");
         BufferedReader reader = new BufferedReader(new StringReader(out));
         String line = null;
         // The reluctant match takes one quoted field per find, so a comma inside quotes, as in
         // "12,345 K", stays within that field.
         Matcher mm = Pattern.compile("\"(.*?)\"").matcher("");
         while((line = reader.readLine()) != null)
         {
            line = line.trim();
            if(line.length() == 0)
               continue;
            mm.reset(line);
            // Image name	PID	Session name	Session number	memory
            mm.find(); // image
            String image = mm.group(1);
            // The tasklist process itself is left out.
            if(image.equalsIgnoreCase("tasklist.exe"))
            {
               continue;
            }
            mm.find(); // pid
            String pid = mm.group(1);
            mm.find(); // session name .. not used
            mm.group(1);

            // Skips the session number to reach the memory field.
            mm.find();
            mm.find(); // memory
            long memory = parseMemory(mm.group(1));
            SystemInfo sm = new SystemInfo(image, pid, memory);
            mems.add(sm);
         }
         // Only the last row is checked. A final cmd.exe is taken to be the shell that ran
         // tasklist.
         if(mems.size() > 0)
         {
            SystemInfo sm = (SystemInfo)mems.get(mems.size() - 1);
            if("cmd.exe".equalsIgnoreCase(sm.name))
            {
               mems.remove(sm);
            }
         }
         // get services
         Map map = listProcessesByPid();
         for(Iterator iter = mems.iterator(); iter.hasNext(); )
         {
            SystemInfo sm = (SystemInfo)iter.next();
            if(map.containsKey(sm.getId()))
            {
               SystemInfo byPid = (SystemInfo)map.get(sm.getId());
               assert byPid != null : "nullness";
               sm.service = byPid.service;
            }
         }
      }
      else
      {
         String out = ProcessUtils.runCommand("ps", "-A", "-f"); // -A = all, also those without a terminal, -f for showing pid
         BufferedReader reader = new BufferedReader(new StringReader(out));
         String line = null;
         // -- headers
         line = reader.readLine();
         // UID PID PPID C STIME TTY TIME CMD

         Matcher mm = Pattern.compile("\\s*(\\S*)\\s*").matcher("");
         Set pids = new HashSet();
         while((line = reader.readLine()) != null)
         {
            line = line.trim();
            if(line.length() == 0)
               continue;
            mm.reset(line);
            mm.find();
            mm.find();
            // Each find consumes one whitespace-separated token, so this takes the second token of
            // the row, the PID.
            String pid = mm.group(1);
            // Only the first row with a given value is kept. Later rows with the same value are
            // dropped.
            if(!pids.contains(pid))
            {
               pids.add(pid);
               mm.find();
               mm.find();
               mm.find();
               mm.find();
               mm.find();
               mm.find();
               // This is the eighth token, so only the first word of a command is kept.
               String s = mm.group(1);
               SystemInfo sm = new SystemInfo(s, pid, -1);
               mems.add(sm);
            }
         }
      }
      return mems;
   }

   /**
    * Strips quotes and commas and applies a K (x1000) or M (x1000000) suffix. For example, "12,345
    * K" gives 12345 x 1000 = 12345000. Unparseable text gives -1.
    */
   private static long parseMemory(String image)
   {
      long b = 1;
      image = image.replace("'", "").trim();
      image = image.replace(",", "").trim();
      if(image.toLowerCase().endsWith("k"))
      {
         b = 1000;
         image = image.substring(0, image.length() - 1).trim();
      }
      else if(image.toLowerCase().endsWith("m"))
      {
         b = 1000 * 1000;
         image = image.substring(0, image.length() - 1).trim();
      }
      long mem;
      try
      {
         mem = Long.parseLong(image);
         return b * mem;
      }
       catch(Exception e)
       {
          // ignore
       }
      return -1;
   }

   /**
    * Maps pid to SystemInfo, with the third CSV field stored as service and memory as -1. A later
    * row with the same pid overwrites an earlier one. The map is empty on non-Windows systems.
    */
   public static Map listProcessesByPid() throws IOException, InterruptedException
   {
      Map mems = new HashMap();
      if(DesktopUtils.isWindows())
      {
         String out = ProcessUtils.runCommand("cmd", "/C", "tasklist", "/FO", "CSV", "/NH");
         BufferedReader reader = new BufferedReader(new StringReader(out));
         String line = null;
         Matcher mm = Pattern.compile("\"(.*?)\"").matcher("");
         while((line = reader.readLine()) != null)
         {
            line = line.trim();
            if(line.length() == 0)
               continue;
            System.out.println(">" + line);
            mm.reset(line);
            // Image name	PID	Session name	Session number	memory
            mm.find(); // image
            String image = mm.group(1);
            mm.find(); // pid
            String pid = mm.group(1);
            SystemInfo sm = new SystemInfo(image, pid, -1);
            if(mm.find()) // session name
            {
               sm.service = mm.group(1);
               System.out.println("SS=" + sm.service);
            }
            mems.put(pid, sm);
         }
      }
      return mems;
   }

}
