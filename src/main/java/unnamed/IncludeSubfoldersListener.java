/*
 * Each time the include-subfolders box is toggled, passes its selected state to the table model's
 * setHiddenVisible.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class IncludeSubfoldersListener implements ActionListener {

  final ExportDialog parent;

  IncludeSubfoldersListener(ExportDialog jarBuilderDialog) {
    this.parent = jarBuilderDialog;
  }

  public void actionPerformed(ActionEvent e) {
    parent.ftpFileModel.setHiddenVisible(parent.includeSubfoldersBox.isSelected());
  }

}
