package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalRunListener implements ActionListener
{
    public void actionPerformed( final ActionEvent e )
    {
        // Flags reload only while running is enabled on the document; otherwise the event is
        // ignored.
        if( panel.document.isRunEnabled() )
            panel.document.loadFlags();
    }

    ConditionalRunListener( final EditorContext editorPanel )
    {
        this.panel = editorPanel;
    }

    final EditorContext panel;

}
