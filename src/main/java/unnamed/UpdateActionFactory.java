package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.Date;

import javax.swing.JOptionPane;

/**
 * Creates the action that looks for a newer tide.jar on the home page and downloads it next to
 * the running jar.
 */
public final class UpdateActionFactory {

	static final String updateUrl = "http://tide.example/tide.jar";

	/**
	 * @param allowDownload offer to download a newer version
	 * @param automatic started without the user: report through status, ask only when newer
	 * @param status receives the status texts, may be null
	 */
	public static ActionListener createUpdateAction(Window owner, boolean allowDownload, boolean automatic, TextCallback status) {
		return new UpdateAction(owner, allowDownload, automatic, status);
	}

	/** the check runs on its own thread */
	static final class UpdateAction implements ActionListener, Runnable {
		final Window owner;
		final boolean allowDownload, automatic;
		final TextCallback status;

		UpdateAction(Window owner, boolean allowDownload, boolean automatic, TextCallback status) {
			this.owner = owner;
			this.allowDownload = allowDownload;
			this.automatic = automatic;
			this.status = status;
		}

		public void actionPerformed(ActionEvent e) {
			Thread t = new Thread(this, "tIDE update check");
			t.setDaemon(true);
			t.start();
		}

		void tell(String text, boolean dialog) {
			if (status != null) status.onText(text);
			if (dialog) JOptionPane.showMessageDialog(owner, text, "tIDE update", JOptionPane.INFORMATION_MESSAGE);
		}

		public void run() {
			File jar = JarLocator.getJarFile();
			if (jar == null) {
				tell("tIDE is not running from its jar, no update possible.", !automatic);
				return;
			}
			tell("Looking for a new version...", false);
			try {
				URL url = new URL(updateUrl);
				long[] ds = NetUtils.getRemoteDateAndSize(url);
				if (ds[0] <= jar.lastModified()) {
					tell("tIDE is up to date.", !automatic);
					return;
				}
				String newer = "A newer version is available (" + new Date(ds[0]) + ").";
				tell(newer, false);
				if (!allowDownload || JOptionPane.showConfirmDialog(owner, newer + "\nDownload it now?", "tIDE update",
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;
				File dest = new File(jar.getParentFile(), "tide_new.jar");
				ProgressDialog2 pd = new ProgressDialog2(owner, "Downloading tIDE", false);
				try {
					NetUtils.downloadFile(url, dest, "tide.jar", pd);
				} finally {
					pd.closeAndTerminate();
				}
				tell("Downloaded to " + dest + ".\nReplace " + jar + " with it after closing tIDE.", true);
			} catch (Exception e) {
				tell("Can't look for a new version: " + e.getMessage(), !automatic);
			}
		}
	}
}
