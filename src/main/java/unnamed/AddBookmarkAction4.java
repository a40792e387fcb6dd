package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class AddBookmarkAction4 implements ActionListener
{

    final NodeMouseMenu owner;


    AddBookmarkAction4( NodeMouseMenu owner )
    {
        this.owner = owner;
    }


    public void actionPerformed( ActionEvent ae )
    {
        String name = JOptionPane.showInputDialog( this.owner.projectView,
                          "Adding a bookmark for the sourcefile\n\n   "
                          + this.owner.file.getQualifiedName() + "\n\nBookmark description (optional)" 
						  ,
                          "Add a bookmark", JOptionPane.QUESTION_MESSAGE );

           // Cancel returns null and adds nothing; confirming an empty field still adds a
           // bookmark, with an empty description.
           if ( name == null )
           {
                     return;
           }

           AppContext.getCurrentProject().addSourceEntry( new BookmarkEntry(
             this.owner.file.getQualifiedName(), 0, 0,
			 name ) );
    }
}
