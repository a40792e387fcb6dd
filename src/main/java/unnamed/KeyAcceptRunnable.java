package unnamed;

/**
 * Accept step queued by TableKeyNavigator. It runs host.accept() on the event thread.
 */
class KeyAcceptRunnable implements Runnable {
    final TableKeyNavigator listener;

    KeyAcceptRunnable(TableKeyNavigator aThis) {
        listener = aThis;
    }

    public void run() {
        listener.host.accept();
    }
}
