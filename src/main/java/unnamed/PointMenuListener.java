/*
 * Each press of the given button builds and shows a popup menu of path-building commands. Each
 * item's listener keeps a reference to this object and reaches the editor window's path and
 * clicked points through its owner field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class PointMenuListener implements ActionListener {

    final JButton button;
    final ShapeWindow owner;

    PointMenuListener(final ShapeWindow owner, JButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // A new menu and new listeners are built on every press, so nothing carries over between
        // showings.
        JPopupMenu menu = new JPopupMenu();

        JMenuItem item;

        item = new JMenuItem("move to");
        menu.add(item);
        item.addActionListener(new MoveToListener2(this));

        item = new JMenuItem("close path");
        menu.add(item);
        item.addActionListener(new ClosePathListener(this));

        menu.addSeparator();

        item = new JMenuItem("line to");
        menu.add(item);
        item.addActionListener(new LineToListener2(this));

        item = new JMenuItem("quad to");
        menu.add(item);
        item.addActionListener(new QuadToListener2(this));

        item = new JMenuItem("curve to");
        menu.add(item);
        item.addActionListener(new SmoothCurveListener(this));

        menu.addSeparator();

        item = new JMenuItem("Continue tangent up nearest P1");
        menu.add(item);
        item.addActionListener(new TangentLineListener(this));

        // Offset 0,0 puts the menu's corner at the button's top-left, over the button rather than
        // under it.
        menu.show(this.button, 0, 0);
    }
}
