/*
 * Waits for the executor's queued work to finish, then collects the installs that passed their
 * check. It writes the JDK homes to JDK_paths and the JRE executables to Global_customJREs, and
 * then saves the settings.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

class SavePathsTask implements Runnable {
  final FileFilters panel;

  SavePathsTask(final FileFilters panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    // shutdown blocks new tasks but lets queued checks finish; waiting up to 360 seconds lets the
    // checkedOk flags be set before they are read, unless the wait times out.
    panel.executor.shutdown();
    try {
      panel.executor.awaitTermination(360, TimeUnit.SECONDS);
    } catch (final Exception e) {
    }
    final List jdkPaths = new ArrayList();
    final List customJres = new ArrayList();
    for (final JavaInstall install : (List<JavaInstall>) panel.model.getInstalls()) {
      // only installs whose check succeeded are saved
      if (!install.checkedOk) {
        continue;
      }
      if (install.jdk)
        jdkPaths.add(install.home);
      else
        customJres.add(install.javaExe);
    }
    // An empty list leaves the stored property as it was instead of clearing it.
    if (!jdkPaths.isEmpty()) {
      Settings.getGlobalProperties().setProperty("JDK_paths", FileUtils.joinPaths(jdkPaths));
    }
    if (!customJres.isEmpty()) {
      Settings.getGlobalProperties().setProperty("Global_customJREs", FileUtils.joinPaths(customJres));
    }
    Settings.getInstance().save();
  }
}
