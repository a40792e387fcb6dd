package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddToProjectAction implements ActionListener
{

		final NodeMouseMenu owner;


		AddToProjectAction( NodeMouseMenu owner )
		{
			this.owner = owner;
		}


		public void actionPerformed( ActionEvent ae )
        {
                ProjectSettings project=AppContext.getCurrentProject();
                // Register the file as a main source, show it in the favourites, then save the updated project.
                project.addMainSource(owner.file.getQualifiedName());
                AppContext.getMainWindow().favoritesPanel.loadFavorites(project);

                AppContext.getMainWindow().saveProject();

        }
}
