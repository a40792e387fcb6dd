package unnamed;

/**
 * Sends each ProGuard stdout line either to the progress dialog status or to the console.
 */
final class ProguardOutputListener implements LineListener {
    final ProgressDialog2 progressDialog;

    ProguardOutputListener(ProgressDialog2 progressDialog) {
        this.progressDialog = progressDialog;
    }

    @Override
    public String getMatchLine() {
        // No match pattern is given, and onMatchedLine ignores any call.
        return null;
    }

    @Override
    public void onMatchedLine(String line) {

    }

    @Override
    public void onLine(String line) {
        String shrinked = line.trim();
        // Trimmed lines starting with these phase words replace the dialog status. All other lines
        // go to the console untrimmed, prefixed with "ProGuard> ".
        if (shrinked.startsWith("Reading") || shrinked.startsWith("Preparing") || shrinked.startsWith("Copying")) {
            // show progress lines in the progress dialog
            progressDialog.setStatus(shrinked);
        } else {
            AppContext.getMainWindow().getConsole().document.appendLine("ProGuard> " + line);
        }
    }
}
