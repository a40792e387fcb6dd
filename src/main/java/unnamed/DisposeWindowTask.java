/*
 * Disposes the window of the given FadeOutThread, which posts this task after its last fade step.
 */
package unnamed;

class DisposeWindowTask implements Runnable {
    final FadeOutThread fader;
    DisposeWindowTask(final FadeOutThread thread) {
      fader = thread;
    }
    @Override
    public void run() {
      fader.window.dispose();
    }
}
