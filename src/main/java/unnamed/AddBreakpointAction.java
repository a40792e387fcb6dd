/*
 * Prompts for an optional breakpoint description, then stores a breakpoint message for the current
 * source at the stored line with the current time, and refreshes the message views.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AddBreakpointAction implements ActionListener {
    final int line;
    final LinePanel panel;

    AddBreakpointAction(final LinePanel panel, int line){
        this.panel = panel;
        this.line = line;
    }

    public void actionPerformed(ActionEvent e) {

        String result = JOptionPane.showInputDialog(panel, "Breakpoint Description (optional)", "");
        // Cancelling the dialog returns null and adds nothing.
        if(result==null){return;}
        MessageStore.add(new BreakpointMessage(panel.editor.getCurrentSource().getQualifiedName(), line, result, System.currentTimeMillis()));
        MessageStore.getInstance().refreshViews();


    }
}
