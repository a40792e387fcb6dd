package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

/**
 * Chooses the sources colorization filter (SourceColorizer), edits its settings and applies it;
 * the choice is stored in the project (UsedColorization). showMenu offers the same choice as a
 * popup menu.
 */
final class ColorizationDialog extends JDialog implements ActionListener {
    final JComboBox filterBox = new JComboBox();
    final JPanel settingsPanel = new JPanel(new BorderLayout());
    final JCheckBox sortBox = new JCheckBox("sort the lists by rating");
    final JButton applyButton = new JButton("Apply");
    final JButton closeButton = new JButton("Close");

    ColorizationDialog() {
        super(AppContext.getFrame(), "Sources colorization", false);
        for (Object f : SourceColorizer.filters) {
            if (f != null) filterBox.addItem(f);
        }
        filterBox.setSelectedItem(SourceColorizer.findFilterByName(AppContext.getSettings().getSetting("UsedColorization", "?")));
        sortBox.setSelected(SourceColorizer.isSortEnabled());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 4));
        top.add(new JLabel("Colorize the sources by"));
        top.add(filterBox);
        add(top, BorderLayout.NORTH);
        add(settingsPanel, BorderLayout.CENTER);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 4, 4));
        buttons.add(sortBox);
        buttons.add(applyButton);
        buttons.add(closeButton);
        add(buttons, BorderLayout.SOUTH);
        filterBox.addActionListener(this);
        applyButton.addActionListener(this);
        closeButton.addActionListener(this);
        showSettings();
        setSize(520, 200);
        setLocationRelativeTo(AppContext.getFrame());
        setVisible(true);
    }

    private void showSettings() {
        settingsPanel.removeAll();
        Object f = filterBox.getSelectedItem();
        JComponent p = f instanceof ColorizationMode ? ((ColorizationMode) f).createPanel() : null;
        if (p != null) settingsPanel.add(p, BorderLayout.NORTH);
        settingsPanel.revalidate();
        settingsPanel.repaint();
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == filterBox) {
            showSettings();
        } else if (e.getSource() == applyButton) {
            AppContext.getSettings().setBooleanSetting("TTRW_applySort", sortBox.isSelected());
            use(filterBox.getSelectedItem());
        } else if (e.getSource() == closeButton) {
            dispose();
        }
    }

    /**
     * Saves the filter's settings, stores it as the project's colorization and activates it (none
     * for the NONE label).
     */
    static void use(Object filter) {
        AppContext.getSettings().setSetting("UsedColorization", "" + filter);
        if (filter instanceof ColorizationMode) {
            ((ColorizationMode) filter).save();
            SourceColorizer.activate((ColorizationMode) filter, true);
        } else {
            SourceColorizer.activate(null, true);
        }
    }

    /**
     * Popup under the button: one item per filter (the active one checked) and "Settings...".
     */
    static void showMenu(JButton button) {
        JPopupMenu menu = new JPopupMenu();
        ButtonGroup group = new ButtonGroup();
        Object used = SourceColorizer.findFilterByName(AppContext.getSettings().getSetting("UsedColorization", "?"));
        ActionListener l = new ColorizationMenuListener();
        for (Object f : SourceColorizer.filters) {
            if (f == null) {
                menu.addSeparator();
                continue;
            }
            JRadioButtonMenuItem item = new JRadioButtonMenuItem("" + f, f == used);
            group.add(item);
            item.addActionListener(l);
            menu.add(item);
        }
        menu.addSeparator();
        JMenuItem settings = new JMenuItem("Settings...");
        settings.addActionListener(new LaunchActionListener());
        menu.add(settings);
        menu.show(button, 0, button.getHeight());
    }
}
