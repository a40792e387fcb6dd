/*
 * Line listener that appends each line plus a newline to the buffer and, when a dialog is given,
 * shows each non-blank line as its status and adds one progress step for lines starting with "$".
 */
package unnamed;

final class TextSinkWriter implements LineListener {
    final StringBuilder buffer;
    final ProgressDialog2 sink;

    TextSinkWriter(StringBuilder buffer, ProgressDialog2 sink) {
        this.buffer = buffer;
        this.sink = sink;
    }

    public String getMatchLine() {
        return null;
    }

    public void onMatchedLine(String line) {
    }

    public void onLine(String line) {
        buffer.append(line + "\n");
        if (sink != null && !line.trim().isEmpty()) {
            sink.showStatus(line);
            if (line.startsWith("$")) {
                sink.addProgress(1);
            }
        }
    }
}
