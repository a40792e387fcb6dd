/*
 * Inserts one case line for each constant of an enum type right after the next opening brace from
 * the given offset. A comment line holding the type's name comes first, and the cases are indented
 * three spaces past the brace line's leading whitespace.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertEnumCasesAction implements ActionListener {
    final StyleSheet editor;
    final int offset;
    final Class type;
    final ContextMenuBuilder owner;

    InsertEnumCasesAction(ContextMenuBuilder owner, StyleSheet editor, int offset, Class type) {
        this.owner = owner;
        this.editor = editor;
        this.offset = offset;
        this.type = type;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //find the opening brace
        int nextLine = editor.indexOfText("{", offset, false);
        // Without a brace the text goes at the end of the document: nextLine becomes the length
        // minus one, so the insert at nextLine + 1 lands at the length.
        if (nextLine == -1){
            nextLine = editor.getLength() - 1;
        }
        String lineStart =  DocumentUtils.getLeadingWhitespace(DocumentUtils.getParagraphPrefix(editor, nextLine));
        String indent = lineStart + "   ";

        StringBuilder buffer = new StringBuilder("\r\n//" + type.getName());
        for(Object con : type.getEnumConstants()){
            // Each constant is written through its toString, followed by an empty break.
            buffer.append("\r\n"+indent+"case "+con+": break;");
        }
        editor.insertText(buffer.toString() , nextLine + 1);
    }
}
