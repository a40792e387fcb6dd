/*
 * Replaces the identifier before the caret with a chosen class name; with Shift held it also
 * writes a declaration, so typed "str" and class "String" become "String str = new String();".
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextPane;

////////////////////////////////////////////////////////////////////////////////////

final class ReplaceWithNewInstanceAction implements ActionListener
{

    public void actionPerformed( final ActionEvent actionEvent )
    {
        try
        {
            // range holds the start and end offsets of the typed identifier; a failed removal is
            // printed and the insertion still happens.
            console.remove( range[ 0 ], range[ 1 ] - range[ 0 ] );
        }
        catch( Exception e1 )
        {
            e1.printStackTrace();
        }

        String text = this.className;

        final boolean shiftDown = SwingUtils.isShiftPressed( actionEvent );
        if( shiftDown )
            text += " " + variableName + " = new " + this.className + "();";  
        
        // Text goes in at the caret offset read after the removal.
        console.insertText( text, editorPane.getCaretPosition() );

    }

    ReplaceWithNewInstanceAction( final ConsoleDocument document, final int[] valRange, final String typeName,
        final String word, final JTextPane textPane )

    {
        this.console = document;
        this.range = valRange;
        this.className = typeName;
        this.variableName = word;
        this.editorPane = textPane;
    }

    final ConsoleDocument console;

    final int[] range;
    final String className;
    final String variableName;

    final JTextPane editorPane;
}
