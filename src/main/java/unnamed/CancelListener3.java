/*
 * Sets a shared one-element flag array to true when its action fires, so the caller can read the
 * cancel result after the modal dialog returns.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelListener3 implements ActionListener
{
final boolean cancel[];
CancelListener3(boolean cancel[])
  {this.cancel=cancel;
  }
public void actionPerformed(ActionEvent ev)
  {cancel[0]=true;
  }
}
