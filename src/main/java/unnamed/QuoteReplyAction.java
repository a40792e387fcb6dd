/*
 * Copies the stored text to the clipboard with the quote prefix stripped from each line. A null
 * text does nothing, and any failure is printed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.StringReader;

final class QuoteReplyAction implements ActionListener {
    final String text;

    QuoteReplyAction(String text) {
        this.text = text;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        try {
            if (this.text == null) {
                return;
            }

            BufferedReader reader = new BufferedReader(new StringReader(this.text));
            StringBuilder builder = new StringBuilder(this.text.length());

            // copies the text with everything up to the first "> " of each line removed
            String line;
            while((line = reader.readLine()) != null) {
                int index;
                // Only the first "> " and everything before it are cut, so "A> > hi" becomes ">
                // hi". Lines without "> " are kept whole.
                if ((index = line.indexOf("> ")) < 0) {
                    // Lines are rejoined with CRLF, whatever line breaks the input used.
                    builder.append(line + "\r\n");
                } else {
                    builder.append(line.substring(index + 2) + "\r\n");
                }
            }

            // The loop leaves a CRLF after the last line, and removeTrailing is called with that
            // separator.
            TextUtil.removeTrailing(builder, "\r\n");
            Clipboard2.copy(builder.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
