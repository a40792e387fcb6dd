/*
 * Builds forms in a JPanel by adding components left to right in a grid of a fixed column count,
 * and wraps to a new row after the last column. One shared GridBagConstraints object is changed
 * before each add, so any setting it holds carries over to later components unless an add method
 * resets it. The column counter and the rowPending flag decide when a component closes its row
 * with REMAINDER. Full-width panels and text panes also close the row and reset the column to 0.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextPane;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

public class FormLayout extends GridBagLayout  {

	/**
	 * Must be positive, since addComponentSpanning takes column % columns.
	 */
	int columns;
	private final JPanel panel;
	/**
	 * Shared by every add method; GridBagLayout.setConstraints stores a copy, so a change here
	 * only affects components added afterwards.
	 */
	public final GridBagConstraints constraints = new GridBagConstraints();
	/**
	 * Per-column anchor override, keyed by boxed column index; columns without an entry use WEST.
	 */
	final Map anchors = new HashMap();   //column -> Integer

	public FormLayout(int columns) {
		this(columns, new JPanel());
	}

	public final JPanel getPanel() {
		return panel;
	}

	public FormLayout(int columns, JPanel panel) {
		this.columns = columns;
		this.panel = panel;

		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.WEST;
		constraints.insets = new Insets(1,5,1,1);
		constraints.weighty = 1.0;
		panel.setLayout(this);
	}


	/**
	 * Index of the next cell in the current row; it is reset to 0 whenever a row is closed.
	 */
	private int column = 0 ;
	/**
	 * When set, weights[column] gives weightx; columns beyond its length fall back to the defaults
	 * in addComponentSpanning.
	 */
	private double[] weights = null;

	/**
	 * Sets the horizontal weight for each column.
	 * @param weights
	 */
	public void setWeights(double... weights) {
		this.weights=weights;
	}


	public JLabel addLabel(String name) {
		JLabel label = new JLabel(name);
		label.setOpaque(false);
		label.setAlignmentX(0.0f);
		addComponentRow(label, false);
		// Fixing the minimum to the preferred size stops GridBagLayout from shrinking the label
		// below its text width when space is short.
		label.setMinimumSize(label.getPreferredSize());
		return label;
	}

	public JComponent addComponent(JComponent c) {
		addComponentRow(c, false);

		//keep text components from being squeezed too small
		if (    c instanceof JTextComponent &&
			    c.getMinimumSize().width < 20
		) {
			c.setMinimumSize( new Dimension(40, c.getPreferredSize().height));
        }
		return c;
	}


	/**
	 * Adds a component over the whole width.
	 */
	public JComponent addFullRow(JComponent c) {
		startRow();
		return addComponentRow(c,true);
	}

	/**
     *  Adds a spacer that pushes the components up and
     *  takes most of the space.
     */
    public void addSpacer() {
        startRow();
        // Weight 100 against the usual 1.0 gives the spacer almost all the extra height; the value
        // stays in constraints for components added later.
        constraints.weighty = 100.0;

        addLabel(" ");
    }


	public JTextPane addTextPane(String longText) {
		JTextPane error = new JTextPane();
		error.setAlignmentX(0.0f);  //left
		error.setEditable(false);

		error.setText(longText);

		error.setBackground(SwingUtils.shiftBlue(panel.getBackground())  );

		// Takes the rest of the row; column is reset by hand because this path does not go through
		// addComponentSpanning.
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		setConstraints(error, constraints);
	    panel.add(error);
	    column = 0;
		return error;
	}

	public JComponent addTitledSection(String text) {
		return addTitledSection(text,  TitledBorder.DEFAULT_JUSTIFICATION);
	}

	public JComponent addTitledSection(String text, int justification) {
		// The top inset equals the label font size, which leaves about one text line of space
		// above the title; the bottom inset is 0.
		return addTitledGroupPanel(text,  (UIManager.getColor("TitledBorder.titleColor")), justification,  TitledBorder.DEFAULT_POSITION, (UIManager.getFont("Label.font").getSize()*1), 0);
	}


	public JComponent addGroupPanel() {
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		JPanel p = new JPanel(new BorderLayout(0,0));
		p.setOpaque(false);
	    p.setBorder( BorderFactory.createEmptyBorder( 10 ,0,0,0)  );
	    setConstraints(p, constraints);
	    panel.add(p);
	    column = 0;
		return p;
	}


	public JComponent addTitledGroupPanel(String text, Color color, int justification, int position, int top, int bottom) {
		constraints.gridwidth = GridBagConstraints.REMAINDER;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		JPanel p = new JPanel(new BorderLayout(0,0));
		p.setOpaque(false);
	    p.setBorder( BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(top, 0, bottom, 0),     // t-b
	    		                                        BorderFactory.createTitledBorder(
	    		                                                   BorderFactory.createMatteBorder(1, 0, 0, 0, color),  //line on top only
	    		                                                   text, justification, position )
	    		                                        )
	    );
	   	setConstraints(p, constraints);
	    panel.add(p);
	    column = 0;
		return p;
	}


	public JComponent addComponentRow(JComponent c, boolean isFillRow) {
		return addComponentSpanning(c, isFillRow, 1);
	}

	public JComponent addComponentSpanning(JComponent c, boolean isFillRow, int gridwidth) {

		constraints.fill = (isFillRow) ?
			GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
		// The last column of a row, or a pending startRow, closes the row with REMAINDER. Example
		// with 3 columns: column 2 gives 2 % 3 == 2, so that component ends the row.
		if (column % columns == columns-1) {
			constraints.gridwidth = GridBagConstraints.REMAINDER;
		} else {
			if (rowPending) {
				constraints.gridwidth = GridBagConstraints.REMAINDER;
			}else {
			    constraints.gridwidth = gridwidth;
			}
		}

		if  ( anchors.containsKey(column) ) {
			constraints.anchor = ((Integer)  anchors.get(column)).intValue();
	    } else {
	    	constraints.anchor = GridBagConstraints.WEST;
		}
		
		if (weights != null && column < weights.length) {
		    constraints.weightx = weights[column];
		}else {
			// Without weights, the first column gets no extra width and the other columns share it
			// equally.
			if (column == 0) {
			    constraints.weightx = 0;
			}else {
			    constraints.weightx = 1000;
			}
		}

		setConstraints(c, constraints);
		panel.add(c);

		// A span can move column past the last index; any value of columns or more wraps to 0.
		// Example: 3 columns, column 1, span 2 gives 3, which becomes 0.
		column += gridwidth;
		if (column >= columns) column = 0;

		// The pending flag is consumed here, so only the one component after startRow gets
		// REMAINDER.
		if (rowPending) {
			rowPending=false;
			column = 0;
		}
		return c;
	}
	boolean rowPending = false;
	public void startRow() {
		rowPending = true;
	}

	/** an empty cell, as a gap between components */
	public void addGap() {
		addLabel(" ");
	}

	/** a line over the whole width */
	public void addSeparator() {
		addFullRow(new JSeparator());
	}

	/** ends the current row at the last component added, so the next one starts a new row. */
	public void endRow() {
		// Clears a pending startRow first, so the next component does not also take REMAINDER.
		rowPending = false;
		// An empty row or an empty panel has nothing to close.
		if (column == 0 || panel.getComponentCount() == 0) return;
		final Component last = panel.getComponent(panel.getComponentCount() - 1);
		// getConstraints returns a copy, so the change has to be stored back with setConstraints.
		final GridBagConstraints c = getConstraints(last);
		c.gridwidth = GridBagConstraints.REMAINDER;
		setConstraints(last, c);
		column = 0;
	}
}
