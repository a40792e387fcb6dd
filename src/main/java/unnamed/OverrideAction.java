/*
 * Generates a final public override of an inherited method whose body delegates to the super
 * implementation, stores it as insertCode and hides the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

class OverrideAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    OverrideAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        if (DialogRef.selected == null) return;
        if (!DialogRef.selected.isInherited()) return;
        if (!(DialogRef.selected.getSource() instanceof Method)) return;
        final Method meth = (Method) DialogRef.selected.getSource();
        final StringBuilder b = new StringBuilder();
        b.append("@Override public final ");
        String rt = DialogRef.selected.getReturnType();
        // An empty return type is treated as void; any other type makes the body return the result
        // of the super call.
        final boolean isVoid = rt.length()==0;
        if (isVoid)  rt = "void";
        b.append(rt);
        b.append(" ");
        b.append(DialogRef.selected.getSignature());
        b.append(" {\n      ");
        if (!isVoid) b.append("return ");
        // For example, return type "String" and signature "toString()" give "@Override public
        // final String toString() {", then "return " followed by the super call text.
        b.append(DialogRef.selected.toSuperCall());
        b.append("\n   }");
        DialogRef.insertCode = b.toString();
        DialogRef.hideDialog();
    }

}
