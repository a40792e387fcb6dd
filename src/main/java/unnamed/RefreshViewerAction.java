/*
 * Action listener that calls refresh on the SystemPropertiesViewer it was built with, once per
 * event; the event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import snow.sortabletable.SystemPropertiesViewer;

public class RefreshViewerAction implements ActionListener {
    final SystemPropertiesViewer viewer;

    public RefreshViewerAction(SystemPropertiesViewer systemPropertiesViewer) {
        this.viewer = systemPropertiesViewer;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        viewer.refresh();
    }

}
