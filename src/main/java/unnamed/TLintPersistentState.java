/*
 * Holds a label, a color and lists of included and excluded items, and turns them into a list and
 * back.
 */
package unnamed;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * This class stores the fixed state of the object.
 * 
 */
public final class TLintPersistentState {

	public final ArrayList includedItems = new ArrayList();
	public final ArrayList excludedItems = new ArrayList();

	public String label = "";
	public Color color = NamedColors.randomColor();

	/**
	 * Layout: version 1, label, copies of both item lists, then the packed RGB int.
	 */
	public List serialize() {
		List l = new ArrayList();
		l.add( 1 );
		l.add( label );
		l.add( includedItems.clone() );
		l.add( excludedItems.clone() );
		l.add( color.getRGB() );
		return l;
	}

	/**
	 * Reads indices 1 to 4 without checking the version, and adds the items to the existing lists
	 * rather than replacing them.
	 */
	public void deserialize( List l ) {
		label = (String) l.get( 1 );

		includedItems.addAll( (List) l.get( 2 ) );
		excludedItems.addAll( (List) l.get( 3 ) );

		color = new Color( (Integer) l.get( 4 ) );
	}
}
