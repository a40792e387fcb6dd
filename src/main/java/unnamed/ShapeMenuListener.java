/*
 * Shows a popup of shape commands at the button's top-left corner each time the button fires. The
 * menu is rebuilt on every click with ten items in five separated pairs. Each item is wired to a
 * listener that receives this object and reaches the editor through it. Each listener appends a
 * shape built from the editor's previous and current points.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

class ShapeMenuListener implements ActionListener{

    final ShapeWindow editor;
    final JButton button;

    ShapeMenuListener(ShapeWindow owner, JButton button1){
        editor = owner;
        button = button1;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        JPopupMenu jpm = new JPopupMenu();

        // Each pair is a shape followed by its reverse. The two items labeled Reverse circle
        // differ only by position: the first uses ReverseCircleListener and the second
        // ReverseDiameterCircleListener.
        JMenuItem jmi = new JMenuItem("Circle from center & rad from 2 last Pt");
        jpm.add(jmi);
        jmi.addActionListener(new CenterCircleListener(this));
        jmi = new JMenuItem("Reverse circle");
        jpm.add(jmi);
        jmi.addActionListener(new ReverseCircleListener(this));
        jpm.addSeparator();
        jmi = new JMenuItem("circle from diameter, 2 last Pt");
        jpm.add(jmi);
        jmi.addActionListener(new DiameterCircleListener(this));
        jmi = new JMenuItem("Reverse circle");
        jpm.add(jmi);
        jmi.addActionListener(new ReverseDiameterCircleListener(this));
        jpm.addSeparator();
        // add 1/2 circle
        jmi = new JMenuItem("1/2 circle from diameter, 2 last Pt");
        jpm.add(jmi);
        jmi.addActionListener(new HalfCircleListener(this));
        jmi = new JMenuItem("1/2 Reverse circle");
        jpm.add(jmi);
        jmi.addActionListener(new ReverseHalfCircleListener(this));
        jpm.addSeparator();
        //add 1/4 circle
        jmi = new JMenuItem("1/4 circle from diameter, 2 last Pt");
        jpm.add(jmi);
        jmi.addActionListener(new QuarterCircleListener(this));
        jmi = new JMenuItem("1/4 Reverse circle");
        jpm.add(jmi);
        jmi.addActionListener(new ReverseQuarterCircleListener(this));
        jpm.addSeparator();
        jmi = new JMenuItem("Rectangle from last 2 Pt");
        jpm.add(jmi);
        jmi.addActionListener(new RectangleListener(this));
        jmi = new JMenuItem("RoundRectangle from last 2 Pt");
        jpm.add(jmi);
        jmi.addActionListener(new RoundRectListener(this));
        // A separator also follows the last pair.
        jpm.addSeparator();
        jpm.show(button, 0, 0);
    }
}
