/*
 * Generates a registration call with an anonymous listener for an inherited add...Listener method,
 * stores it as insertCode and hides the dialog; any other selection does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListenerAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    ListenerAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
	public void actionPerformed(final ActionEvent ev) {
        if (DialogRef.selected == null) return;
        if (!DialogRef.selected.isInherited()) return;
        final String sig = TextUtil.substringBeforeFirst(DialogRef.selected.getSignature(), "(");
        if (!sig.startsWith("add")) return;
        if (!sig.endsWith("Listener")) return;
        final String lsn = sig.substring(3);
        final StringBuilder b = new StringBuilder();
        b.append(sig);
        b.append("( new ");
        b.append(lsn);
        b.append("(){\n   //todo\n   });");

        DialogRef.insertCode = b.toString();
        DialogRef.hideDialog();
    }

}
