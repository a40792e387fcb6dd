package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * Decodes bytes with every charset of the JVM, to find which charset a text was written in. The
 * bytes are the input values (decode) or the UTF-8 bytes of the input text (encode).
 */
public class ConverterFrame extends JFrame {
    final JTextArea textArea = new JTextArea(4, 40);
    final ListTableModel2 entries = new ListTableModel2(6);
    final JLabel codePageLabel = new JLabel(" ");

    public ConverterFrame() {
        super("Charset converter");
        entries.setColumnNames("charset", "chars per byte", "max chars per byte", "text", "printable", "max char");
        entries.setColumnWidths(24, 5, 5, 40, 5, 5);
        final RowMapper rowMapper = new RowMapper(entries);
        final JTable table = new JTable(rowMapper);
        rowMapper.bindTable(table);
        final ConsoleDocument console = new ConsoleDocument();
        final JTextPane detail = new JTextPane(console);
        detail.setEditable(false);
        table.getSelectionModel().addListSelectionListener(new EntrySelectionListener2(this, entries, table, rowMapper, console, detail));

        final JPanel top = new JPanel(new BorderLayout());
        top.add(new JScrollPane(textArea), BorderLayout.CENTER);
        final JPanel options = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JCheckBox hexBox = new JCheckBox("hex values", true);
        final JCheckBox printableBox = new JCheckBox("only printable", false);
        final JTextField sizeField = new JTextField("0", 4);
        sizeField.setToolTipText("Number of bytes taken, 0 for all");
        final JButton chars = new JButton("...");
        chars.addActionListener(new CharsetPopupListener(this, chars));
        final JButton decode = new JButton("Decode values");
        decode.addActionListener(new DecodeActionListener(this, hexBox, printableBox, sizeField));
        final JButton encode = new JButton("Decode UTF-8 of text");
        encode.addActionListener(new EncodeActionListener(this, hexBox, printableBox, sizeField));
        options.add(chars);
        options.add(hexBox);
        options.add(printableBox);
        options.add(new JLabel("bytes"));
        options.add(sizeField);
        options.add(decode);
        options.add(encode);
        options.add(codePageLabel);
        top.add(options, BorderLayout.SOUTH);
        add(top, BorderLayout.NORTH);
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), new JScrollPane(detail)), BorderLayout.CENTER);
        if (DesktopUtils.isWindows()) new CodePageWorker(this, codePageLabel).execute();
        setSize(900, 650);
        setLocationRelativeTo(null);
        setVisible(true);
    }

    String getInput() {
        return textArea.getText();
    }

    /**
     * Lists what every charset makes of the bytes: the UTF-8 bytes of the input when encode, else
     * the values of the input (hex or decimal). At most size bytes are taken when size > 0.
     */
    void process(String input, boolean encode, boolean hex, boolean printableOnly, int size) {
        byte[] bytes = encode ? input.getBytes(StandardCharsets.UTF_8) : parseValues(input, hex);
        if (size > 0 && size < bytes.length) bytes = java.util.Arrays.copyOf(bytes, size);
        final List rows = new ArrayList();
        for (Charset c : Charset.availableCharsets().values()) {
            final DecodedEntry e = new DecodedEntry(this, c, bytes, printableOnly);
            if (!printableOnly || e.printable) rows.add(e);
        }
        entries.clearRowsOnEdt();
        entries.addRowsOnEdt((TableRow[]) rows.toArray(new TableRow[rows.size()]));
    }

    private static byte[] parseValues(String input, boolean hex) {
        final List<String> parts = new ArrayList<String>();
        for (String p : input.trim().split("[\\s,;]+")) {
            if (!p.isEmpty()) parts.add(p);
        }
        final byte[] bytes = new byte[parts.size()];
        for (int i = 0; i < bytes.length; i++) {
            String p = parts.get(i);
            if (p.toLowerCase().startsWith("0x")) p = p.substring(2);
            bytes[i] = (byte) Integer.parseInt(p, hex ? 16 : 10);
        }
        return bytes;
    }

    /** True when the text holds no control characters other than line ends and tabs. */
    static boolean isPrintable(String text) {
        for (char c : text.toCharArray()) {
            if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') return false;
            if (c == '\uFFFD') return false;
        }
        return true;
    }
}
