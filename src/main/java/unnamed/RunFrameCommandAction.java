package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the compiler output tab of the owner's application context.
 */
class RunFrameCommandAction implements ActionListener 
{
   final ZoomDialog owner;
   RunFrameCommandAction(final ZoomDialog owner) { this.owner=owner; }
   public void actionPerformed(ActionEvent e) {
      owner.appContext.getOutputTabs().showCompilerOutput();
   }
}
