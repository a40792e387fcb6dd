/*
 * Forwards every action it receives to the owning Editor's refresh method and ignores the event
 * itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener {
        final Editor owner;

        RefreshListener(Editor owner) {
            this.owner = owner;
        }

        public void actionPerformed(ActionEvent e) {
            owner.refresh();
        }



    }
