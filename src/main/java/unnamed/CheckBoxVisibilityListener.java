/*
 * Ties an editor component of a ParamDialog to a check box: selecting the box writes a marker text
 * into the editor and hides it, while clearing the box shows and enables the editor again.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

class CheckBoxVisibilityListener implements ActionListener {
  final ParamDialog dialog;
  final JCheckBox cb;
  final JComponent compo;
  
  CheckBoxVisibilityListener(final ParamDialog dialog, final JCheckBox cb, final JComponent compo) {
    super();
    this.dialog = dialog;
    this.cb = cb;
    this.compo = compo;
  }
  
  @Override
  public void actionPerformed(final ActionEvent e) {
    if (this.cb.isSelected()) {
      this.dialog.setEditorText(this.compo, "<<##null##>>");
      this.compo.setVisible(false);
    }
    else {
      this.compo.setVisible(true);
      this.compo.setEnabled(true);
      // Only an editor that ParamDialog.isNullEditor flags has its text reset to empty; other text
      // is kept.
      if (ParamDialog.isNullEditor(this.compo)) {
        this.dialog.setEditorText(this.compo, "");
      }
    }
  }
}
