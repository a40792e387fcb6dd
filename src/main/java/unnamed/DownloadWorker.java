/*
 * Downloads the archive to the given file, unpacks it into the install folder, then points the
 * owner dialog's jar field at the unpacked jar and fills in default options if that field is
 * empty. The progress dialog is closed in finally, whether the steps succeed or fail.
 */
package unnamed;

import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;

class DownloadWorker extends Thread
{
	final ProgressDialog2 pd;
	final URL url;
	final File zipFile;
	final File installDir;

	public DownloadWorker(DownloadAction downloadAction, ProgressDialog2 pd, URL url, File zipFile, File installDir)
	{
		super();
		this.owner=downloadAction;
		this.pd = pd;
		this.url = url;
		this.zipFile = zipFile;
		this.installDir = installDir;
	}

	private final DownloadAction owner;

	@Override
	public void run()
	{
		try
		{
			pd.setMessage("Downloading Checkstyle from sourceforge");
			pd.setStatus("checkstyle-5.6.zip (6MB)");
			NetUtils.downloadFile(url, zipFile, "checkstyle-5.6.zip", pd);
			pd.setMessage("Unpacking Checkstyle locally");
			FileUtils.unpackZip(zipFile, installDir,   pd, null);
			// The jar's place inside the archive follows the same layout as the dialog's default
			// jar path.
			File jarFile= new File(installDir,"checkstyle-5.6/checkstyle-5.6-all.jar");
			owner.dialog.jarPathField.setFileText(jarFile);
			// Options the user already typed are kept.
			if(owner.dialog.optionsField.getText().trim().isEmpty())
				owner.dialog.optionsField.setText("-c sun_checks.xml");
		}
		catch(Exception ex)
		{
			JOptionPane.showMessageDialog(null, "Cannot download Checkstyle:\n   "+ex.getMessage(), "Error",JOptionPane.ERROR_MESSAGE);
			ex.printStackTrace();
		}
		finally{pd.closeAndTerminate();}
	}
}
