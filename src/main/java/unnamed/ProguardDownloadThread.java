package unnamed;

import java.io.File;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Downloads the ProGuard zip, unpacks it into the target folder and points the dialog's jar field
 * at the unpacked jar.
 */
class ProguardDownloadThread extends Thread {
    final ProgressDialog2 progressDialog;
    final URL url;
    final File zipFile;
    final File targetDir;
    final DownloadProguardListener installer;

    ProguardDownloadThread(DownloadProguardListener installer, ProgressDialog2 progressDialog, URL url, File zipFile, File targetDir) {
        this.installer = installer;
        this.progressDialog = progressDialog;
        this.url = url;
        this.zipFile = zipFile;
        this.targetDir = targetDir;
    }

    @Override
    public void run() {
        try {
            progressDialog.setMessage("Downloading ProGuard from sourceforge");
            progressDialog.setStatus("proguard 5.1.zip (3MB)");

            NetUtils.downloadFile(url, zipFile, "proguard5.1.zip", progressDialog);
            progressDialog.setMessage("Unpacking ProGuard locally");
            FileUtils.unpackZip(zipFile, targetDir, progressDialog, null);

            // Expects the zip to unpack to proguard5.1/lib/proguard.jar under the target folder.
            File proguardJar = new File(targetDir, "proguard5.1/lib/proguard.jar");
            // The jar path is stored in settings only if the ProGuard dialog is later confirmed
            // with Ok.
            installer.dialog.jarField.setFileText(proguardJar);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Cannot download ProGuard:\n   " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            e.printStackTrace(); // errors shown to user first
            return;
        } finally {
            // Runs on both success and failure. On failure it runs after the modal error message
            // has been dismissed.
            progressDialog.closeAndTerminate();
        }
    }
}
