/*
 * Commits pending editor edits, then starts a duplicate-source search over every node selected in
 * the menu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAction3 implements ActionListener
{

		final NodeMouseMenu owner;


		ResetAction3( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
            AppContext.getMainWindow().editor.commitEdits();

            SourceTools.findDuplicateSources( owner.selectedNodes );
        }
}
