/*
 * Inserts, after the line that holds the given offset, a marker comment and an empty enhanced for
 * loop over a collection, indented like that line. The loop variable is final, has the given
 * element type, and is named by NameUtil.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertForEachLoopAction implements ActionListener {
    final StyleSheet editor;
    final int offset;
    final String elementType;
    final String collectionName;
    final ContextMenuBuilder owner;

    InsertForEachLoopAction(ContextMenuBuilder owner, StyleSheet editor, int offset, String elementType, String collectionName) {
        this.owner = owner;
        this.editor = editor;
        this.offset = offset;
        this.elementType = elementType;
        this.collectionName = collectionName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //find end of line
        int nextLine = editor.indexOfText("\n", offset, false);
        // Indentation is the leading whitespace of the paragraph text before offset.
        String lineStart =  DocumentUtils.getLeadingWhitespace(DocumentUtils.getParagraphPrefix(editor, offset));

        StringBuilder buffer = new StringBuilder("\r\n"+ lineStart +"//tide generated:");
        // Example: element type String and collection names give for(final String v : names) {
        // with its closing brace on the next line, where NameUtil picks v.
        buffer.append("\r\n"+ lineStart +"for(final "+elementType+" "+ NameUtil.variableNameFor(elementType) +" : "+ collectionName + ") {\r\n"+ lineStart +"}");
        editor.insertText(buffer.toString(), nextLine);
    }
}
