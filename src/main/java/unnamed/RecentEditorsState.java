/*
 * Saves and restores the editor's recently opened files and its navigation history with the
 * project settings. save stores the qualified names of the files CollectionUtils.lastN picks with
 * a limit of 25 under "editor_last_ed", then calls saveAll and saves the history; restore reads
 * that key, resolves each name in the project tree back into the opened list and loads the
 * history. clear empties both.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// persists list of recent editor files and navigation position history
class RecentEditorsState implements PersistenceHook
{
    public void restore( final ProjectSettings settings, final boolean isNewProject )
    {
        // A new project has nothing stored, so neither files nor history are restored.
        if( isNewProject )
            return;

        final JdkSettings userSettings = settings.getSettings();
        final List<String> paths = (List<String>) userSettings.get( "editor_last_ed" );
        if( paths != null )
            for( String path : paths )
            {
                // Names that no longer resolve in the project tree are skipped.
                final SourceNode source = AppContext.getProject().projectTree.resolveClass( path, null );
                if( source != null )
                    panel.openedFiles.add( (SourceFile) source );
            }

        panel.navigationHistory.loadHistory();
    }

    public void save( final ProjectSettings settings )
    {
        final List<String> paths = new ArrayList<String>();
        final List<SourceFile> files =
            CollectionUtils.lastN( panel.openedFiles, 25, true );
        for( SourceFile file : files )
            paths.add( file.getQualifiedName() );

        final JdkSettings userSettings = settings.getSettings();
        userSettings.put( "editor_last_ed", paths );

        panel.saveAll();
        panel.navigationHistory.saveHistory();
    }

    public void clear( final ProjectSettings settings )
    {
        panel.navigationHistory.clearHistory();
        // restore fills the list again from the reopened project's nodes
        panel.openedFiles.clear();
    }

    RecentEditorsState( final EditorContext editorPanel )
    {
        this.panel = editorPanel;
    }

    final EditorContext panel;

}

///////////////////////////////////////////////////////////////////////////////////
