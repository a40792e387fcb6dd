package unnamed;

import java.awt.EventQueue;

/** Takes one memory sample on the event thread. */
final class MemorySamplerTask implements Runnable {
    final MemoryMonitorPanel panel;

    MemorySamplerTask(MemoryMonitorPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        EventQueue.invokeLater(panel::refresh);
    }
}
