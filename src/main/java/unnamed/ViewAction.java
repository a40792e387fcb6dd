/*
 * Commits pending editor edits, then starts a parse of every node selected in the menu through
 * SourceParseTasks.startCcParse.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAction implements ActionListener
{

		final NodeMouseMenu owner;


		ViewAction( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
            AppContext.getMainWindow().editor.commitEdits();

            SourceParseTasks.startCcParse( owner.selectedNodes, false );
        }
}
