/*
 * Runnable that appends one bold line to a console document, so the write can be queued as a
 * Runnable.
 */
package unnamed;

class WriteStatTask implements Runnable {

    final WordStatsDialog owner;
    final ConsoleDocument document;
    final String message;

    WriteStatTask(WordStatsDialog aThis, ConsoleDocument m, String txt) {
        owner = aThis;
        document = m;
        message = txt;
    }

    @Override
    public void run() {
        document.appendBoldLine(message);
    }
}
