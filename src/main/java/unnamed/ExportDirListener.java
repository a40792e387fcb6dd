/*
 * When the export folder field fires, reloads the dialog's table model from the folder now chosen
 * in that field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExportDirListener implements ActionListener {

  final ExportDialog parent;

  ExportDirListener(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void actionPerformed(ActionEvent e) {
    parent.ftpFileModel.loadDirectory(parent.exportDirChooser.getFile());
  }

}
