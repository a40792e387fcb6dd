/*
 * Action listener for the buttons inside a popup menu. Each click appends the button's text to a
 * "typed" client property on the popup, forwards the event to an optional delegate and then hides
 * the popup unless the given check box item is selected. The button text and tooltip are also
 * printed to standard output.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

final class PopupButtonListener implements ActionListener
{
    final JPopupMenu popup;
    final ActionListener delegate;
    final JCheckBoxMenuItem closeOnSelect;


    PopupButtonListener( JPopupMenu popup, ActionListener delegate, JCheckBoxMenuItem closeOnSelect )
    {
        this.popup = popup;
        this.delegate = delegate;
        this.closeOnSelect = closeOnSelect;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        // The cast requires every event source to be a JButton; any other source throws
        // ClassCastException.
        JButton button = (JButton) e.getSource();
        System.out.println( "" + button.getText() + " " + button.getToolTipText() );

        // Text builds up across clicks on the same popup: clicking "a" and then "b" leaves "ab" in
        // the property, and the first click starts from empty.
        String typed = "";
        if(popup.getClientProperty( "typed" ) != null)
        {
            typed += popup.getClientProperty( "typed" );
        }

        typed += button.getText();
        popup.putClientProperty( "typed", typed );

        // The delegate runs after the property is updated, so it can read the text including this
        // click.
        if(delegate != null)
            delegate.actionPerformed( e );

        // the popup stays open only while the item is checked
        if(!closeOnSelect.isSelected())
            popup.setVisible( false );
    }
}
