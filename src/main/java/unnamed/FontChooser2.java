package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.font.FontRenderContext;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The font browser: every installed font with a preview of a sample text, its glyph count,
 * whether it can show the sample and whether it is monospaced. The fonts are loaded in the
 * background; choose() shows it as a modal dialog.
 */
public class FontChooser2 extends JPanel {
    final List<FontEntry> entries = new ArrayList<FontEntry>();
    volatile boolean loaded = false;
    final JTextField textField = new JTextField("AaBbCc 0123 {}[]", 20);
    final FontRenderContext fontContext = new FontRenderContext(null, true, true);
    final FontSampleRenderer sampler = new FontSampleRenderer();
    final JTextArea previewText = new JTextArea(3, 30);
    final FontTableModel tableModel = new FontTableModel(this);
    final RowMapper sorter = new RowMapper(tableModel);
    final JTable table = new JTable(sorter);
    final Font initial;

    public FontChooser2(Font initial) {
        super(new BorderLayout(2, 2));
        this.initial = initial == null ? new Font("Dialog", Font.PLAIN, 12) : initial;
        FontEntry selected = null;
        for (String name : GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames()) {
            final FontEntry entry = new FontEntry(this, name);
            entries.add(entry);
            if (name.equals(this.initial.getFamily())) selected = entry;
        }
        sorter.bindTable(table);
        table.setDefaultRenderer(Font.class, sampler);
        table.setRowHeight(22);
        table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getSelectionModel().addListSelectionListener(new SelectionChangeListener3(this));

        final JPanel top = new JPanel(new BorderLayout(2, 2));
        top.add(new FontToolbar(this), BorderLayout.WEST);
        top.add(textField, BorderLayout.CENTER);
        final JPanel buttons = new JPanel();
        final JButton charsButton = new JButton("Special chars");
        charsButton.addActionListener(new ShowCharMenuListener(this, charsButton));
        buttons.add(charsButton);
        final JButton outlineButton = new JButton("Outline");
        outlineButton.setToolTipText("Edit the outline of the sample text in the shape editor");
        outlineButton.addActionListener(new DrawTextOutlineListener(this));
        buttons.add(outlineButton);
        top.add(buttons, BorderLayout.EAST);
        textField.addActionListener(new PreviewUpdateListener(this));
        add(top, BorderLayout.NORTH);
        add(new JScrollPane(table), BorderLayout.CENTER);
        previewText.setEditable(false);
        previewText.setText(textField.getText() + "\n" + textField.getText());
        sampler.setSample(textField.getText());
        add(new JScrollPane(previewText), BorderLayout.SOUTH);
        new FontLoadThread(this, tableModel, selected).start();
    }

    /** The selected font, in the size and style of the initial font; the initial font when none is selected. */
    Font getSelectedFont() {
        final int row = table.getSelectedRow();
        if (row < 0) return initial;
        return new Font(entries.get(sorter.toModelRow(row)).name, initial.getStyle(), initial.getSize());
    }

    /** Shows the selected font in the preview and the table. */
    void refresh() {
        previewText.setFont(getSelectedFont().deriveFont(Math.max(16f, initial.getSize2D())));
        table.setFont(getSelectedFont());
        table.repaint();
    }

    /** True when the narrow and the wide letters have the same width. */
    static boolean isMonospaced(Font font) {
        final FontRenderContext frc = new FontRenderContext(null, false, false);
        final double i = font.getStringBounds("i", frc).getWidth();
        return i > 0 && i == font.getStringBounds("W", frc).getWidth() && i == font.getStringBounds(".", frc).getWidth();
    }

    /** Shows the browser; the chosen font, or the initial one when cancelled. */
    public static Font choose(Font initial, String title, Component parent) {
        final FontChooser2 browser = new FontChooser2(initial);
        if (!SwingUtils.showModalDialog(parent, title, browser)) return initial;
        return browser.getSelectedFont();
    }
}
