/*
 * Runnable whose run opens a new UIKeysViewer, constructed with true.
 */
package unnamed;

import snow.sortabletable.UIKeysViewer;

public final class UIKeysViewerLauncher implements Runnable {
  public void run() {
    new UIKeysViewer(true);
  }
}
