/*
 * Shows the Java code the editor generates for its current path in a scrollable text area inside a
 * new frame titled Java Code.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class SourceCodeListener implements ActionListener{

    final ShapeWindow shapeEditor;

    SourceCodeListener(ShapeWindow owner){
        shapeEditor = owner;
    }
    @Override
    public void actionPerformed(ActionEvent e) {

        // The empty-string concatenation turns whatever toJavaCode returns into a String.
        JTextArea sourcePanel = new JTextArea(""+shapeEditor.toJavaCode(shapeEditor.path));
        JScrollPane scrollPane = new JScrollPane(sourcePanel);
        SwingUtils.createFrame("Java Code",  scrollPane, false);
    }
}
