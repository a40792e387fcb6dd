/*
 * Status-bar label that shows a message, briefly highlights it and keeps a history. showMessage
 * routes to showMessageNow on the event thread. A non-empty message turns the label opaque and
 * starts a ClearDelayThread, which later removes the highlight through RepaintTask2. A mouse press
 * opens showHistoryMenu, which lists earlier messages under a Clear Status item.
 */
package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public final class StatusLabel extends JLabel {
    /**
     * Holds StatusEntry objects, oldest first, capped at 30.
     */
    final List history = new ArrayList();
    public static final Icon crossIcon = Icons.closeButtonIcon;
    public static final Icon tickIcon = Icons.checkBoxIcon;
    public static final Icon clearIcon = Icons.smallCrossIcon;

    public StatusLabel() {
        setText("");
        setFont(UIManager.getFont("TextField.font"));
        setBorder(new EmptyBorder(2, 2, 0, 0));
        setOpaque(false);
        setAlignmentX(JComponent.LEFT_ALIGNMENT);
        addMouseListener(new StatusLabelMouseAdapter(this));
        setMinimumSize(new Dimension(50, 12));
    }

    final void showHistoryMenu() {
        if (history.isEmpty() && getText().length() == 0)
            return;
        JPopupMenu m = new JPopupMenu();
        JMenuItem mi = new JMenuItem("Clear Status",
                Icons.smallCrossIcon);
        m.add(mi);
        mi.addActionListener(new ClearStatusListener(this));
        if(history.size() > 1) {
            m.addSeparator();
        }
        // Starts just below the newest entry, which is the text already shown. x counts the items
        // added, and breaking once x reaches 20 caps the list at 21 entries.
        int x = -1;
        for (int i = history.size() - 2; i >= 0; i--) {
            x++;
            StatusEntry se = (StatusEntry) history.get(i);
            if (se.message instanceof Component)
                m.add((Component) se.message);
            else
                m.add(new JMenuItem(se.message + "", se.icon));

            if(x >= 20)
                break;
        }
        m.show(StatusLabel.this, 0, getHeight());
    }

    public void showMessage(String s, boolean storeHistory, Icon icon) {
        if (EventQueue.isDispatchThread())
            showMessageNow(s, storeHistory, icon);
        else
            EventQueue.invokeLater(new ShowMessageTask(this, s, storeHistory, icon));
    }

    final void showMessageNow(String s, boolean history, Icon icon) {
        if (s == null || s.length() == 0) {
            setText("");
            setToolTipText(null);
            setIcon(null);
        } else {
            setOpaque(true);
            setBackground(ColorTheme.panelBackground.brighter());
            setText(s);
            setIcon(icon);
            setToolTipText(s);

            if (history) {
                this.history.add(new StatusEntry(this, s, icon));
                // Dropping index 0 removes the oldest entry once a 31st is added.
                if (this.history.size() > 30)
                    this.history.remove(0);
            }
            // Each message starts its own delay thread. The text stays; only the opaque highlight
            // is later removed.
            new ClearDelayThread(this).start();
        }
    }
}
