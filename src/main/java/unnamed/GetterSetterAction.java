/*
 * Menu action that copies both a getter and a setter for the field to the clipboard through
 * ActionBuilder.generateAccessors, as static or instance members according to the flag.
 */
package unnamed;

import java.awt.event.ActionEvent;

final class GetterSetterAction extends TooltipAction {
  final CastExpr field;
  final boolean isStatic;

  GetterSetterAction(final String id, final String usageHint, final CastExpr field, final boolean isStatic) {
    super(id, usageHint);
    this.field = field;
    this.isStatic = isStatic;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    ActionBuilder.generateAccessors(field, isStatic, true, true);
  }
}
