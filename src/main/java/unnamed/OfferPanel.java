package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

/** The offering side of tCOM: the port, start and stop, the offered files and the log. */
class OfferPanel extends JPanel {
    final FileServer server;
    final SharedFolderList fileManager = new SharedFolderList();

    OfferPanel(FileServer server) {
        super(new BorderLayout(2, 2));
        this.server = server;
        final JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JTextField portField = new JTextField("8765", 6);
        final JButton start = new JButton("Offer");
        final JButton stop = new JButton("Stop");
        start.addActionListener(new StartOfferListener(server, portField, stop));
        stop.addActionListener(new StopOfferListener(server, stop));
        stop.setEnabled(false);
        top.add(new JLabel("Port"));
        top.add(portField);
        top.add(start);
        top.add(stop);
        final JButton open = new JButton("Open folder");
        open.addActionListener(new OpenDirectoryListener(this));
        top.add(open);
        final JButton refresh = new JButton("Refresh");
        refresh.addActionListener(new RefreshListener8(this));
        top.add(refresh);
        final JButton reset = new JButton("Offered files");
        reset.setToolTipText("Lists the offered folder again");
        reset.addActionListener(new ResetPathListener(this));
        top.add(reset);
        final JButton jar = new JButton("Offer this tide.jar");
        jar.addActionListener(new UpdateJarListener(this));
        top.add(jar);
        add(top, BorderLayout.NORTH);
        final JTextPane logPane = new JTextPane(server.log);
        logPane.setEditable(false);
        final JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(fileManager), new JScrollPane(logPane));
        split.setResizeWeight(0.7);
        add(split, BorderLayout.CENTER);
        fileManager.refresh();
    }
}
