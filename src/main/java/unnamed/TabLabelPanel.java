/*
 * Builds a tab header of a text label followed by an icon label and installs it as the tab
 * component of a newly added JTabbedPane tab, with optional tooltip and background colour.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class TabLabelPanel {

	final JLabel iconLabel;
	final JLabel textLabel;
	final JPanel panel;

	public TabLabelPanel(Icon icon, String text)
	{
		this.iconLabel = new JLabel();
		this.textLabel = new JLabel();
		if (icon != null)
			this.iconLabel.setIcon(icon);
		if (text != null)
			this.textLabel.setText(text);
		// Text comes before the icon in the spaced box; add() appends further components after
		// both.
		this.panel = SwingUtils.createSpacedBox(0, this.textLabel, this.iconLabel);
	}

	public final JLabel getIconLabel() {
		return this.iconLabel;
	}

	public final JLabel getTextLabel() {
		return this.textLabel;
	}

	/** Sets text label. */
	public void setText ( String text ) {
		this.textLabel.setText(text);
	}

	/** Sets tab background. */
	public void setBackground ( Color color ) {
		if ( color != null ) {
			this.textLabel.setBackground(color);
		}
		// A null colour makes the label transparent while leaving its previous background value
		// set.
		this.textLabel.setOpaque(color != null);
	}

	public void add ( Component comp ) {
		this.panel.add(comp);
	}

	public void addTab (JTabbedPane tabber, JComponent comp, String toolTipText)
	{
		// The count before adding is the new tab's index.
		int index = tabber.getTabCount();
		// The title is hidden once the tab component below is set.
		tabber.addTab("dummyTextHere", comp);
		// A 1x1 minimum size lets the tab content shrink freely.
		comp.setMinimumSize(new Dimension(1, 1));
		tabber.setTabComponentAt(index, this.panel);

		if (toolTipText != null)
			tabber.setToolTipTextAt(index, toolTipText);
	}
}
