/*
 * Puts the caret back at a saved offset and scrolls the saved rectangle into view, then resets the
 * change tracker from the document's current length.
 */
package unnamed;

import java.awt.Rectangle;

class RestoreCaretTask implements Runnable {
    final int position;
    final Rectangle rect;
    final EditorContext owner;

    RestoreCaretTask(EditorContext panel, int i, Rectangle rectangle) {
        owner = panel;
        position = i;
        rect = rectangle;
    }

    @Override
    public void run() {
        try{
            if(position <= owner.document.getLength()) {//document could have changed, failing silently
                owner.editorPane.setCaretPosition(position);
                // The rectangle is scrolled to after the caret move, so the saved view wins over
                // any scrolling the caret move causes.
                owner.editorPane.scrollRectToVisible(rect);
            }
        } catch(Exception e){
            System.out.println("Can't restore caret and pos: "+ e.getMessage());
        } finally {
            // This runs in finally, so the tracker is reset even when the offset is out of range
            // or the caret call throws.
            owner.changeTracker.resetFrom(owner.document.getLength());
        }
    }
}
