/*
 * Makes the menu's file the project's main Java name, then recomputes the node states and reloads
 * the tree so the view shows the change.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CleanAction implements ActionListener
{

		final NodeMouseMenu owner;


		CleanAction( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
                AppContext.getCurrentProject().setMainJavaName(owner.file.getQualifiedName());

                // refresh view
                owner.projectView.getTreeModel().updateNodeStates(false);
                owner.projectView.reloadTree();
        }
}
