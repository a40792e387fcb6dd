package unnamed;

import java.awt.EventQueue;

class CheckJavaTask implements Runnable {
  final JavaInstall entry;
  final FileFilters panel;

  CheckJavaTask(final FileFilters panel, final JavaInstall entry) {
    this.panel = panel;
    this.entry = entry;
  }

  /**
   * Sets checkedOk to true only when a version was read with no "error" text; every other outcome
   * sets it to false.
   */
  @Override
  public void run() {
    try {
      if (!entry.javaExe.exists()) {
        entry.checkResult = "No java exe found.";
        entry.computeDetails();
        entry.checkedOk = false;
      }
      else {
        final String[] vers = JarLocator.getJavaVersion(entry.javaExe);
        entry.version = vers[0];
        entry.fullVersion = vers[vers.length - 1];   // a failed probe gives only the version text
        entry.computeDetails();
        // The check is case-insensitive, so "Error" also counts.
        if (entry.version.toLowerCase().contains("error")) {
          entry.checkedOk = false;
        }
        else {
          entry.checkResult = FileFilters.versionWarning(entry.version);
          entry.checkedOk = true;
        }
      }
    } catch (final Exception e) {
      System.out.println("ERROR: " + e.getMessage());
      entry.checkResult = "ERROR: " + e.getMessage();
      entry.checkedOk = false;
      entry.computeDetails();
    }
    // The table refresh is queued on the event thread on every path.
    EventQueue.invokeLater(new RefreshTableTask(this));
  }
}
