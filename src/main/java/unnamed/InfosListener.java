/*
 * Shows the dialog's infoText buffer, turned into its current string, in a modal information
 * message box over the resources dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class InfosListener implements ActionListener {
    InfosListener(ResourcesDialog dialog) {this.dialog = dialog; }
    final ResourcesDialog dialog;
    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(dialog, dialog.infoText + "", "Resources informations", 
             JOptionPane.INFORMATION_MESSAGE);
    }
}
