/*
 * For a selected class, inserts a declaration that creates an instance with the no-argument
 * constructor and hides the dialog; any other kind does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NewInstanceAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    NewInstanceAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        if (DialogRef.selected == null) return;
        if (DialogRef.selected.getKind() == SymbolKind.Class) {
            // For a signature that simplifies to "ArrayList", this gives "<item name> <var> = new
            // ArrayList();", where var comes from NameUtil.variableNameFor.
            final String cls = NameUtil.simpleName(DialogRef.selected.getSignature());
            final String var = NameUtil.variableNameFor(cls);
            DialogRef.insertCode = DialogRef.selected.getName() + " " + var
                     + " = new " + cls + "();";
            DialogRef.hideDialog();
            return;
        }

    }

}
