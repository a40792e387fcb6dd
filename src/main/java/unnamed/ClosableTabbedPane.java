/*
 * Adds tabs whose header is a small panel holding the title and a cross button. Pressing that
 * button removes the tab's component from this pane through RemoveTabListener2, and each new tab
 * is selected as soon as it is added.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Extends JTabbedPane to make tabs closable
 */
public final class ClosableTabbedPane extends JTabbedPane {

    public void addClosableTab(String title, Component component) {

        super.addTab(title, component);

        // Zero gaps and a transparent panel keep the header compact over the tab's own background.
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.setBorder(null);
        panel.setOpaque(false);

        JLabel label = new JLabel(title + " ");

        panel.add(label);

        JButton button = new JButton(Icons.tinyCrossIcon);
        button.setFocusPainted(false);
        button.setMargin(new Insets(0, 0, 0, 0));

        // Nimbus gets a plain empty border; other looks get a rounded dark gray outline.
        if (SwingUtils.isNimbusActive()) {
            button.setBorder(new EmptyBorder(1, 1, 1, 1));
        } else {
            button.setBorder(new LineBorder(Color.darkGray, 1, true));
        }

        panel.add(button);

        // specific tab component
        super.setTabComponentAt(this.getTabCount() - 1, panel);

        // add listener after this is a tab
        button.addActionListener(new RemoveTabListener2(this, component));

        this.setSelectedComponent(component);
    }
}
