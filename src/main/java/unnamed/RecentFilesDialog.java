package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

/**
 * The sources opened in the editor, the most recent first. Enter or a double click opens the
 * selected one and closes the dialog.
 */
public class RecentFilesDialog extends JDialog {
    final AppContext host;
    final JList list;

    public RecentFilesDialog(AppContext host, boolean modal, JMenuItem item) {
        super(host, item != null ? item.getText() : "Recent Files", modal);
        this.host = host;
        final List files = new ArrayList(host.getEditor().openedFiles);
        Collections.reverse(files);
        final DefaultListModel model = new DefaultListModel();
        for (Object f : files) model.addElement(f);
        list = new JList(model);
        if (!files.isEmpty()) list.setSelectedIndex(0);
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) openSelected();
            }
        });
        list.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) openSelected();
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
        SwingUtils.addEscapeKeyClose(this);
        setSize(400, 400);
        setLocationRelativeTo(host);
        setVisible(true);
    }

    void openSelected() {
        final Object selected = list.getSelectedValue();
        if (selected == null) return;
        dispose();
        host.openSource((SourceNode) selected, true);
    }
}
