/*
 * Starts a FindBugs download. It first probes the remote archive, then lets the user pick a
 * folder, and hands the URL, the target zip file and the folder to a `FindBugsDownloader` along
 * with a progress dialog. A failed probe or a cancelled chooser ends the action before anything is
 * written.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class FindBugsDownloadAction implements ActionListener
{
    final FindBugsOptionsDialog owner;

    FindBugsDownloadAction( FindBugsOptionsDialog owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        URL url;
        try
        {
            url = new URL( "https://downloads.sourceforge.net/project/findbugs/findbugs/2.0.3/findbugs-noUpdateChecks-2.0.3.zip?r=http%3A%2F%2Fsourceforge.net%2Fprojects%2Ffindbugs%2Ffiles%2Ffindbugs%2F2.0.3%2F&ts=1366617295&use_mirror=ignum" );
            // Asking for the remote date and size checks that the server answers before the user
            // is asked for a folder. Errors from the URL constructor land in the same catch.
            NetUtils.getRemoteDateAndSize( url );
        }
        catch( Exception err )
        {
            JOptionPane.showMessageDialog( null, "Cannot download FindBugs (are you online?):\n   " + err.getMessage(), "Error", JOptionPane.ERROR_MESSAGE );
            return;
        }
        JFileChooser chooser = new JFileChooser( DirectoryDefaults.getDefaultDirectory() );
        chooser.setDialogTitle( "Choose the folder to install FindBugs in" );
        chooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        chooser.setApproveButtonText( "Install FindBugs in Selected Folder" );
        if( chooser.showOpenDialog( owner ) != JFileChooser.APPROVE_OPTION )
            return;
        File dir = chooser.getSelectedFile();
        // Stored so that a later chooser built from `getDefaultDirectory` opens in this folder.
        DirectoryDefaults.setDefaultDirectory( dir );

        ProgressDialog2 progress = new ProgressDialog2( owner, "Download FindBugs", true );
        // The progress scale runs from 0 to 100.
        progress.setMaximum( 100 );
        progress.startTimer();
        File file = new File( dir, "findbugs-2.0.3.zip" );

        new FindBugsDownloader( this, progress, url, file, dir ).start();
    }
}
