/*
 * Inert action that only shows its id, icon and tooltip; triggering it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.Icon;

final class PlaceholderAction extends TooltipAction {
  PlaceholderAction(final String id, final Icon icon, final String usageHint) {
    super(id, icon, usageHint);
  }

  @Override
  public void actionPerformed(final ActionEvent ae) {}
}
