package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalRunListener implements ActionListener
{
    public void actionPerformed( final ActionEvent e )
    {
        // Undoes the last edit when there is one; otherwise the event is ignored.
        if( panel.document.hasUndo() )
            panel.document.undo();
    }

    ConditionalRunListener( final EditorContext editorPanel )
    {
        this.panel = editorPanel;
    }

    final EditorContext panel;

}
