/*
 * Compiles the menu's file on its own, first saving the editor's changed files when that file is
 * marked ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction3 implements ActionListener
{

    final NodeMouseMenu owner;


    RefreshAction3( NodeMouseMenu owner )
    {
        this.owner = owner;
    }


    public void actionPerformed( ActionEvent ae )
    {
        if ( owner.file.isIgnored() )
        {
            AppContext.getMainWindow().editor.saveChangedFiles( false );
        }

        // singletonList cannot be modified, so the file is copied into an ArrayList before
        // compiling.
        AppContext.getMainWindow().compile( new java.util.ArrayList( java.util.Collections.singletonList( owner.file ) ), owner.file, true, false );
    }
}
