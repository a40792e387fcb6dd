/*
 * Moves the panel's caret to the document end; scrollToEnd posts it to the event thread.
 */
package unnamed;

class CaretToEndTask implements Runnable {
    final TextSearchPanel panel;

    CaretToEndTask(TextSearchPanel panel) {
        this.panel = panel;
    }

    public void run() {
        panel.textPane.setCaretPosition(panel.document.getLength());
    }
}
