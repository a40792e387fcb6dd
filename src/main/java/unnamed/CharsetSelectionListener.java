/*
 * Reacts to selection changes in the charset table. With exactly one charset selected that can
 * encode, it encodes the fixed input string and writes the byte count, the decimal bytes and a hex
 * dump to the output document. Other selection sizes show only a count in the pane. A decode-only
 * charset, or a null input, leaves the pane cleared with no output.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.Arrays;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CharsetSelectionListener implements ListSelectionListener {
    final ListTableModel2 charsetSource;
    final JTable table;
    final RowMapper rowMapper;
    final JTextPane textPane;
    final String input;
    final ConsoleDocument output;
    final JCheckBox checkBox;
    final CharsetPanel owner;

    CharsetSelectionListener(CharsetPanel owner, ListTableModel2 charsetSource, JTable table, RowMapper rowMapper,
        JTextPane pane, String input, ConsoleDocument output, JCheckBox box) {
        this.owner = owner;
        this.charsetSource = charsetSource;
        this.table = table;
        this.rowMapper = rowMapper;
        this.textPane = pane;
        this.input = input;
        this.output = output;
        this.checkBox = box;
    }

    public final void valueChanged(ListSelectionEvent arg0) {
        List myList = this.charsetSource.getSelectedItems(this.table, this.rowMapper);
        // Zero selected rows also take the else branch and show "0 selected charsets".
        if (myList.size() == 1) {
            this.textPane.setText("");
            if (input != null){
                CharsetInfo info = (CharsetInfo) myList.get(0);
                if (info.encoder != null) {
                    try {
                        ByteBuffer result = info.encoder.encode(CharBuffer.wrap(this.input));
                        // The encoder's backing array can be longer than the bytes produced, so it
                        // is cut to the buffer's limit.
                        byte[] bytes = Arrays.copyOf(result.array(), result.limit());
                        this.output.replaceText("");
                        this.output.appendText(bytes.length + " bytes: \t" + Arrays.toString(bytes) + "\r\nHex:\t");
                        // count lags the byte index by one, so a tab goes before bytes 5, 10, 15
                        // and so on, and a newline plus tab before bytes 20, 40 and so on. This
                        // gives rows of 20 hex bytes in groups of 5; a negative remainder at -1
                        // keeps the first byte unprefixed.
                        int count = -1;
                        for (byte b : bytes) {
                            if (count % 20 == 19) {
                                this.output.appendText("\n" + "\t");
                            }
                            if (count % 5 == 4) {
                                this.output.appendText("\t");
                            }
                            count++;
                            String hex = CharsetPanel.toHex(CharsetPanel.unsignedByte(b));
        
                            // optionally highlight bytes that pass the panel's check
                            if (checkBox.isSelected())
                                if (CharsetPanel.isPrintable(CharsetPanel.unsignedByte(b)))
                                    this.output.appendErrorText(hex);
                                else
                                    this.output.appendText(hex);
                            else
                                this.output.appendText(hex);
                            this.output.appendText(" ");
                        }
                        // Moves the caret back to the top so the pane shows the start of the dump.
                        this.textPane.setCaretPosition(0);
                    }
                    catch (Exception ex) {
                        // Encoding failures, such as a character the charset cannot map, are
                        // reported in the output instead of the dump.
                        this.output.appendError("Cannot encode, message=" + ex.getMessage());
                        this.output.appendError(ErrorLogger.formatStackTrace(ex));
                        this.textPane.setCaretPosition(0);
                    }
                }
            }
        }
        else {
            this.textPane.setText("" + myList.size() + " selected charsets");
        }
    }
}
