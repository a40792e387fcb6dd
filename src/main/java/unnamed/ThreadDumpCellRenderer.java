/*
 * Cell renderer for a tree of StackFrameNodes built from a thread dump. It sets the node text as
 * shortened by DumpController and colours text that contains the controller's filter. It bolds
 * highlighted frames and headers, and picks an icon from the lock info, the thread state or
 * keywords in the text. In each keyword chain the first check that matches wins.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * A customized cell renderer for displaying a tree of Stack frames.
 * Adds custom icons.
 */
class ThreadDumpCellRenderer extends DefaultTreeCellRenderer {

  Font plainFont = null;
  Font boldFont = null;
  /**
   * Used for thread roots that match no state or keyword.
   */
  Icon defaultIcon = new TextIcon("?", true, 18, 18, true, Color.blue);
  /**
   * A translucent green circle with an arrow laid over it, shown for wait lines.
   */
  Icon waitIcon = Icons.overlayIcon(14, 14,
                          new CircleIcon(14, 14, true, false, new Color(0, 250, 0, 20)),
                          0, 0,
                          new ArrowIcon(7, 8, true, true),
                          9, 9

  );
  final DumpController controller;

  public ThreadDumpCellRenderer(DumpController controller) {
    super();
    this.controller = controller;
    // The plain font is the default of a fresh JLabel, and the bold font is that same face and
    // size in bold.
    JLabel basic =  new JLabel();
    this.plainFont = basic.getFont();
    this.boldFont = new Font(plainFont.getFontName(), Font.BOLD, plainFont.getSize());
  }


  /**
   * Renders the cell
   */
  public Component getTreeCellRendererComponent(JTree tree,
                                                Object value,
                                                boolean sel,
                                                boolean expanded,
                                                boolean leaf,
                                                int row,
                                                boolean hasFocus) {
    StackFrameNode stack = (StackFrameNode) value;
    String shorter = DumpController.shortenPackages("" + value);
    JLabel render = (JLabel) super.getTreeCellRendererComponent(tree, shorter, sel, expanded, leaf, row, hasFocus);
    boolean matchFilter = false;
    // The filter is compared with the lower-cased text, so a filter holding upper-case letters
    // never matches.
    if (!controller.filterText.isEmpty() && shorter.toLowerCase().contains(controller.filterText) ) {
      render.setForeground(Palette.matchColor);
      matchFilter = true;
    }


    // The renderer component is reused for every cell, so the icon and font are reset here before
    // any branch sets them.
    render.setIcon(null);
    if (stack.highlighted) {
      render.setFont(boldFont);
    } else {
      render.setFont(plainFont);
    }

    // Lock, wait and park lines are told apart by their prefix; other lock info is matched on its
    // thread state.
    if (stack.lockInfo != null) {
      // this is a lock or park or wait info line
      if (stack.lockInfo.startsWith("- lock")) {
        render.setIcon(Icons.resizeIconRight);
      }
      else if (stack.lockInfo.startsWith("- wait")) {
        render.setIcon(waitIcon);
      }
      else if (stack.lockInfo.startsWith("- park")) {
        render.setIcon(Icons.leftArrowBlue);
      }
      else if (stack.lockInfo.contains("State: RUNNABLE")) {
        render.setIcon(Icons.circleButtonIcon);
      }
      else if (stack.lockInfo.contains("State: WAITING")) {
        render.setIcon(waitIcon);
      }
      else if (stack.lockInfo.contains("State: TIMED_WAITING")) {
        render.setIcon(Icons.checkCircleIcon);
      }
      else if (stack.lockInfo.contains("State: BLOCKED")) {
        render.setIcon(Icons.clipIcon);
      }

      // Removes the state label, so "java.lang.Thread.State: RUNNABLE" shows as " RUNNABLE".
      if (render.getText().contains("java.lang.Thread.State:")) {
        render.setText(render.getText().replace("java.lang.Thread.State:", ""));
      }
      return render;
    }
    else {
      // stack frame or root line
      if (shorter.contains("MONITORS OVERVIEW")) {
        render.setIcon(null);
        render.setFont(boldFont);
        return render;
      }
      else if (shorter.contains("DEADLOCK")) {
        render.setIcon(Icons.clipIcon);
        render.setFont(boldFont);
        return render;
      }
      else if (shorter.contains("stack information") ) {
        render.setIcon(null);
        render.setFont(boldFont);
        return render;
      }
      else if (shorter.contains(" deadlock:") ) {
        render.setIcon(null);
        render.setFont(boldFont);
        return render;
      }

      // Level 1 means a direct child of the root, a thread or throwable line.
      if (stack.getLevel() == 1) {
        if (render.getText().contains("java.lang.Thread.State:")) {
          render.setText(render.getText().replace("java.lang.Thread.State:", ""));
        }

        // Thread root
        if (shorter.contains("State: NEW")) {
          render.setIcon(new CircleIcon(14, 14, true, false, Color.white));
        }
        else if (shorter.contains("State: RUNNABLE")) {
          render.setIcon(Icons.circleButtonIcon);
        }
        else if (shorter.contains("State: WAITING")) {
          render.setIcon(Icons.downChevronIcon);
        }
        else if (shorter.contains("State: TIMED_WAITING")) {
          render.setIcon(Icons.checkCircleIcon);
        }
        else if (shorter.contains("State: BLOCKED")) {
          render.setIcon(Icons.clipIcon);
        }
        else if (shorter.contains("State: TERMINATED")) {
          render.setIcon(new SquareIcon(12, 12, false));
        }
        else if (shorter.contains(" runnable")) {
          render.setIcon(Icons.circleButtonIcon);
        }
        else if (shorter.contains("waiting on")) {
          render.setIcon(waitIcon);
        }
        else if (shorter.contains("Error")) {
          render.setIcon(Icons.letterEIcon);
        }
        else if (shorter.startsWith("Caused by:")) {
          render.setIcon(Icons.rightArrowBlue);
        }
        else if (shorter.contains("Exception")) {
          render.setIcon(Icons.letterXIcon);
        }
        else if (shorter.contains("Throwable")) {
          render.setIcon(Icons.letterTIcon);
        }
        else {
          render.setIcon(defaultIcon);
        }
      }
      else {
        // deeper stack levels
        if (shorter.startsWith("- locked")) {
          render.setIcon(Icons.resizeIconRight);
        }
        else if (shorter.contains("waiting on")) {
          render.setIcon(Icons.downChevronIcon);
        }
        else if (shorter.contains(" runnable")) {
          render.setIcon(Icons.circleButtonIcon);
        }
        else {
          render.setIcon(null);
        }
      }
      return render;

    }

  }
}
