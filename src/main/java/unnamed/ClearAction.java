/*
 * Commits pending editor edits, then starts trailing-space removal on every node selected in the
 * menu.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAction implements ActionListener
{

		final NodeMouseMenu owner;


		ClearAction( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
            AppContext.getMainWindow().editor.commitEdits();

            SourceTools.startTrailingSpaceRemoval( owner.selectedNodes );
        }
}
