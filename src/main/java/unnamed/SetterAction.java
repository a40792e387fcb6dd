/*
 * Menu action that copies a setter for the given field to the clipboard. It calls
 * ActionBuilder.generateAccessors with the field and its static flag, requesting only the setter.
 */
package unnamed;

import java.awt.event.ActionEvent;

final class SetterAction extends TooltipAction {
  final CastExpr field;
  final boolean isStatic;

  SetterAction(final String id, final String usageHint, final CastExpr field, final boolean isStatic) {
    super(id, usageHint);
    this.field = field;
    this.isStatic = isStatic;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    ActionBuilder.generateAccessors(field, isStatic, false, true);
  }
}
