/*
 * Delegates a button click to the static FileFilters.installFromArchive, passing on the button,
 * the panel and the archive path field given at construction, so the listener itself holds no
 * install logic.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class ToolActionListener implements ActionListener {

    ToolActionListener(JButton installTool, FileFilters installJavaPanel, FilePathField toolArchiveFileField) {
        this.installTool = installTool;
        this.installJavaPanel = installJavaPanel;
        this.toolArchiveFileField = toolArchiveFileField;
    }

    final JButton installTool;
    final FileFilters installJavaPanel;
    final FilePathField toolArchiveFileField;

    @Override
    public final void actionPerformed(ActionEvent e) {
        FileFilters.installFromArchive(installTool, installJavaPanel, toolArchiveFileField);
    }
}
