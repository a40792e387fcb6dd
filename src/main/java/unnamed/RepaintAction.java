/*
 * Repaints the graph panel when the icons checkbox is toggled; node positions and links stay as
 * they are.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepaintAction implements ActionListener
{
    final DependencyGraphDialog dialog;

   RepaintAction( DependencyGraphDialog dialog )
   {
      this.dialog = dialog;
   }

        @Override
        public void actionPerformed( ActionEvent e )
        {
            dialog.graphPanel.repaint();
        }
    }
