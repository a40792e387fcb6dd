/*
 * Inserts, after the line that holds the given offset, a marker comment and an empty for loop over
 * a map's entrySet, indented like that line.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertMapEntryLoopAction implements ActionListener {
    final StyleSheet editor;
    final int offset;
    final String elementType;
    final String collectionName;
    final ContextMenuBuilder owner;

    InsertMapEntryLoopAction(ContextMenuBuilder owner, StyleSheet editor, int offset, String elementType, String collectionName) {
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

        StringBuilder buffer = new StringBuilder("\r\n" + lineStart + "//tide generated:");
        // The element type goes inside Map.Entry<...> as given, so it must already name both key
        // and value types, for example String, Integer; the loop variable is always named ei.
        buffer.append("\r\n"+ lineStart +"for(final Map.Entry<"+ elementType +"> ei : " + collectionName + ".entrySet()) {\r\n"+ lineStart +"}");
        editor.insertText(buffer.toString(), nextLine);
    }
}
