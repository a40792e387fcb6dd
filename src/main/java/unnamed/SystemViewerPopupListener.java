/*
 * Mouse listener for a SystemPropertiesViewer's props table: when a press or release is the
 * platform popup trigger, it calls showPopup with the viewer's props table, sorter and model.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import snow.sortabletable.SystemPropertiesViewer;

public class SystemViewerPopupListener extends MouseAdapter {
    final SystemPropertiesViewer viewer;

    public SystemViewerPopupListener(SystemPropertiesViewer systemPropertiesViewer) {
        this.viewer = systemPropertiesViewer;
    }

    /**
     * Both press and release are checked because platforms differ in which of the two reports
     * isPopupTrigger as true.
     */
    public void mousePressed(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            SystemPropertiesViewer.showPopup(viewer, mouseEvent, SystemPropertiesViewer.getPropsTable(viewer),
                    SystemPropertiesViewer.getPropsSorter(viewer), SystemPropertiesViewer.getPropsModel(viewer));
        }
    }

    public void mouseReleased(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            SystemPropertiesViewer.showPopup(viewer, mouseEvent, SystemPropertiesViewer.getPropsTable(viewer),
                    SystemPropertiesViewer.getPropsSorter(viewer), SystemPropertiesViewer.getPropsModel(viewer));
        }
    }

}
