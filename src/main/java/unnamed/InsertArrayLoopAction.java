/*
 * Inserts an enhanced for loop over an array after the line that holds the given offset, indented
 * like that line. The loop variable's type is the element type with one pair of brackets fewer
 * than the array has dimensions, and its name comes from NameUtil.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertArrayLoopAction implements ActionListener {
    final StyleSheet editor;
    final int offset;
    final int dimensions;
    final String elementType;
    final String collectionName;
    final ContextMenuBuilder owner;

    InsertArrayLoopAction(ContextMenuBuilder owner, StyleSheet editor, int offset, int dim, String elementType, String collectionName) {
        this.owner = owner;
        this.editor = editor;
        this.offset = offset;
        this.dimensions = dim;
        this.elementType = elementType;
        this.collectionName = collectionName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The insertion point is the next newline found from offset, so the loop goes in at the
        // end of the current line.
        int nextLine = editor.indexOfText("\n", offset, false);
        // The new lines reuse only the leading whitespace of the paragraph text before offset.
        String lineStart =  DocumentUtils.getLeadingWhitespace(DocumentUtils.getParagraphPrefix(editor, offset));

        StringBuilder buffer = new StringBuilder();
        StringBuilder dim = new StringBuilder();
        // the loop variable has one dimension less than the array
        for(int i = 1; i < dimensions; i++){
            dim.append("[]");
        }
        // Example: dimensions 2, element type int and array grid give a header of the form
        // for(final int[] v : grid) {, where NameUtil picks v.
        buffer.append("\r\n"+ lineStart +"for(final " +elementType+dim.toString()+" "+ NameUtil.variableNameFor(elementType) +" : "+ collectionName + ") {\r\n");
        // The body is one empty comment line, indented three spaces past the current line.
        buffer.append( lineStart + "   //\r\n");
        buffer.append( lineStart + "}");
        editor.insertText(buffer.toString(), nextLine);
    }
}
