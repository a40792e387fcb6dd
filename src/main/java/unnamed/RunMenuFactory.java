/*
 * Builds the Swing menu items for running, testing and profiling sources, and wires each item to
 * an action listener that holds its target node. The recent and most-run lists read project
 * history and resolve each qualified name to a source node through the app context. Names that no
 * longer resolve are pruned from the project's stored list or map. The runnable and applet checks
 * save all open editors before reading source text, so they inspect the current edits.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenuItem;

public final class RunMenuFactory {
    /** Returns true if the source has a main method directly in it.
    */
    public static boolean isRunnable(final SourceNode p){
        if(p==null){
            return false;
        }
        if(p.isFolder()){
            return false;
        }
        // Starts as true, so a source whose text cannot be read or checked still counts as
        // runnable; the caught exception is dropped.
        boolean r = true;
        AppContext.getInstance().editorPanel.saveAll();
        try {
            r = NameUtil.hasMainMethod(p.getSourceText());
        } catch (Exception ex) {
        }
        return r;
    }
  
    /**
     * Plain text test: true only when the source contains "extends JApplet" or "extends Applet"
     * literally. Other spacing or an indirect subclass gives false, and so does any read failure.
     */
    public static boolean isApplet(final SourceNode p){
        if(p==null){
            return false;
        }
        AppContext.getInstance().editorPanel.saveAll();
        try {
            if(p.getSourceText().contains("extends JApplet")){
                return true;
            }
            if(p.getSourceText().contains("extends Applet")){
                return true;
            }
            return false;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * The view-all variant gets no icon or shortcut; both variants use the same action class,
     * which receives the flag.
     */
    public static JMenuItem createJUnitMenuItem(final boolean viewAll){
        JMenuItem jUnitItem = new JMenuItem(viewAll? "View All Test classes" : "Run all JUnit Tests");

        if(!viewAll){
            jUnitItem.setIcon(Icons.arrowStackIcon);
            jUnitItem.setAccelerator(KeyboardShortcuts.runAllTestsKey);
        }
        jUnitItem.addActionListener(new JUnitRunAction(viewAll));

        return jUnitItem;


    }

    
    /**
     * Uses the editor's current source at the time it is built, so the item reflects the source
     * open then. Without a source it returns an item with no listener.
     */
    public static JMenuItem createTestCurrentItem(){
        SourceNode node = AppContext.getInstance().editorPanel.getCurrentSource();
        if(node==null){
            return new JMenuItem("No source to execute");
        }
  
        JMenuItem runCurrentAJUnitItem = new JMenuItem("Test "+node.getLabel(), Icons.arrowStackIcon);
        runCurrentAJUnitItem.setAccelerator(KeyboardShortcuts.runClassTestsKey);
        runCurrentAJUnitItem.addActionListener(new TestCurrentSourceAction(node));
        
        
        
        return runCurrentAJUnitItem;
    }

    /**
     * The tooltip names the main class when one is set. With none, the explanatory tooltip is
     * added only when the flag is false; the flag never disables the item itself.
     */
    public static JMenuItem createRunProjectItem(boolean disabled){
        JMenuItem runprojectItem = new JMenuItem("Run project", new PlayIcon(14,14, true, false, Color.blue.brighter()));
        runprojectItem.setAccelerator(KeyboardShortcuts.runProjectKey);
        String mainClassName = AppContext.getActualProject().getMainJavaName();
        if(mainClassName != null){
            runprojectItem.setToolTipText("Runs the main class: "+mainClassName);
        }else if(!disabled){
            runprojectItem.setToolTipText("No main class defined.");
        }
        runprojectItem.addActionListener(new RunProjectAction());


        return runprojectItem;
    }


    /**
     * Returns run, specify-arguments and, for a source file not yet the main class, a
     * define-as-main item. A null entry precedes that item, so consumers of the list must accept
     * null elements.
     */
    public static ArrayList createRunMenuItems(final SourceNode node){

        ArrayList items = new ArrayList();


        JMenuItem runItem = createRunItem(node, true);
        items.add(runItem);

        JMenuItem argItem= new JMenuItem("Specify Arguments...");

        items.add(argItem);

        argItem.addActionListener(new SpecifyArgumentsAction(node));


        if(node instanceof SourceFile){
            final SourceFile sfile = (SourceFile) node;
            if(!sfile.isMainClass){
                JMenuItem defineAsProjectItem = new JMenuItem("Define As Project Main Class", new PlayIcon(10,10, true, false, Color.blue.brighter()));
                items.add(null);
                items.add(defineAsProjectItem);
                defineAsProjectItem.addActionListener(new DefineMainClassAction(sfile));

            }
        }
        return items;
    }




    /**
     * A single item that runs the node as an applet; the node must be non-null because its label
     * forms the text.
     */
    public static List createAppletMenuItems(SourceNode node){
        List list = new ArrayList();
        JMenuItem appletItem = new JMenuItem("Run Applet "+node.getLabel(), new PlayIcon(14,14, true, false, Color.orange));
        appletItem.setToolTipText("<html>Execute as Applet.<br>An html wrapper is created in the project's applet folder that can be customized.");
        list.add(appletItem);
        appletItem.addActionListener(new RunAppletAction(node));
        return list;
    }


    /**
     * The shortcut is attached only when the flag is set; the node's label forms the text, so the
     * node must be non-null.
     */
    public static JMenuItem createRunItem(final SourceNode node, final boolean accelerator){
        JMenuItem runItem = new JMenuItem("Run "+node.getLabel(), Icons.circleButtonIcon);
        if(accelerator){
            runItem.setAccelerator(KeyboardShortcuts.runClassKey);
        }
        runItem.addActionListener(new RunSourceAction(node));
        return runItem;
    }

    /**
     * The JMX item appears only when the project offers that option, and the debugger item only in
     * debug mode. Null elements are inserted before the sampling item and before the debugger
     * item.
     */
    public static List createProfilingItems(final SourceNode node){
        List items = new ArrayList();




        if(AppContext.getActualProject().offersJmxRemoteOption()){
            JMenuItem item = new JMenuItem("With JMX Remote Enabled", Icons.greenCircleIcon);
            item.setToolTipText("<html><body>You can then, from the processes tab, attach jConsole to the running app.<br>From Java6, JMX is enabled by default.");
            items.add(item);
            item.addActionListener(new JmxRunAction(node));
        }



        JMenuItem cpuTimeSamplingItem = new JMenuItem("With CPU Usage Sampling", Icons.greenCircleIcon);
        cpuTimeSamplingItem.setToolTipText("<html>QUICK but inexact<br><small>When the application normally exits, a new tab with the CPU profiling info will be opened.");
        items.add(null);
        items.add(cpuTimeSamplingItem);
        cpuTimeSamplingItem.addActionListener(new CpuSamplingAction(node));

        JMenuItem cpuTimeItem = new JMenuItem("With Exact CPU Time Profiling", Icons.greenCircleIcon);
        cpuTimeItem.setToolTipText("<html>VERY SLOW<br><small>When the application normally exits, a new tab with the CPU profiling info will be opened.");
        items.add(cpuTimeItem);
        cpuTimeItem.addActionListener(new CpuProfileAction(node));

        JMenuItem heapItem = new JMenuItem("With Heap Allocation Profiling", Icons.greenCircleIcon);
        heapItem.setToolTipText("<html>SLOW<br><small>When the application exits, a new tab with the Memory profiling info will be opened.");
        items.add(heapItem);
        heapItem.addActionListener(new HeapSitesProfileAction(node));

        JMenuItem heapDumpItem = new JMenuItem("With Heap Dump", Icons.greenCircleIcon);
        heapDumpItem.setToolTipText("<html>BIG FILES, use jHAT to analyse<br><smal>At application exit, a big file containing the head dump will be created.");
        items.add(heapDumpItem);
        heapDumpItem.addActionListener(new HeapDumpAction(node));


        if(AppContext.debugMode){
            JMenuItem debugItem = new JMenuItem("With JDA Debugger", Icons.greenCircleIcon);
            debugItem.setToolTipText("<html><body>The application is started and a JDA debug console is attached.<br>Please read the docs at technotes/tools/windows/jdb.html");

            items.add(null);
            items.add(debugItem);
            debugItem.addActionListener(new JdaDebugAction(node));
        }

        return items;
    }

    /**
     * Walks the project's recent names in stored order, skipping blanks and collecting names that
     * do not resolve. It stops after limit items and adds a trailing count entry; unresolved names
     * are removed from the project list afterwards.
     */
    public static List createRecentlyRunItems(final int limit){
        List items = new ArrayList();
        Set toRemove = new HashSet();
        List all =  AppContext.getActualProject().getRecentFiles();
        final int total = all.size();
        for(String qname : (List<String>) all){
            // Blank names are skipped and do not count toward the limit.
            if(qname.trim().length()==0){
                continue;
            }
            SourceNode p = AppContext.getInstance().findSource(qname, "");
            if(p==null){
                System.out.println("Cannot find "+qname+" for execution");
                toRemove.add(qname);
                continue;
            }

            JMenuItem item = new JMenuItem("<html>"+p.getLabel()+"&nbsp; <small> in &nbsp;"+ HtmlEscaper.escape(p.getPackageName()), Icons.smallCircleIcon);
            item.addActionListener(new RunClassAction(p));
            items.add(item);
            // Example: with 12 stored names and limit 5, the fifth item adds "... 7 more ran
            // classes ...". The total includes skipped names, and names after the break are not
            // resolved or pruned.
            if(items.size() >= limit){

                String moreText = "... "+(total -limit)+" more ran classes ...";




                items.add(new JMenuItem(moreText));
                break;
            }
        }
        // Pruning waits until after the loop because removing from the list while iterating it
        // would throw ConcurrentModificationException.
        if(!toRemove.isEmpty()){
            System.out.println("removing inexisting old entries from already ran list: ");
            System.out.println(" "+toRemove);
            AppContext.getActualProject().getRecentFiles().removeAll(toRemove);
        }
        return items;
    }



    /**
     * Sorts the project's usage-count map by count, highest first, and returns up to ten items for
     * names that resolve; names that do not resolve are removed from the map.
     */
    public static List createMostRunItems(){
        List items = new ArrayList();
        Map m = AppContext.getActualProject().getFileUsageCounts();
        List data = new ArrayList();
        for(final String qname : (Set<String>) m.keySet()){
            // Each entry becomes {name, count} so that CountDescComparator can compare index 1.
            data.add(new Object[]{qname, m.get(qname)});
        }

        Collections.sort(data, new CountDescComparator());
        for(int i = 0; i < data.size(); i++){
            // Stops once ten items exist; unresolved names met earlier do not count, and later
            // names are neither checked nor removed.
            if(items.size() >= 10){
                break;
            }
            final String qname = ""+ ((Object[]) data.get(i))[0];
            final SourceNode p = AppContext.getInstance().findSource(qname, "");
            if(p!=null){
                JMenuItem item = new JMenuItem("<html>"+p.getLabel()+"&nbsp; <small> in &nbsp;"+ HtmlEscaper.escape(p.getPackageName()), Icons.smallCircleIcon);
                item.setToolTipText(""+p.getQualifiedName()+" was executed "+((Object[]) data.get(i))[1]+" times");
                item.addActionListener(new RunExecutedAction(p, qname));
                items.add(item);
            }   else{
                // The map is changed here, not the data list being walked, so the loop is
                // unaffected.
                m.remove(qname);
            }        

        }
        return items;
    }


}
