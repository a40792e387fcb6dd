/*
 * Routes mouse input in the editor: a popup-trigger press or release opens the context menu for
 * the panel's document, and every click goes to the panel's click handler.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

////////////////////////////////////////////////////////////////////////////
class EditorMouseAdapter extends MouseAdapter
{
    EditorMouseAdapter( final EditorContext editorPanel )
    {
        this.panel = editorPanel;
    }

    public void mousePressed( final MouseEvent e )
    {
        // Swing reports the popup trigger on press on some platforms and on release on others, so
        // both handlers check it.
        if( e.isPopupTrigger() )
        {
            panel.actionFactory.showPopupMenu( e, panel.document );
            return;
        }
    }

    public void mouseReleased( final MouseEvent e )
    {
        if( e.isPopupTrigger() )
        {
            panel.actionFactory.showPopupMenu( e, panel.document );
            return;
        }
    }

    public void mouseClicked( final MouseEvent e )
    {
        panel.onMouseClick( e );
    }

    final EditorContext panel;

}
