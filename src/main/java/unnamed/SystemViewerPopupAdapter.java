/*
 * Mouse listener for a SystemPropertiesViewer's env table: when a press or release is the platform
 * popup trigger, it calls showPopup with the viewer's env table, sorter and model.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import snow.sortabletable.SystemPropertiesViewer;

public class SystemViewerPopupAdapter extends MouseAdapter {
    final SystemPropertiesViewer viewer;

    public SystemViewerPopupAdapter(SystemPropertiesViewer systemPropertiesViewer) {
        this.viewer = systemPropertiesViewer;
    }

    /**
     * Both press and release are checked because platforms differ in which of the two reports
     * isPopupTrigger as true.
     */
    public void mousePressed(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            SystemPropertiesViewer.showPopup(viewer, mouseEvent, SystemPropertiesViewer.getEnvTable(viewer),
                    SystemPropertiesViewer.getEnvSorter(viewer), SystemPropertiesViewer.getEnvModel(viewer));
        }
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            SystemPropertiesViewer.showPopup(viewer, mouseEvent, SystemPropertiesViewer.getEnvTable(viewer),
                    SystemPropertiesViewer.getEnvSorter(viewer), SystemPropertiesViewer.getEnvModel(viewer));
        }
    }

}
