/*
 * Lets the user keep editing the search field while a popup menu takes the keys. Backspace drops
 * the last character, name characters and hyphens are appended, and each such edit refreshes the
 * results.
 */
package unnamed;

import java.awt.event.KeyEvent;

import javax.swing.event.MenuKeyEvent;
import javax.swing.event.MenuKeyListener;

class FilterMenuKeyListener implements MenuKeyListener
{
	final SourcesPanel owner;
	FilterMenuKeyListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void menuKeyReleased( final MenuKeyEvent event )
	{
	}

	public void menuKeyPressed( final MenuKeyEvent event )
	{
		if( event.getKeyCode() == KeyEvent.VK_ENTER )
			return;
		if( event.getKeyCode() == KeyEvent.VK_BACK_SPACE )
		{
			String s = owner.searchField.getText();
			// On an empty field, Backspace leaves it empty but still refreshes the results.
			if( s.length() > 0 )
				s = s.substring( 0, s.length() - 1 );
			owner.searchField.setText( s );
			owner.updateSearchResults();
		}
	}

	public void menuKeyTyped( final MenuKeyEvent event )
	{
		if( event.getKeyCode() == KeyEvent.VK_ENTER )
			return;
		if( NameUtil.isNameChar( event.getKeyChar() ) || event.getKeyChar() == '-' )
		{
			owner.searchField.setText( owner.searchField.getText() + event.getKeyChar() );
			owner.updateSearchResults();
		}
	}
}
