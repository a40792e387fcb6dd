package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * The charsets of the JVM with their bytes per char. Encode shows the bytes of the input text in
 * the selected charset; decode reads the input as byte values and shows the text each charset
 * makes of them.
 */
public class CharsetPanel extends JPanel {
    final JTextField input = new JTextField("Hello \u00e9\u20ac", 30);
    final JCheckBox printableBox = new JCheckBox("mark printable bytes", false);
    final ConsoleDocument output = new ConsoleDocument();
    final JTextPane outputPane = new JTextPane(output);
    final ListTableModel2 charsets;
    final JTable table;
    final RowMapper rowMapper;
    private CharsetSelectionListener selectionListener;

    public CharsetPanel() {
        super(new BorderLayout(2, 2));
        final List rows = new ArrayList();
        for (Charset c : Charset.availableCharsets().values()) {
            rows.add(new CharsetInfo(this, c));
        }
        charsets = new ListTableModel2(rows, 3);
        charsets.setColumnNames("charset", "average bytes per char", "max bytes per char");
        charsets.setColumnWidths(30, 8, 8);
        rowMapper = new RowMapper(charsets);
        table = new JTable(rowMapper);
        rowMapper.bindTable(table);
        final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(input);
        final JButton chars = new JButton("...");
        chars.setToolTipText("Special characters");
        chars.addActionListener(new CharsetMenuAction(this, chars));
        top.add(chars);
        final JButton encode = new JButton("Encode");
        encode.addActionListener(new EncodeTextAction(this));
        top.add(encode);
        final JButton decode = new JButton("Decode");
        decode.setToolTipText("Reads the input as byte values (decimal, or hex with 0x) separated by spaces or commas");
        decode.addActionListener(new DecodeTextAction(this));
        top.add(decode);
        top.add(printableBox);
        add(top, BorderLayout.NORTH);
        outputPane.setEditable(false);
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JScrollPane(outputPane)), BorderLayout.CENTER);
        transcode(input.getText(), true);
    }

    /** Encodes the text in the selected charset, or decodes the byte values in every charset. */
    void transcode(String text, boolean encode) {
        if (selectionListener != null) table.getSelectionModel().removeListSelectionListener(selectionListener);
        selectionListener = new CharsetSelectionListener(this, charsets, table, rowMapper, outputPane, encode ? text : null, output, printableBox);
        table.getSelectionModel().addListSelectionListener(selectionListener);
        if (encode) {
            selectionListener.valueChanged(null);
            return;
        }
        final byte[] bytes = parseBytes(text);
        output.replaceText("");
        for (Charset c : Charset.availableCharsets().values()) {
            output.appendLine(c.name() + ":\t" + new String(bytes, c));
        }
        outputPane.setCaretPosition(0);
    }

    /** Byte values separated by spaces or commas, decimal or hex (0x..). */
    static byte[] parseBytes(String text) {
        final List<String> parts = new ArrayList<String>();
        for (String p : text.trim().split("[\\s,;]+")) {
            if (!p.isEmpty()) parts.add(p);
        }
        final byte[] bytes = new byte[parts.size()];
        for (int i = 0; i < bytes.length; i++) {
            final String p = parts.get(i);
            bytes[i] = (byte) (p.toLowerCase().startsWith("0x") ? Integer.parseInt(p.substring(2), 16) : Integer.parseInt(p));
        }
        return bytes;
    }

    /** Two hex digits, e.g. 10 gives "0A". */
    static String toHex(int b) {
        final String h = Integer.toHexString(b).toUpperCase();
        return h.length() < 2 ? "0" + h : h;
    }

    static int unsignedByte(byte b) {
        return b & 0xFF;
    }

    /** True for the printable ASCII range. */
    static boolean isPrintable(int b) {
        return b >= 32 && b < 127;
    }
}
