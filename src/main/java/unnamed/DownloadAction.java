/*
 * Handles the dialog's download button: it checks that the archive URL answers, asks for an
 * install folder, then hands the download and unpacking to a DownloadWorker thread with a progress
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class DownloadAction implements ActionListener
{
	public DownloadAction(CheckStyleDialog checkStyleDialog)
	{
		super();
		this.dialog=checkStyleDialog;
	}
	final CheckStyleDialog dialog;

	@Override
	public void actionPerformed(ActionEvent e)
	{
		URL url;
		try{url=new URL("https://downloads.sourceforge.net/project/checkstyle/checkstyle/5.6/checkstyle-5.6-bin.zip?r=http%3A%2F%2Fsourceforge.net%2Fprojects%2Fcheckstyle%2Ffiles%2Fcheckstyle%2F5.6%2F&ts=1366617437&use_mirror=freefr");
		// Called only as a connectivity check; the result is unused, and any failure stops here
		// before the folder chooser opens.
		NetUtils. getRemoteDateAndSize(url);
		}catch(Exception ex) {JOptionPane.showMessageDialog(null, "Cannot download Checkstyle (are you online?):\n   "+ex.getMessage(), "Error",JOptionPane.ERROR_MESSAGE);return;}
		JFileChooser jfc=new JFileChooser(DirectoryDefaults.getDefaultDirectory());
		jfc.setDialogTitle("Choose the folder to install Checkstyle in");
		jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		jfc.setApproveButtonText("Install Checkstyle in Selected Folder");
		// Cancelling the chooser aborts with nothing downloaded.
		if(jfc. showOpenDialog(dialog)!=JFileChooser.APPROVE_OPTION) return;
		File installDir= jfc.getSelectedFile();
		// Remembers the folder as the start of the next chooser.
		DirectoryDefaults.setDefaultDirectory(installDir);

		final ProgressDialog2 pd=new ProgressDialog2(dialog,"Download Checkstyle", true);
		pd.setMaximum(100);
		pd.startTimer();
		// The archive is saved inside the chosen folder, and the worker unpacks it there.
		final File zipFile=new File(installDir,"checkstyle-5.6.zip");
		new DownloadWorker(this, pd, url, zipFile, installDir).start();
	}
}
