/*
 * Swing panel for one process's class histogram: a filterable table over a RowMapper that wraps
 * the JMapTableModel, plus buttons that refresh the histogram, request a heap dump with analysis,
 * or close the panel. showTab adds it to the main frame's tab pane with a custom header whose
 * small cross button only removes the tab.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.LineBorder;

public final class HistogramPanel extends JPanel
{
   final JTable table;
   RowMapper tableModel;
   JMapTableModel histogram;
   final RunningTask process;
   
   public HistogramPanel(JMapTableModel model,RunningTask task,File jmap)
   {
      super(new BorderLayout());
      this.process = task;
      this.histogram = model;
      // The table shows the RowMapper, not the histogram model directly; the filter panel and the
      // refresh task act on it through the tableModel field.
      tableModel = new  RowMapper(model);
      table = new JTable(tableModel); 
      add(SwingUtils.styleScrollPane(new JScrollPane(table)),BorderLayout.CENTER);
      tableModel.bindTable(table);
      table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      FilterPanel filter = new FilterPanel("Filter: ",null,tableModel);
      JPanel top = new JPanel(); 
      top.setLayout(new  BoxLayout(top, BoxLayout.X_AXIS));
      top.add(filter);      
      add(top,BorderLayout.NORTH);
      JButton refresh = new JButton("look again");
      refresh.setToolTipText(
         "Repopulates the actual object histogram and shows the differences");
      refresh.setMargin(new Insets(0,4,0,4));
      top.add(Box.createHorizontalStrut(5));
      top.add(refresh);
      // The same model is passed so a refresh merges new jmap output into the histogram this table
      // shows.
      refresh.addActionListener(new HistoRefreshListener(this,process,jmap,model));
      JButton deepView = new JButton("deep view");
      deepView.setToolTipText(
         "<html>" + 
         "<body>Creates a dump to a file with jmap " + 
         "and lauch jhat to browse it.<br>" +
         "Subsequent calls shows differences."
         );
      deepView.setMargin(new Insets(0,4,0,4));
      top.add(Box.createHorizontalStrut(5));
      top.add(deepView);
      deepView.addActionListener(new DeepViewListener(this,process));
      JButton close = new JButton(Icons.smallCrossIcon);
      close.setMargin(new Insets(0,0,0,0));
      top.add(Box.createHorizontalStrut(5));
      top.add(close);
      // Closing through this button also resets the models; the tab header's cross only removes
      // the tab.
      close.addActionListener(new CloseHistoListener(this,model));
   }
   public void showTab()
   {
       JTabbedPane tabs = AppContext.getMainFrame().getTabs();    
       String id = "JMap of " + process.pid;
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
       button.addActionListener(new TabCloseListener(this,tabs));
       // The header replaces the default title of the tab just added, which sits at the last
       // index.
       tabs.setTabComponentAt(tabs.getTabCount()-1, comp);
   }
}
