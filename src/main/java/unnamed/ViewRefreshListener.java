/*
 * Action listener that makes its dialog rebuild its whole dump by calling readFile on every event,
 * whatever the source.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewRefreshListener implements ActionListener
{
    final HexViewerDialog owner;

    ViewRefreshListener( HexViewerDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        owner.readFile();
    }
}
