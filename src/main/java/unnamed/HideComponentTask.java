/*
 * Runnable that hides one component when it runs; it is a deferred form of a single
 * setVisible(false) call.
 */
package unnamed;

import javax.swing.JComponent;

class HideComponentTask implements Runnable {
  final ParamDialog dialog;
  final JComponent compo;
  
  HideComponentTask(final ParamDialog dialog, final JComponent compo) {
    super();
    this.dialog = dialog;
    this.compo = compo;
  }
  
  @Override
  public void run() {
    this.compo.setVisible(false);
  }
}
