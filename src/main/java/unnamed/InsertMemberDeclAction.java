package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inserts a final field declaration for each argument of the signature on the caret's line, above it. */
class InsertMemberDeclAction implements ActionListener {
    final EditorContext panel;

    InsertMemberDeclAction(EditorContext panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (!this.panel.editorPane.isEditable()) return;
        final javax.swing.text.Element line = PrependFinalAction.caretLine(this.panel);
        final String text = PrependFinalAction.lineText(this.panel, line);
        final int open = text.indexOf('('), close = text.lastIndexOf(')');
        if (open < 0 || close < open) return;
        final String ws = DocumentUtils.getLeadingWhitespace(text);
        final StringBuilder decl = new StringBuilder();
        // One field for each argument "Type name" of the signature on the caret's line.
        int depth = 0, from = open + 1;
        for (int i = open + 1; i <= close; i++) {
            final char c = text.charAt(i);
            if (c == '<') depth++;
            else if (c == '>') depth--;
            else if ((c == ',' && depth == 0) || i == close) {
                final String arg = text.substring(from, i).replace("final ", "").trim();
                from = i + 1;
                if (arg.indexOf(' ') > 0) decl.append(ws).append("final ").append(arg).append(";\n");
            }
        }
        if (decl.length() > 0) this.panel.document.insertText(decl.toString() + "\n", line.getStartOffset());
    }
}
