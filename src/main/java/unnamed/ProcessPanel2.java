/*
 * Runs one command line through the OS shell on a background ProcessThread and streams its stdout
 * and stderr into a read-only styled pane with a search bar. The constructor builds the form row
 * and output area, wires refresh, Enter and stop, then starts the command at once. The worker
 * thread writes process, startTime and duration back into this panel and calls setRunning from
 * outside the event thread. While a run is active, refresh is disabled and the command field is
 * read-only.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/**
 * A panel with command text field, "refresh" and "stop" buttons
 * and a text area to display output of a process run with the command.
 * Note that the command string is interpreted by the OS shell,
 * so stdout and stderr redirection symbols such as ">" can be used.
 */
public final class ProcessPanel2 extends JPanel {

    /**
     * Shared by the output pane, the search panel and the writers that ProcessThread creates for
     * the two process streams.
     */
    final ConsoleDocument document = new ConsoleDocument();

    final JTextPane outputPane = new JTextPane(document);
    final JTextField commandField = new JTextField();

    final JButton refreshButton = new JButton("refresh");
    final JButton stopButton = new JButton(Icons.clipIcon);
    /**
     * Set by ProcessThread once the process starts and left pointing at the last process after it
     * ends; StopProcessAction acts only when it is non-null.
     */
    Process process = null;

    /**
     * Both stay -1 until a run starts; duration is written when the run finishes, even a failed
     * one.
     */
    long startTime = -1;
    long duration = -1;

    /**
     * When null, ProcessBuilder's default applies, which is the working directory of the JVM.
     */
    final File workingDir;

    public ProcessPanel2(String command) {
        this(command, null);
    }

    public ProcessPanel2(String command, File workingDir) {
        super(new BorderLayout());
        this.workingDir = workingDir;
        commandField.setText(command);
        if (workingDir != null) {
            commandField.setToolTipText("Working dir: " + workingDir);
        }
        FormPanel buttonPanel2 = new FormPanel(5);
        // Five columns (label, field, refresh, stop, clear); the command field's weight of 100
        // against 1 gives it nearly all spare width.
        buttonPanel2.getFormLayout().setWeights(new double[]{1.0, 100.0, 1.0, 1.0, 1.0});
        add(buttonPanel2, BorderLayout.NORTH);
        buttonPanel2.addComponent(new JLabel("Command: "));
        buttonPanel2.addComponent(commandField);
        refreshButton.setMargin(new Insets(0, 0, 0, 0));
        buttonPanel2.addComponent(refreshButton);
        buttonPanel2.addComponent(stopButton);

        SearchPanel searchPanel = new SearchPanel(outputPane, document);
        outputPane.setFont(new Font("Lucida Sans Typewriter", Font.PLAIN, 10));
        outputPane.setEditable(false);
        document.appendText("Please wait...");
        add(SwingUtils.styleScrollPane(new JScrollPane(outputPane)), BorderLayout.CENTER);
        add(searchPanel, BorderLayout.SOUTH);

        JButton clearButton = new JButton(Icons.leftHalfCircleIcon);
        clearButton.setMargin(new Insets(0, 0, 0, 0));
        clearButton.addActionListener(new ClearOutputAction(this, searchPanel));
        buttonPanel2.addComponent(clearButton);

        // The same listener serves the refresh button and Enter in the command field.
        ActionListener actionListener = new RunCommandAction(this);
        stopButton.addActionListener(new StopProcessAction(this));

        refreshButton.addActionListener(actionListener);
        commandField.addActionListener(actionListener);

        // RunCommandAction ignores its event, so null is accepted here and the command runs as
        // soon as the panel is built.
        actionListener.actionPerformed(null);
    }

    void setRunning(boolean running) {
        // Calls from the worker thread are re-posted to the event thread as a SetRunningTask and
        // return at once.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new SetRunningTask(this, running));
            return;
        }
        refreshButton.setEnabled(!running);
        commandField.setEditable(!running);
        stopButton.setEnabled(running);
    }

    void startProcess() {
        // Output from the previous run is cleared before the new thread starts.
        document.clear();
        setRunning(true);
        Thread thread = new ProcessThread(this);
        thread.setPriority(Thread.MIN_PRIORITY);
        thread.start();
    }
}
