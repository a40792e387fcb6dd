/*
 * Non-modal window that shows source files as a dependency graph grown around a root file. The
 * nodes map, keyed by qualified name, is the one index of what is in the graph: addSource grows it
 * and rebuilds links, removeSelected shrinks it, and the layout methods only rewrite node
 * positions. A node's links point to the nodes of files that use it. Control comes from the button
 * bar built in the constructor, whose listeners call back into these package-private methods, and
 * most changes end with a graph panel refresh queued on the event thread.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class DependencyGraphDialog extends JDialog
{

    /**
     * Identity transform behind the render context below, so text measured with it is in unscaled
     * units, with no antialiasing and with fractional metrics.
     */
    final AffineTransform transform = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f);
    final FontRenderContext fontRenderContext = new FontRenderContext(transform, false, true);

    final GraphPanel graphPanel = new GraphPanel();

    final SourceFile root;

    Font font = new Font("Dialog", Font.PLAIN, 10);

    final JCheckBox shortNamesBox = new JCheckBox( "short names", true );
    final JCheckBox iconsBox = new JCheckBox( "icons", false );
    final JTextField filterField = SwingUtils.createSearchField("Filter", true );
    /**
     * Maps qualified name to node. A second node with the same name replaces the first, so every
     * membership check in this class goes by name rather than by node identity.
     */
    final Map<String, DiagramNode> nodes = new HashMap<String, DiagramNode>();

    void addNode( DiagramNode diagramNode )
    {
        nodes.put(diagramNode.item.getQualifiedName(), diagramNode );
    }

    void removeNode( DiagramNode diagramNode )
    {
        nodes.remove(diagramNode.item.getQualifiedName() );
    }

    public DependencyGraphDialog(SourceFile root)
    {
        super(AppContext.getMainWindow(), "Dependencies explorer of " + root, false );
        this.root = root;

        add( graphPanel, BorderLayout.CENTER );

        JPanel buttons = new JPanel();
        add( buttons, BorderLayout.SOUTH );

        buttons.add( filterField );
        filterField.setToolTipText("multiple filters, space separated");
        filterField.setColumns( 8 );
        filterField.getDocument().addDocumentListener( new FilterListener( this ) );

        buttons.add( shortNamesBox );
        shortNamesBox.setToolTipText( "Affects the new added elements or after reset" );

        buttons.add( iconsBox );
        iconsBox.addActionListener( new RepaintAction( this ) );

        JButton reset = (JButton) SwingUtils.styleButton( new JButton("reset") );
        buttons.add( reset );
        reset.addActionListener( new ResetAction( this ) );

        JButton autoscale = (JButton) SwingUtils.styleButton( new JButton("autoscale") );
        buttons.add( autoscale );
        autoscale.addActionListener( new AutoscaleAction( this ) );


        JButton addBtn = (JButton) SwingUtils.styleButton( new JButton("Add", Icons.smallBulletIcon ) );
        buttons.add( addBtn );
        addBtn.addActionListener( new AddButtonListener( this, addBtn ) );

        JButton goTo = (JButton) SwingUtils.styleButton( new JButton("go to", Icons.rightArrowBlue ) );
        goTo.setToolTipText("Press shift to open a new graph frame from selected");
        buttons.add( goTo );
        goTo.addActionListener( new GoToAction( this ) );

        JButton sort = (JButton) SwingUtils.styleButton( new JButton("Sort" ) );
        buttons.add( sort );
        sort.addActionListener( new SortButtonListener( this, sort ) );

        // Seeds the graph before the window is shown; layoutScale is still 1 here, so the root's
        // neighbours sit on the smaller ellipse.
        addSource( root, false );

        setSize(890, 680);
        setLocationRelativeTo( AppContext.getMainWindow() );
        setVisible( true );
    }

    /**
     * Nodes move one after another, so each later node averages positions that earlier iterations
     * may already have changed. The cast holds because visibleNodes adds only DiagramNode
     * instances.
     */
    void placeVisibleNodes() {
        for( DiagramNode n : (List<DiagramNode>) visibleNodes() ) {
            placeNearNeighbours( n );
        }
    }

    /**
     * Moves n to the centroid of its neighbours, which are the nodes it links to plus the nodes
     * linking to it, each counted once. With no neighbours n stays where it is; with one it goes
     * 30 units along y from that neighbour. Example: neighbours at (0,0), (100,0) and (50,90) put
     * n at (50,30).
     */
    void placeNearNeighbours( DiagramNode n )
    {
        List<DiagramNode> neighbors = new ArrayList<DiagramNode>();
        neighbors.addAll( n.links );
        for( DiagramNode m : nodes.values() ) {
            if ( m != n && m.links.contains( n ) && ! neighbors.contains( m ) )
                neighbors.add( m );
        }

        if ( neighbors.isEmpty() ) {
            return;
        }

        if ( neighbors.size() == 1 ) {
            n.position[0] = neighbors.get(0).position[0];
            n.position[1] = neighbors.get(0).position[1] + 30;
            return;
        }

        double sumX = 0;
        double sumY = 0;
        for (DiagramNode other : neighbors) {
            sumX += other.position[0];
            sumY += other.position[1];
        }

        n.position[0] = sumX / neighbors.size();
        n.position[1] = sumY / neighbors.size();
    }

    /**
     * Despite the name, this collects the nodes whose selected flag is set; the visible flag set
     * by filtering is not consulted.
     */
    private List visibleNodes()
    {
        List visibleNodes = new ArrayList();
        for( DiagramNode diagramNode : nodes.values() )
        {
            if ( diagramNode.selected )
                visibleNodes.add(diagramNode);
        }
        return visibleNodes;
    }

    void removeSelected()
    {
        // The selected nodes come out of the map first. Links from the remaining nodes to them are
        // then stripped so no edge points at a node that is gone. Last, they leave the panel, and
        // the refresh runs later on the event queue.
        List vis = visibleNodes();
        for( Object o : vis )
        {
            DiagramNode diagramNode = (DiagramNode) o;
            removeNode(diagramNode);
        }

        // remove refs in other nodes
        for( DiagramNode diagramNode : new ArrayList<DiagramNode>( nodes.values() ) )
        {
            for( Object o : vis )
            {
                DiagramNode node = (DiagramNode) o;
                diagramNode.removeLink(node);
            }
        }

        graphPanel.removeItems( vis );

        EventQueue.invokeLater(new RefreshAfterRemoveTask( this ) );
    }

    void expandSelected()
    {
        // Iterates over a copy because addSource puts new nodes into the map, which would break an
        // iterator over the live HashMap values. Newly added neighbours are also selected, but
        // they are not in the copy, so this pass does not expand them.
        for( DiagramNode diagramNode : new ArrayList<DiagramNode>( nodes.values() ) )
        {
            if ( diagramNode.selected )
            {
                addSource(diagramNode.item, false );
            }
        }


        EventQueue.invokeLater(new RefreshAfterExpandTask( this ) );
    }

    /** Adds the source selected in the application; with onlyDepsToExisting no new nodes are created for its dependencies */
    void addSelectedSource(boolean onlyDepsToExisting)
    {
        SourceNode p = AppContext.getInstance().getSourcesPanel().getSelectedNode();
        // Returns without effect when the application's selection is not a source file or is
        // already in the graph.
        if ( ! (p instanceof SourceFile ) ) {
            return;
        }
        SourceFile select = (SourceFile) p;
        if ( nodes.containsKey(select.getQualifiedName())) {
            return;
        }

        DiagramNode node = new DiagramNode( this, select, onlyDepsToExisting);
        // The new node lands at an x between 400 and 500 and a y between 0 and 500.
        node.position[0] = 400;
        node.position[0] += Math.random() * 100;
        node.position[1] = Math.random() * 500;
        addNode(node);

        if ( onlyDepsToExisting ) {
            graphPanel.addGroup(new ColoredNodeGroup(""+select.getQualifiedName() + " (only deps to existing)", Color.red ), new Object[] { node } );
        } else {
            graphPanel.addGroup(new ColoredNodeGroup(""+select.getQualifiedName(), Color.red ), new Object[] { node } );
        }

        // Because the node is already in the map, addSource reuses it instead of making another,
        // and places its neighbours as for a non-root node.
        addSource(select, onlyDepsToExisting);
    }

    /**
     * Multiplier for the radii at which addSource places new neighbours. The constructor's first
     * addSource runs with 1, and ResetAction sets 2 after rebuilding.
     */
    int layoutScale = 1;

    /**
     * Scatters every node over a 600 by 400 area, whatever its links or selection.
     */
    void randomizePositions( )
    {
        for( DiagramNode diagramNode : nodes.values() )
        {
            diagramNode.position[0] = (Math.random() * 600);
            diagramNode.position[1] = (Math.random() * 400);
        }
    }

    /** Biggest are at the center */
    void starLayout( )
    {
        // After sorting by link count, most first, the first node goes to (40,0), the next seven
        // to a ring of radius 100, indices 8 to 24 to radius 200 and the rest to radius 580. The
        // first two loops return early once the list runs out.
        List<DiagramNode> list = new ArrayList<DiagramNode>(nodes.values() );

        if ( list.isEmpty() ) {
            return;
        }

        Collections.sort( list, new DependencyCountComparator( this ) );

        list.get(0).position[0] = 40;
        list.get(0).position[1] = 0;

        List<DiagramNode> inner = new ArrayList<DiagramNode>();

        double scale1 = 100;
        double d0 = 0.2617993877991494;

        for (int i = 1; i < 8; i++) {
            if ( i>= list.size() ) {
                return;
            }

            // The inner ring starts at angle d0 and steps by 2π/7.1, so index 1 sits at d0 and
            // index 7 at d0 plus 6·2π/7.1.
            double angle = d0 + Math.PI * 2 * (i-1)/ (8-.9);
            list.get(i).position[0] = scale1 * Math.cos(angle);
            list.get(i).position[1] = scale1 * Math.sin(angle);
            inner.add(list.get(i));
        }

        double scale2 = 200;

        for (int i = 8; i < 25; i++) {
            if ( i>= list.size() ) {
                return;
            }

            // The default angle steps by a sixteenth of a turn, so index 8 gets 2π·2/16 = π/4. The
            // loop below replaces it with the mean direction of any linked nodes already placed on
            // the inner rings.
            double angle  = Math.PI * 2 * (i-6)/16;

            // update from relations
            DiagramNode node = list.get(i);

            double sum = 0;
            int n = 0;

            for (DiagramNode other : (List<DiagramNode>) node.links) {
                if ( inner.contains(other) ) {
                    n++;
                    sum += Math.atan2(other.position[1], other.position[0]);
                }
            }

            if ( n> 0 ) {
                angle = sum/n;
            }

            node.position[0] = scale2 * Math.cos(angle);
            node.position[1] = scale2 * Math.sin(angle);

            inner.add(list.get(i));
        }

        // remaining outer
        double scale3 = 580;

        for (int i = 25; i < list.size(); i++) {
            // Spreads indices 25 onward over size−23 steps; with 30 nodes, index 25 gets 2π·2/7.
            double angle  = Math.PI * 2 * (i-8-15)/(list.size()-23);

            // Nodes with no links go into a column at x 680 with a random y instead of onto the
            // outer ring.
            if ( list.get(i).links.size() == 0) {
                list.get(i).position[0] = 680;
                list.get(i).position[1] = Math.random() * 400;
            } else {
                list.get(i).position[0] = scale3 * Math.cos(angle);
                list.get(i).position[1] = scale3 * Math.sin(angle);
            }
        }
    }

    /**
     * Adds sourceFile, or reuses its node, and links it with each file it uses and each file that
     * uses it. Nodes are created for neighbours not yet present unless onlyDepsToExisting is set.
     * It then rewires links among all nodes, runs the panel layout and queues a refresh.
     */
    void addSource(SourceFile sourceFile, boolean onlyDepsToExisting)
    {
        DiagramNode diagramNode;
        boolean isRoot = false;
        if ( nodes.containsKey( sourceFile.getQualifiedName()) )
        {
            diagramNode = nodes.get( sourceFile.getQualifiedName() );
        }
        else
        {
            // isRoot becomes true only when the root has no node yet, as in the constructor and
            // after reset clears the map.
            isRoot = sourceFile == root;
            diagramNode = new DiagramNode( this, sourceFile );
            diagramNode.setSelected(true);
            addNode(diagramNode);
            graphPanel.addGroup(new ColoredNodeGroup(""+sourceFile.getQualifiedName(), Color.red, .2f ), new Object[] { diagramNode } );

            // add random location
            if ( !isRoot ) {
                // A new non-root node moves 200 units in a random direction from the position the
                // DiagramNode constructor gave it; the root instead gets x 40.
                double angle = Math.random() * 6.28;
                diagramNode.position[0] += 200 * Math.cos(angle);
                diagramNode.position[1] += 200 * Math.sin(angle);
            } else {
                diagramNode.position[0] = 40;
            }
        }

        // Outlined marks nodes whose full neighbourhood has been added; a call with
        // onlyDepsToExisting leaves the flag as it was.
        if ( !onlyDepsToExisting ) {
            diagramNode.outlined = true;
        }

        // add dependents
        List<DiagramNode> dependents = new ArrayList<DiagramNode>(  );
        List<DiagramNode> deps = new ArrayList<DiagramNode>(  );

        int n1 = sourceFile.dependencies.getUsedBy().size();
        int n2 = sourceFile.dependencies.getUses().size();
        // Angle step shared by both neighbour loops, one slot per neighbour. With 3 users and 1
        // used file, a2 is π/2; if both sets are empty a2 is infinite, but neither loop runs.
        double a2 = Math.PI*2/(n1+n2);

        int ai = 0;
        for( SourceFile dependent : (Set<SourceFile>) sourceFile.dependencies.getUsedBy() )
        {
            DiagramNode depNode;
            if ( nodes.containsKey( dependent.getQualifiedName()) )
            {
                depNode = nodes.get( dependent.getQualifiedName() );
            }
            else
            {
                if ( onlyDepsToExisting ) {
                    // A skipped neighbour does not advance ai, so slot indices count only
                    // neighbours that actually get linked.
                    continue;
                }

                depNode = new DiagramNode(this, dependent);
                depNode.setSelected(true);
                addNode(depNode);
                dependents.add(depNode);

                // place around the source node
                int i = ai;
                if ( isRoot ) {
                    // Around the root, neighbours sit on an ellipse: with a2 = π/2, layoutScale 1
                    // and the root at (40,0), slot 1 lands at (40,150).
                    depNode.position[0] = Math.cos(a2 * i) * 100 * layoutScale + diagramNode.position[0];
                    depNode.position[1] = Math.sin(a2 * i) * 150 * layoutScale + diagramNode.position[1];
                } else {
                    // Elsewhere, neighbours fan out around the direction from the origin to the
                    // node, offset by a2·(i−4)/2, so slot 4 lies straight outward.
                    double start = Math.atan2(diagramNode.position[1], diagramNode.position[0]);
                    depNode.position[0] = Math.cos(start + a2*(i-4)/2) * 150*layoutScale + diagramNode.position[0];
                    depNode.position[1] = Math.sin(start + a2*(i-4)/2) * 200*layoutScale + diagramNode.position[1];
                }
            }
            // Links run from a used file to the files that use it, so here the source links to its
            // user.
            diagramNode.addLink(depNode);
            ai++;
        }

        // add dependencies
        for( SourceFile dependency : (Set<SourceFile>) sourceFile.dependencies.getUses() )
        {
            DiagramNode depNode;
            if ( nodes.containsKey( dependency.getQualifiedName()) )
            {
                depNode = nodes.get( dependency.getQualifiedName() );
            }
            else
            {
                if ( onlyDepsToExisting ) {
                    continue;
                }

                depNode = new DiagramNode(this, dependency);
                depNode.setSelected(true);
                addNode(depNode);
                deps.add(depNode);
                // place around the source node
                int i = ai;
                if ( isRoot ) {
                    depNode.position[0] = Math.cos(a2 * i) * 100 * layoutScale + diagramNode.position[0];
                    depNode.position[1] = Math.sin(a2 * i) * 150 * layoutScale + diagramNode.position[1];
                } else {
                    double start = Math.atan2(diagramNode.position[1], diagramNode.position[0]);
                    depNode.position[0] = Math.cos(start + a2*(i-4)/2) * 120*layoutScale + diagramNode.position[0];
                    depNode.position[1] = Math.sin(start + a2*(i-4)/2) * 200*layoutScale + diagramNode.position[1];
                }
            }
            // Same direction as above: the used file links to the source.
            depNode.addLink(diagramNode);
            ai++;
        }

        // Only nodes created by this call go into these two groups.
        graphPanel.addGroup(new ColoredNodeGroup("used by "+sourceFile.getQualifiedName(), Color.blue, 0.5f ), new Object[] { dependents } );
        graphPanel.addGroup(new ColoredNodeGroup("using "+sourceFile.getQualifiedName(), Color.darkGray, .2f ), new Object[] { deps } );

        // Rescans every node so that any pair now in the graph gets its link, including pairs that
        // could only connect once this call added one side.
        for( DiagramNode diagramNode1 : nodes.values() )
        {
            for( SourceFile dep : (Set<SourceFile>) diagramNode1.item.dependencies.getUsedBy() )
            {
                if ( nodes.containsKey(dep.getQualifiedName()) )
                {
                    DiagramNode node = nodes.get(dep.getQualifiedName());
                    diagramNode1.addLink(node);
                }
            }

            for( SourceFile dep : (Set<SourceFile>) diagramNode1.item.dependencies.getUses() )
            {
                if ( nodes.containsKey(dep.getQualifiedName()) )
                {
                    nodes.get(dep.getQualifiedName()).addLink(diagramNode1);
                }
            }
        }

        graphPanel.layoutGraph();
        EventQueue.invokeLater(new RefreshAfterAddTask(this) );
    }

    void applyFilter(String filter)
    {
        // A node shows when its lower-cased qualified name contains any of the space-separated
        // lower-cased terms, and empty text shows every node. Example: "dao util" keeps
        // "app.UserDao" and "app.StringUtils".
        if ( !filter.isEmpty() )
        {
            Set all = new HashSet( Arrays.asList( filter.toLowerCase().split( "\\s+" ) ) );
            for( DiagramNode diagramNode : nodes.values() )
            {
                diagramNode.visible = false;
                String name = diagramNode.item.getQualifiedName().toLowerCase();
                for( Object o1 : all )
                {
                    String s = (String) o1;
                    if ( name.contains(s) )
                    {
                        diagramNode.visible = true;
                        break;
                    }
                }
            }
        }
        else
        {
            for( DiagramNode diagramNode : nodes.values() )
            {
                diagramNode.visible = true;
            }
        }

        graphPanel.repaint();
    }

    /**
     * Shortens the segment between two box centres so each end sits on its box border, and returns
     * x1, y1, x2, y2. WIDTH1 and WIDTH2 are each box's horizontal distance from centre to side,
     * and heightX is the vertical distance both share.
     */
    static double[] clipEdge( double[] first, double[] second, double heightX, double WIDTH1, double WIDTH2)
    {
        double[] first1 = new double[2];
        double[] second1;
        second1 = new double[2];
        double R =Math.hypot( second[0] - first[0],   second[1] - first[1]);

        if ( R <= 1 ){
            return new double[] { first[0], first[1], second[0], second[1] };
        }

        double dx = (second[0] - first[0])/R;
        double dy = (second[1] - first[1]) / R;

        // Boxes this close overlap, so the segment comes back unclipped.
        if(Math.abs(dx*R)<WIDTH1+WIDTH2 && Math.abs(dy*R)<heightX) {
            return new double[] { first[0], first[1], second[0], second[1] };
        }

        if(dx==0) {
            return new double[] { first[0], first[1] + heightX*dy, second[0], second[1] - heightX*dy };
        }else if(dy==0) {
            return new double[] { first[0]+WIDTH1*dx, first[1], second[0]-WIDTH2*dx, second[1] };
        }

        if ( dy == 0 ) {
            dy = 1E-6;
        }
        // For a slanted line, each end moves by the smaller of the distance to its vertical side
        // (width/|dx|) and to its horizontal side (heightX/|dy|). Example: (0,0) to (60,80) with
        // widths 20 and height 10 gives R 100, dx 0.6 and dy 0.8, so 33.3 against 12.5; the start
        // becomes (7.5,10) and the end (52.5,70).
        double h1 = Math.abs(WIDTH1 /dx);
        double h2 = Math.abs(heightX /dy);
        if(h1<h2) {
            first1[0] = first[0]+ h1*dx;
            first1[1] = first[1]+ h1*dy;
        }
        else {
            first1[0] = first[0]+ h2*dx;
            first1[1] = first[1] + h2*dy;
        }
        h2 = Math.abs(WIDTH2 /dx);
        h1 = Math.abs(heightX /dy);
        if(h1<h2) {
            second1[0] = second[0]-h1*dx;
            second1[1] = second[1]-h1*dy;
        }
        else {
            second1[0] = second[0]-h2*dx;
            second1[1] = second[1]-h2*dy;
        }

        return new double[] { first1[0], first1[1], second1[0], second1[1] };
    }

}
