/*
 * Calls refresh on the offer panel's file manager whenever its action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener8
implements ActionListener
{
    final OfferPanel panel;
    RefreshListener8(OfferPanel owner)
    {this.panel = owner;}
    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        panel.fileManager.refresh();
    }
}
