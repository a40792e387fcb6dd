/*
 * Tab panel that reads a profiler text report on a background thread and shows its rows in a
 * filterable table above a source panel. The constructor builds a loading view with an
 * indeterminate progress bar and starts AnalysisThread2. analyse reads the file's tail for the
 * report type, parses the rows between that type's BEGIN and END lines, records the offset after
 * each TRACE line, and queues event-thread tasks that update the progress text and finally swap in
 * the table. readTrace reads a trace back from those offsets; close removes the tab and drops the
 * data.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;

public final class ProfilerView extends JPanel 
{
   final JTable           table = new JTable();
   ProfileResultModel resultModel;
   RowMapper tableModel;
   /**
    * Parsed ProfileRow objects, filled on the analysis thread and cleared by close.
    */
   final List  rows = new ArrayList();
   /**
    * Maps a trace number (Long) to the file offset just after its TRACE line.
    */
   final Map   tracePositions = new HashMap();
   final SourcePanel sourcePanel = new SourcePanel(false,false);
   
   String columnNames[] =
      new String[] { "Rank","Self [%]","Count","Source"   };
   int   columnWidths[] =
      new int[] { 4,    4,    6,    45  };
   
   AnalysisType type = AnalysisType.UNKNOWN;
   final JPanel loadingPanel = new JPanel(new BorderLayout(0,0));
   final JProgressBar progressBar = new JProgressBar();
   private final JSplitPane splitPane;
   final JPanel mainPanel = new JPanel(new BorderLayout(0,0));
   final long lastModified;
   /**
    * Set in analyse's finally block whether analysis succeeded or failed; volatile so other
    * threads see the write from the analysis thread.
    */
   volatile boolean analysed = false;
   final ProcessSession process;
   
   public ProfilerView(File file,ProcessSession process)
   {
      super(new BorderLayout());
      this.process = process;
      lastModified = file.lastModified();
      resultModel = new ProfileResultModel(this); 
      tableModel = new RowMapper(resultModel);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      JScrollPane scrollPane = new JScrollPane(table);
      splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
         SwingUtils.styleScrollPane(scrollPane),sourcePanel);
      splitPane.setOneTouchExpandable(true);
      splitPane.setDividerLocation(200);
      // The loading panel fills the view until ResultsLayoutTask swaps in mainPanel.
      add(loadingPanel,BorderLayout.CENTER);
      JPanel internal = new JPanel();
      internal.add(progressBar);
      loadingPanel.add(internal,BorderLayout.CENTER); 
      progressBar.setIndeterminate(true);
      progressBar.setStringPainted(true);
      progressBar.setString("Loading profiler results...");
      mainPanel.add(splitPane,BorderLayout.CENTER);
      FilterPanel filter = new FilterPanel("Filter: ",null,tableModel);
      JPanel top = new JPanel();
      top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));
      top.add(SwingUtils.leftAlignedPanel(filter,0));
      mainPanel.add(top,BorderLayout.NORTH);
      JButton close = SwingUtils.createIconButton(Icons.smallCrossIcon);
      top.add(Box.createHorizontalStrut(50));
      top.add(close);
      close.addActionListener(new CloseProfilerListener(this));
      ListSelectionModel listSelectionModel = table.getSelectionModel();
      listSelectionModel.addListSelectionListener(new SourceSelectionListener(this,file));
      // Analysis starts from the constructor, so loading is under way before showTab is called.
      Thread thread = new AnalysisThread2(this,file);
      thread.setName("Profiler result analysis");
      thread.start();
     }

   public void showTab()
   {
       JTabbedPane tabs = AppContext.getMainFrame().getTabs();    
       String id = "Profiler result (" +
            TimeUtils.formatRelativeDateTime(lastModified) + ")";
       tabs.addTab(id,this);
       JPanel comp = new JPanel(new FlowLayout( FlowLayout.LEFT,0,0));
       comp.setOpaque(false);
       comp.add(new JLabel(id));
       JButton button = new JButton(Icons.tinyCrossIcon);
       comp.add(button);
       button.setFocusPainted(false);
       button.setMargin(new Insets(0,0,0,0));
       button.setBorder(
             new LineBorder(Color.lightGray,1,true));
       button.addActionListener(new ProfilerTabCloseListener(this,tabs));
       tabs.setTabComponentAt(tabs.getTabCount()-1, comp);
       tabs.setSelectedIndex(tabs.getTabCount()-1);
   }
   final void close()
   {
      // Outside a tab pane the removal is skipped, but the data below is still cleared.
      if (getParent() instanceof JTabbedPane)
         ((JTabbedPane)getParent()).remove(this);
      this.tableModel.reset();
      this.rows.clear();
      this.tracePositions.clear();
   }
   final String readTrace(File file,long key)
   {
      // An unknown key gives a message instead of trace text, e.g. key 42 gives TRACE 42 not
      // found.
      if (!tracePositions.containsKey(key))
         return "TRACE " + key + " not found";
      long position = ((Long)tracePositions.get(key)).longValue();
      StringBuilder sb = new StringBuilder();
      RandomAccessFile rac = null;
      try
      {
         rac = new RandomAccessFile(file,"r");
         rac.seek(position);
         String ss;
         // Collects the tab-indented lines after the TRACE line, stopping at the first line
         // without a leading tab or at end of file.
         while (((ss = rac.readLine()) != null) &&
                 ss.startsWith("\t"))
            sb.append(ss + "\n");
      }
      catch (Exception e)
      {
          e.printStackTrace();
      }
      finally
      {
         FileUtils.closeQuietly(rac);
      }
      // Trim strips the first line's leading tab, so one is put back to keep all lines indented
      // alike; after a read error the result is whatever was read, possibly just a tab.
      String result = sb.toString().trim();
      return "\t" + result;
   }

   final void analyse(File file)
   {
      RandomAccessFile inp = null;
      try
      {
         inp = new RandomAccessFile(file,"r");
         // Starts 100 bytes before the end to find the last line ending in END; a file shorter
         // than 100 bytes makes seek fail into the catch block.
         inp.seek(inp.length()-100);
         String line;
         String lastWord = "";
         String typeFlag = null;
         EventQueue.invokeLater(new LoadingStatusTask(this));
         while ((line = inp.readLine()) != null)
         {
            if (line.endsWith("END"))
            {
               // Drops the last four characters, a space and END, so SITES END gives SITES.
               typeFlag = line.substring(0,line.length() - 4);
               break;
            }            
         }
         if (typeFlag == null)
            throw new Exception("analysis type not found (at end)");
         // Only the prefix is matched, so any CPU, SITES or HEAP report name is accepted; anything
         // else is an error.
         if (typeFlag.startsWith("CPU"))
            type = AnalysisType.CPU;
         else
         if (typeFlag.startsWith("SITES"))
         {
            type = AnalysisType.SITES;
            // Set before the layout task is queued; for SITES it swaps in seven names with
            // matching widths.
            columnNames =
              new 
              String[] {  "Rank","Self [%]", "bytes(live)","count(live)",
                          "bytes(alloc)","count(alloc)","Source"   };
            columnWidths =
              new int[] { 4,    4,    6,  6,  6,  6,  45  };
         }
         else
         if (typeFlag.startsWith("HEAP"))
         {
            // A HEAP report is not tabulated: a notice task is queued and analysis stops, though
            // finally still closes the file and sets analysed.
            type = AnalysisType.DUMP;
            EventQueue.invokeLater(new HeapDumpNoticeTask(this));
            return;
         }
         else
            throw new Exception("unknown hprof type " + typeFlag + " found");

         EventQueue.invokeLater(new ParsingStatusTask(this));
         inp.seek(0);

         // Looks for the type flag plus BEGIN; start is the offset after that line and is only
         // checked for absence.
         String seekTitle = typeFlag + " BEGIN";
         long start = -1;
         while ((line = inp.readLine()) != null)
         {
            if (line.startsWith(seekTitle))
            {
               start = inp.getFilePointer();
               break;
            }
         }
         if (start < 0)
            throw new Exception("Start position not found");
         EventQueue.invokeLater(new BodyStartTask(this));
         String breakTitle = typeFlag + " END";
         // Skips one line after the BEGIN line, so that line never becomes a ProfileRow.
         inp.readLine();
         while (((line = inp.readLine()) != null) && 
            !line.startsWith(breakTitle))
         {
            // A line that fails to parse is printed and skipped, so one bad row does not stop the
            // table.
            try
            {
                ProfileRow row = new ProfileRow(this,line);
                rows.add(row);
            }
            catch (Exception e)
            {
                System.out.println("Error parsing prof line: " + line);
            }
         }
         // Rows are shown before traces are indexed; until indexing reaches a trace, readTrace
         // reports it as not found.
         showResults();
         EventQueue.invokeLater(new TracesStatusTask(this));
         // A second pass over the whole file indexes each TRACE line; a later duplicate number
         // overwrites the earlier offset.
         inp.seek(0);
         while ((line = inp.readLine()) != null)
         {
            if (line.startsWith("TRACE "))
            {
               // Example: TRACE 301234: gives key 301234, mapped to the offset of the next line,
               // where readTrace starts.
               String nId = TextUtil.substringBetween(line,"TRACE ",":");
               if (nId != null)
               {
                  long key = Long.parseLong(nId.trim());
                  this.tracePositions.put  (key,inp.getFilePointer());
               }
               else
               System.out.println("No trace in:" + line);
            }
         }
         EventQueue.invokeLater(new TerminatedStatusTask(this));
         AppContext.log("" + this.tracePositions.size() + 
            " traces found in " + file);
      }
      catch (Exception e)
      {
          // When the session's task was killed, a dedicated message replaces the raw error; both
          // paths close the view on the event thread.
          if (process != null)
          {   
             RunningTask task = AppContext.getMainFrame().getProcessManager().getProcess(process);
             if (task != null && task.killed)
             {
                EventQueue.invokeLater(() -> {
                   JOptionPane.showMessageDialog(null,
                      "Error: the process has been killed.\n" +
                      "Only normally terminated programs gives HPROF data.",
                      "Profiler analysis error",JOptionPane.ERROR_MESSAGE);
                   close();
                });
                return;
             }
          }   
          e.printStackTrace();
          final String message = e.getMessage();
          EventQueue.invokeLater(() -> {
             JOptionPane.showMessageDialog(null,
                "Error:" + message,
                "Profiler analysis error",JOptionPane.ERROR_MESSAGE);
             close();
          });
      }
      finally
      {
         // Runs on every exit, including the HEAP return and errors, so analysed ends true even
         // when nothing loaded.
         FileUtils.closeQuietly(inp);
         this.analysed = true;
       }
   }
   private void showResults()
   {
      EventQueue.invokeLater(new ResultsLayoutTask(this));
   }
}
