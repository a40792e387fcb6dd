/*
 * On each selection change in the viewer's env table, clears the snippet field and, when a row is
 * selected, fills it with Java source calling System.getenv on that row's first-column value.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import snow.sortabletable.SystemPropertiesViewer;

public class SystemViewerSelectionListener implements ListSelectionListener {
    final SystemPropertiesViewer viewer;

    public SystemViewerSelectionListener(SystemPropertiesViewer systemPropertiesViewer) {
        this.viewer = systemPropertiesViewer;
    }

    public void valueChanged(ListSelectionEvent listSelectionEvent) {
        // Cleared first so the field stays empty when the selection becomes empty and
        // getSelectedRow returns -1.
        SystemPropertiesViewer.getEnvSnippetField(viewer).setText("");
        int rowIndex = SystemPropertiesViewer.getEnvTable(viewer).getSelectedRow();
        if (rowIndex < 0) return;
        // The sorter converts the view row to a model index, since sorting reorders view rows
        // relative to the model.
        int modelIndex = SystemPropertiesViewer.getEnvSorter(viewer).getModelIndex(rowIndex);
        SystemPropertiesViewer.getEnvSnippetField(viewer)
                .setText("System.getenv(\"" + SystemPropertiesViewer.getEnvModel(viewer).getValueAt(modelIndex, 0) + "\")");
    }

}
