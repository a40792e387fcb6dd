/*
 * Opens the resource browser dialog over the main frame for the project source directory, starting
 * from the stored path, and passes the current source's file when that source is a SourceFile, or
 * null otherwise.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

////////////////////////////////////////////////////////////////////////////////////

final class ExploreResourcesAction implements ActionListener
{

    public void actionPerformed( final ActionEvent e )
    {
        final SourceNode node = AppContext.getInstance().editorPanel.getCurrentSource();
        final File file = node instanceof SourceFile ? ( (SourceFile) node ).getFile() : null;
        new ResourcesDialog( AppContext.getMainFrame(), AppContext.getProjectSettings().getSourceDir(),
                             new File( path ), file );
    }

    ExploreResourcesAction( final String path )
    {
        this.path = path;
    }

    final String path;

}
