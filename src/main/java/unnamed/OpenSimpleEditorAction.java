/*
 * Opens a "Simple Editor" text dialog owned by the main frame's window, then enables dropping
 * files onto it.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSimpleEditorAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        (new TextEditorDialog(SwingUtils.getParentWindow((Component) AppContext.getMainFrame()), "Simple Editor", true, false)).enableFileDrop();
    }
}
