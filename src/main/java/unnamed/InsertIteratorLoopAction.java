/*
 * Inserts, after the line that holds the given offset, a marker comment and a while loop that
 * walks an Iterator, declaring one final variable for each element. Every line starts with the
 * current line's leading whitespace, and the variable name comes from NameUtil.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InsertIteratorLoopAction implements ActionListener {
    final StyleSheet editor;
    final int offset;
    final String iteratorName;
    final String elementType;
    final ContextMenuBuilder owner;

    InsertIteratorLoopAction(ContextMenuBuilder owner, StyleSheet editor, int offset, String iteratorName, String elementType) {
        this.owner = owner;
        this.editor = editor;
        this.offset = offset;
        this.iteratorName = iteratorName;
        this.elementType = elementType;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        //find end of line
        int nextLine = editor.indexOfText("\n", offset, false);
        // Indentation is taken from the leading whitespace of the paragraph text before offset.
        String lineStart =  DocumentUtils.getLeadingWhitespace(DocumentUtils.getParagraphPrefix(editor, offset));

        StringBuilder buffer = new StringBuilder("\r\n"+ lineStart +"//tide generated:");
        buffer.append("\r\n"+ lineStart +"while("+iteratorName+".hasNext()) {\n");
        // Example: iterator it and type Foo yield a body line declaring final Foo with a NameUtil
        // name set to it.next(), indented three spaces.
        buffer.append(lineStart + "   final " + elementType + " " + NameUtil.variableNameFor(elementType) + " = " + iteratorName + ".next();");
        buffer.append("\r\n"+ lineStart + "}");
        // The text is inserted at the newline that ends the current line.
        editor.insertText(buffer.toString(), nextLine);
    }
}
