/*
 * Action listener that shows an information dialog over the main window, using the text returned
 * by the owner's aboutText() and a fixed title.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Displays "About" message.
 */

class ShowAboutListener
   implements ActionListener {
         final ZoomDialog owner;

         ShowAboutListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            // The about text is fetched from the owner on every action, so each time it shows
            // whatever aboutText() returns at that moment.
            JOptionPane.showMessageDialog(owner.mainWindow, owner.aboutText(), "About you", JOptionPane.INFORMATION_MESSAGE);
         }
      }
