package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import java.awt.event.ActionListener;

/**
 * The string lab: a window with an input and an output text area and a set of text tools
 * (base64, unicode escapes, normalizing, Java String[] literal, HTML preview, diff, column removal,
 * line trimming, transposing) that read the input and write the output, plus "Run", which runs
 * the input lines as shell commands.
 */
@SuppressWarnings("serial")
public class MainPanel extends JFrame {
    final JTextArea inputArea = new JTextArea(12, 60);
    final JTextArea outputArea = new JTextArea(12, 60);
    final JLabel statusLabel = new JLabel(" ");
    final Processor processor = new Processor();
    final Runner runner = new Runner();

    /** The text the tools work on, and the sink of their output lines. */
    final class Processor {
        /** the selected input, or all of it */
        String getSource() {
            String sel = inputArea.getSelectedText();
            return sel != null && sel.length() > 0 ? sel : inputArea.getText();
        }

        void addLine(String line) {
            outputArea.append(line + "\n");
        }
    }

    /** Runs each non-empty line as a shell command, in a thread, writing its output. */
    final class Runner {
        void run(final String source) {
            outputArea.setText("");
            statusLabel.setText("running...");
            new Thread("string lab run") {
                @Override
                public void run() {
                    for (String cmd : source.split("\n")) {
                        if (cmd.trim().length() == 0)
                            continue;
                        runCommand(cmd.trim());
                    }
                    SwingUtilities.invokeLater(() -> statusLabel.setText("done"));
                }
            }.start();
        }

        private void runCommand(String cmd) {
            List<String> args = new ArrayList<String>();
            boolean win = File.separatorChar == '\\';
            args.add(win ? "cmd" : "/bin/sh");
            args.add(win ? "/c" : "-c");
            args.add(cmd);
            try {
                Process p = new ProcessBuilder(args).redirectErrorStream(true).start();
                BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line;
                while ((line = r.readLine()) != null) {
                    final String l = line;
                    SwingUtilities.invokeLater(() -> processor.addLine(l));
                }
                final int code = p.waitFor();
                SwingUtilities.invokeLater(() -> processor.addLine("> " + cmd + ": exit " + code));
            } catch (Exception e) {
                SwingUtilities.invokeLater(() -> statusLabel.setText("Cannot run " + cmd + ": " + e.getMessage()));
            }
        }
    }

    public MainPanel(boolean exitOnClose) {
        super("String Lab");
        setDefaultCloseOperation(exitOnClose ? JFrame.EXIT_ON_CLOSE : JFrame.DISPOSE_ON_CLOSE);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton tools = new JButton("Tools");
        tools.addActionListener(new PopupMenuAction(this, tools));
        buttons.add(tools);
        JButton diff = new JButton("Diff");
        diff.setToolTipText("differences of input and output (Shift: character diff)");
        diff.addActionListener(new DiffAction2(this));
        buttons.add(diff);
        JButton run = new JButton("Run");
        run.setToolTipText("run the input lines as commands");
        run.addActionListener(new RunAction2(this));
        buttons.add(run);
        getContentPane().add(buttons, BorderLayout.NORTH);
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(inputArea), new JScrollPane(outputArea));
        split.setResizeWeight(0.5);
        getContentPane().add(split, BorderLayout.CENTER);
        getContentPane().add(statusLabel, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** Shows the given text as input. */
    public void showTopic(String topic) {
        inputArea.setText(topic == null ? "" : topic);
        inputArea.setCaretPosition(0);
        toFront();
    }

    private static void addItem(JPopupMenu menu, String title, ActionListener action) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(action);
        menu.add(item);
    }

    /** Adds the text tools. */
    void populateMenu(JPopupMenu menu) {
        addItem(menu, "Base64 encode", new Base64EncodeAction(this));
        addItem(menu, "Base64 decode", new Base64DecodeAction(this));
        addItem(menu, "Base64 encode a file...", new Base64FileAction(this));
        menu.addSeparator();
        addItem(menu, "Convert to unicode escapes", new ConvertAction(this));
        addItem(menu, "Convert from unicode escapes", new ConvertAltAction(this));
        addItem(menu, "Normalize", new TextFormatAction(this));
        addItem(menu, "Escape, normalize and trim", new FormatTrimAction(this));
        addItem(menu, "Java String[] literal", new JavaStringLiteralAction(this));
        addItem(menu, "HTML preview (Shift: show)", new HtmlPreviewAction(this));
        menu.addSeparator();
        addItem(menu, "Remove first column", new RemoveColumnAction(this));
        addItem(menu, "Trim lines", new TrimLinesAction(this));
        addItem(menu, "Transpose", new TransposeAction(this));
        menu.addSeparator();
        addItem(menu, "Open text file...", new OpenTextFileAction(this));
    }

    /**
     * Swaps rows and columns of a table given as lines of tab-separated cells (or of
     * space-separated ones when there is no tab). Short rows give empty cells.
     */
    public static String transpose(String text) {
        String[] lines = text.replace("\r\n", "\n").split("\n");
        String sep = text.indexOf('\t') >= 0 ? "\t" : " +";
        List<String[]> rows = new ArrayList<String[]>();
        int cols = 0;
        for (String l : lines) {
            String[] cells = (sep.equals("\t") ? l : l.trim()).split(sep, -1);
            rows.add(cells);
            cols = Math.max(cols, cells.length);
        }
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows.size(); r++) {
                if (r > 0)
                    sb.append('\t');
                String[] row = rows.get(r);
                if (c < row.length)
                    sb.append(row[c]);
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
