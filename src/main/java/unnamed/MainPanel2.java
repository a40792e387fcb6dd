package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.net.InetAddress;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

/**
 * The installed programs of the Windows registry: a table with the details of the selected one,
 * its folder, its uninstall command (shown as a script, or run after a confirmation) and a
 * refresh that can repeat on a schedule.
 */
class MainPanel2 extends JPanel {
    /** The name of this machine, shown as "localhost" in log entries. */
    final String localHostName;
    private ScheduleThread scheduleThread;

    MainPanel2() {
        super(new BorderLayout(2, 2));
        String host = "localhost";
        try {
            host = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            // keep localhost
        }
        localHostName = host;
        final ListTableModel2 model = new ListTableModel2(4);
        model.setColumnNames("name", "version", "publisher", "folder");
        model.setColumnWidths(30, 8, 15, 30);
        final RowMapper rowMapper = new RowMapper(model);
        final JTable table = new JTable(rowMapper);
        rowMapper.bindTable(table);
        table.setComponentPopupMenu(new EntryPopupMenu(model, table, rowMapper));

        final JLabel countLabel = new JLabel(" ");
        final JButton refresh = new JButton("Refresh");
        final EntryWorker worker = new EntryWorker(model, countLabel, refresh);
        refresh.addActionListener(new RefreshActionListener4(this, refresh, worker));

        final JTextArea details = new JTextArea(6, 40);
        details.setEditable(false);
        final JButton copy = new JButton("Copy details");
        copy.setEnabled(false);
        copy.addActionListener(e -> Clipboard2.copy(details.getText()));
        table.getSelectionModel().addListSelectionListener(new EntryDetailListener(model, table, rowMapper, details, copy));

        final JButton uninstall = new JButton("Uninstall...");
        uninstall.addActionListener(new EntryActionListener(model, table, rowMapper));
        final JButton script = new JButton("Uninstall script");
        script.addActionListener(new UninstallScriptListener(model, table, rowMapper));

        final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(refresh);
        top.add(countLabel);
        top.add(uninstall);
        top.add(script);
        final JComboBox scheduleBox = new JComboBox(new String[] { "every 5 s", "every 60 s" });
        scheduleBox.setSelectedIndex(1);
        final JButton scheduleStart = new JButton("Start schedule");
        final JButton scheduleStop = new JButton("Stop");
        scheduleStop.setEnabled(false);
        final JCheckBox scheduleUninstallBox = new JCheckBox("", false);
        final JPanel schedulePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final ScheduleStartListener startListener = new ScheduleStartListener(this, scheduleStart, scheduleBox, scheduleStop,
            (File) null, countLabel, scheduleUninstallBox, worker, schedulePanel);
        scheduleStart.addActionListener(startListener);
        scheduleStop.addActionListener(e -> setScheduleThread(null));
        scheduleBox.addItemListener(new IntervalChangeListener(this, scheduleBox, worker, startListener));
        schedulePanel.add(scheduleBox);
        schedulePanel.add(scheduleStart);
        schedulePanel.add(scheduleStop);
        top.add(schedulePanel);
        add(top, BorderLayout.NORTH);
        final JPanel detailPanel = new JPanel(new BorderLayout());
        detailPanel.add(new JScrollPane(details), BorderLayout.CENTER);
        detailPanel.add(copy, BorderLayout.EAST);
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(table), detailPanel), BorderLayout.CENTER);
        access$000(this, worker);
    }

    void setRefreshInterval(EntryWorker worker, int seconds) {
        worker.refreshInterval = seconds;
    }

    /** Stops the running schedule, if any, and keeps the new one (null for none). */
    synchronized void setScheduleThread(ScheduleThread t) {
        if (scheduleThread != null && scheduleThread != t) scheduleThread.interrupt();
        scheduleThread = t;
    }

    /** Refreshes the entries in the background. */
    static void access$000(MainPanel2 panel, EntryWorker worker) {
        new UpdateThread(panel, worker).start();
    }
}
