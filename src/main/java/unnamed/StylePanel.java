/*
 * Form that edits a shared PaintStyle in place. It has a fill check box and color button, a draw
 * check box and color button, and, if enableThickness is set, a stroke-width spinner. Each control
 * gets its own listener, which writes into the style and repaints the plot panel. The color
 * buttons show the current colors as their background.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public final class StylePanel extends FormPanel {
    private final PaintStyle style;
    /**
     * Package-visible because the toggle and color listeners read the box states and recolor the
     * buttons.
     */
    final JCheckBox fillBox, drawBox;
    final JButton fillButton, drawButton;
    /**
     * Stays null when thickness editing is off, which setEnabled checks.
     */
    private JSpinner thicknessSpinner = null;

    public StylePanel(PaintStyle style, PlotPanel canvas, boolean enableThickness) {
        super(2);
        this.style = style;

        fillBox = new JCheckBox("fill", style.fill);
        fillButton = new JButton("fill color");

        addComponent(fillBox);
        addComponent(fillButton, false);
        // A null fillColor leaves the button with its parent's background.
        fillButton.setBackground(style.fillColor);
        fillButton.addActionListener(new FillColorListener(this, style, canvas));
        fillBox.addActionListener(new FillToggleListener(this, style, canvas));
        SwingUtils.enableWhenSelected(fillBox, new JComponent[]{fillButton});

        drawBox = new JCheckBox("draw", style.draw);
        drawButton = new JButton("draw color");
        drawButton.setBackground(style.drawColor);

        addComponent(drawBox);
        addComponent(drawButton, false);
        drawButton.addActionListener(new DrawColorListener(this, style, canvas));
        drawBox.addActionListener(new DrawToggleListener(this, style, canvas));
        SwingUtils.enableWhenSelected(drawBox, new JComponent[]{drawButton});
        if (enableThickness) {
            // Allows 0 to 500 in steps of 0.5 from the style's current width; a starting width
            // outside that range makes the model constructor throw.
            SpinnerNumberModel m = new SpinnerNumberModel(style.strokeWidth, 0.0, 500.0, 0.5);
            thicknessSpinner = new JSpinner(m);
            addLabel("Line thickness");
            addComponent(thicknessSpinner, false);
            thicknessSpinner.addChangeListener(new SpinnerChangeListener(this, m, style, canvas));
            SwingUtils.enableWhenSelected(drawBox, new JComponent[]{thicknessSpinner});
        }
    }

    /**
     * Each control is set directly, because disabling a Swing container does not disable its
     * children.
     */
    @Override public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        fillBox.setEnabled(enabled);
        drawBox.setEnabled(enabled);
        fillButton.setEnabled(enabled);
        drawButton.setEnabled(enabled);
        if (thicknessSpinner != null) {
            thicknessSpinner.setEnabled(enabled);
        }
    }
}
