/*
 * Draws class-index tree nodes as labels with a lettered status icon: S for Java sources, C for
 * class files, and a background from the source colorizer when coloring is on. The renderer keeps
 * two icon instances, one for folders and one for other nodes, and restamps them on every call so
 * nothing from the previous row carries over. configureIcon applies the same letter and color
 * rules to an icon the caller owns.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

public class ClassTreeCellRenderer extends DefaultTreeCellRenderer {
    
    /**
     * Field initializers run before the constructor body, so both icons already exist here even
     * though they are declared further down.
     */
    public ClassTreeCellRenderer() {
       leafIcon.noCoverage = true;
       folderIcon.noCoverage =  true;
    }
    
    public void reset() {
    }

    @Override
    public Component getTreeCellRendererComponent(
            JTree tree,
            Object value,
            boolean sel,
            boolean expanded,
            boolean leaf,
            int row,
            boolean hasFocus) {
        if (value instanceof IndexedClass) {
            IndexedClass ic = (IndexedClass) value;
            // Passes !isFolder as the leaf flag, so folders are drawn as non-leaf no matter
            // the tree structure.
            JLabel c = (JLabel) super.getTreeCellRendererComponent(tree, value, sel,
                    expanded, !ic.isFolder(), row,
                    hasFocus);
            // Both icons are shared by every row, so their text is cleared before a letter is
            // chosen; folderIcon is only ever left blank.
            leafIcon.setText("");
            folderIcon.setText("");
            if (ic.isJavaSource()) {
                leafIcon.setText("S");
            } else if (ic.isClassFile()) {
                leafIcon.setText("C");
            }

            if (ic.isJavaFile()) {
                leafIcon.setState(CoverageState.Yes);
                folderIcon.setState(CoverageState.Yes);
            } else {
                leafIcon.setState(CoverageState.No);
                folderIcon.setState(CoverageState.No);
            }
            // bg stays null unless coloring is enabled, the colorizer is active and the rating
            // score is zero or more; a negative score gives no background.
            Color bg = null;
            if (AppContext.isColorEnabled() && SourceColorizer.instance().isActive()) {
                ColorRating rating = SourceColorizer.instance().evaluate(ic);
                if (rating.getScore() >= 0) {
                    bg = rating.getColor();
                }
            }
            leafIcon.setBackground(bg);
            folderIcon.setBackground(bg);

            // Folders use folderIcon and other nodes leafIcon; both are labelled with the path.
            if (ic.isFolder() == false) {
                c.setText(ic.getFileName());
                c.setIcon(leafIcon);
                return c;
            } else {
                c.setText(ic.getFileName());
                c.setIcon(folderIcon);
                return c;
            }
            
        }

        // Any other node type falls back to the default rendering with the tree's own leaf flag.
        return (JLabel) super.getTreeCellRendererComponent(tree, value, sel,
                expanded, leaf, row,
                hasFocus);
    }

    /**
     * The second argument is the Tree.font size plus two, e.g. 14 for a 12-point tree font.
     */
    private final StatusIcon leafIcon = new StatusIcon(false, UIManager.getFont("Tree.font").getSize() + 2);
    private final StatusIcon folderIcon = new StatusIcon(true, UIManager.getFont("Tree.font").getSize() + 2);
    
    /** Sets the letter and the background color of the icon for the given class node. */
     public static void configureIcon(StatusIcon ico, IndexedClass ic) {
         // A null class returns before anything is set, so the icon keeps its last letter and
         // background; unlike the renderer, no coverage state is set.
         if(ic==null) return;
         ico.noCoverage = true;        
         ico.setText("");
         if (ic.isJavaSource()) {
                ico.setText("S");
            } else if (ic.isClassFile()) {
                ico.setText("C");
            }
        Color bg = null;
        if (AppContext.isColorEnabled() && SourceColorizer.instance().isActive()) {
                ColorRating rating = SourceColorizer.instance().evaluate(ic);
                if (rating.getScore() >= 0) {
                    bg = rating.getColor();
                }
            }
            ico.setBackground(bg);
    }
}
