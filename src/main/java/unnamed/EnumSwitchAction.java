/*
 * Copies a switch statement skeleton to the clipboard, with one case per entry of the selected
 * enum node, a default branch, and xxx as the selector to replace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.List;

final class EnumSwitchAction extends TooltipAction {
  final EntriesDeclaration enumNode;

  EnumSwitchAction(final String id, final String usageHint, final EntriesDeclaration enumNode) {
    super(id, usageHint);
    this.enumNode = enumNode;
  }

  @Override
  public void actionPerformed(final ActionEvent ae) {
    final StringBuilder clipCode = new StringBuilder("   switch (xxx) {\n");

    // The header ends with a line break and each case begins with one, so with entries A and B the
    // text is the switch line, an empty line, the two case lines, the default line and the closing
    // brace.
    for (final ImportFilter q : (List<ImportFilter>) enumNode.getEntries()) {
      clipCode.append("\n      case " + q.getName() + ": break;");
    }

    clipCode.append("\n      default: break; // only needed if you don't catch all items or not break everywhere");
    clipCode.append("\n   }");

    Clipboard2.copy(clipCode.toString());
  }
}
