/*
 * Commits pending editor edits, then starts a parse of every node selected in the menu through
 * SourceParseTasks.startNewCcParse.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewAction2 implements ActionListener
{

		final NodeMouseMenu owner;


		ViewAction2( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
            AppContext.getMainWindow().editor.commitEdits();

            SourceParseTasks.startNewCcParse( owner.selectedNodes, false );
        }
}
