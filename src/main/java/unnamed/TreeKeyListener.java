/*
 * Forwards typing in the tree to the search field. Backspace trims the last character, and name
 * characters and hyphens are appended. Every other typed key also shows the search bar and
 * refreshes the results.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TreeKeyListener extends KeyAdapter
{
	final SourcesPanel owner;
	TreeKeyListener(final SourcesPanel owner)
	{
		this.owner = owner;
	}
	public void keyPressed( final KeyEvent event )
	{
		if( event.getKeyCode() == KeyEvent.VK_BACK_SPACE )
		{
System.out.println( "BACKSPACE in tree!" );
			final String s = owner.searchField.getText();
			if( s.length() > 0 )
				owner.searchField.setText( s.substring( 0, s.length() - 1 ) );
		}
	}
	public void keyTyped( final KeyEvent event )
	{
System.out.println( "pass key from tree " + event.getKeyCode() );
		// Backspace also arrives as a typed character; keyPressed already handles it, so it is
		// skipped here.
		if( event.getKeyChar() == '\b' )
			return;
		if( NameUtil.isNameChar( event.getKeyChar() ) || event.getKeyChar() == '-' )
			owner.searchField.setText( owner.searchField.getText() + event.getKeyChar() );
		if( !owner.searchBar.isVisible() )
			owner.searchBar.setVisible( true );
		owner.updateSearchResults();
	}
}
