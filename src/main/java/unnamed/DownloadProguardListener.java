package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * Checks that the download is reachable, asks for a target folder, then downloads and unpacks on a
 * background thread.
 */
class DownloadProguardListener implements ActionListener {
    final ProguardDialog dialog;

    DownloadProguardListener(ProguardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        URL url;
        try {
            url = new URL("https://downloads.sourceforge.net/project/proguard/proguard/5.1/proguard5.1.zip?r=http%3A%2F%2Fsourceforge.net%2Fprojects%2Fproguard%2Ffiles%2Fproguard%2F5.1%2F&ts=1415715718&use_mirror=garr");
            // Used only as a reachability check before the folder prompt. Any failure aborts with
            // a message, and the returned values are ignored.
            NetUtils.getRemoteDateAndSize(url);
        } catch (Exception e1) {
            JOptionPane.showMessageDialog(null, "Cannot download ProGuard (are you online?):\n   " + e1.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        JFileChooser chooser = new JFileChooser(DirectoryDefaults.getDefaultDirectory());
        chooser.setDialogTitle("Choose the folder to install ProGuard in");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setApproveButtonText("Install Proguard in Selected Folder");
        if (chooser.showOpenDialog(dialog) != JFileChooser.APPROVE_OPTION)
            return;
        // The chosen folder is remembered as the start folder for the next chooser.
        File targetDir = chooser.getSelectedFile();
        // save last directory
        DirectoryDefaults.setDefaultDirectory(targetDir);
        // display progress bar to inform the user about download status
        final ProgressDialog2 progressDialog = new ProgressDialog2(dialog, "Download Proguard", true);
        progressDialog.setMaximum(100);
        // The zip is saved in the chosen folder and unpacked there. This runs off the event thread
        // so the progress dialog keeps updating.
        progressDialog.startTimer();

        // download zip and extract it
        File zipFile = new File(targetDir, "proguard5.1.zip");
        // download and unpack in a background thread
        (new ProguardDownloadThread(this, progressDialog, url, zipFile, targetDir)).start();
    }
}
