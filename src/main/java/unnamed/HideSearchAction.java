/*
 * Hides the search panel and hands keyboard focus back to the text pane, so typing goes to the
 * document once the find bar closes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

class HideSearchAction implements ActionListener {
    final JTextPane pane;
    final SearchPanel panel;

    HideSearchAction(final SearchPanel panel, final JTextPane pane) {
        this.panel = panel;
        this.pane = pane;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
        this.panel.setVisible(false);
        this.pane.requestFocus();
    }
}
