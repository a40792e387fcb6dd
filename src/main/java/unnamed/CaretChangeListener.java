/*
 * On each caret change, computes the range of document offsets visible in the editor's scroll pane
 * and hands that same pair to the change tracker, the workspace navigation history and the side
 * panel, which also receives the caret offset for its markers.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

///////////////////////////////////////////////////////////////////////////////

class CaretChangeListener implements ChangeListener
{
    public void stateChanged( final ChangeEvent e )
    {
        final int[] range = DocumentUtils.getVisibleRange( panel.editorPane,
                                                           panel.scrollPane );
        panel.changeTracker.setRange( range[ 0 ], range[ 1 ] );

        AppContext.getWorkspace().getNavigationHistory().recordPosition( range[ 0 ], range[ 1 ] );

        panel.sidePanel.updateMarkers( panel.document,
                                        range[ 0 ], range[ 1 ],
                                        panel.editorPane.getCaretPosition() );
    }

    ////////////////////////////////////////////////////////////////////////////
    CaretChangeListener( final EditorContext editorPanel )
    {
        this.panel = editorPanel;
    }

    /**
     * Shared editor state, set once in the constructor and read on every event.
     */
    final EditorContext panel;

}
