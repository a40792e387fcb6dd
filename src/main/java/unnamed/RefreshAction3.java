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
        // Only ignored files are saved before compiling. Other files are compiled as they are.
        if ( owner.file.isIgnored() )
        {
            owner.projectView.saveFile( owner.file, false );
        }

        AppContext.getMainWindow().compile( owner.file, false, null, null, false );
    }
}
