/*
 * Routes mouse events on the editor: popup gestures open its popup menu, and other clicks clear
 * the highlights and go on to its press or release handler.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class EditorMouseAdapter2 extends MouseAdapter {
    final TextEditorDialog editor;

    EditorMouseAdapter2(TextEditorDialog editor) {
        this.editor = editor;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        // The popup gesture is checked on both press and release because platforms report it on
        // either one.
        boolean popupTrigger = e.isPopupTrigger();
        if (popupTrigger) {
            editor.showPopup(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        boolean popupTrigger = e.isPopupTrigger();
        if (popupTrigger) {
            editor.showPopup(e);
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!e.isPopupTrigger()) {
            editor.clearHighlights();
            // Exactly two clicks go to onMouseReleased; one, three or more clicks go to
            // onMousePressed.
            if (e.getClickCount() == 2) {
                editor.onMouseReleased(e);
            } else {
                editor.onMousePressed(e);
            }
        }
    }
}
