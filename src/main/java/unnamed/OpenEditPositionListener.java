/*
 * Menu action for a position string that is either a path alone or path:number. The text before
 * the first colon names the source, and the number is passed to goTo, or -1 when there is no
 * colon. If the source is not found nothing happens; a non-null pick is shown with showPopup after
 * the move.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenEditPositionListener implements ActionListener {
    final String p;
    final String pick;

    OpenEditPositionListener(String p, String pick) {
        this.p = p;
        this.pick = pick;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        int ic = p.indexOf(':');
        String title = p;
        int offset = -1;
        if (ic >= 0) {
            title = p.substring(0, ic);
            // A part after the colon that is not a number makes parseInt throw
            // NumberFormatException.
            offset = Integer.parseInt(p.substring(ic + 1));
        }
        SourceNode sf = AppContext.getMainFrame().findSource(title, "");
        if (sf == null) return;
        AppContext.getMainFrame().openSource(sf, true);
        AppContext.getEditorPanel().goTo(offset, 0);
        if (pick != null)
            AppContext.getEditorPanel().showPopup(pick);
    }
}
