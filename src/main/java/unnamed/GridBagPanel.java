/*
 * JPanel in which every add call goes through one shared GridBagConstraints, so each component's
 * cell depends on how those constraints are set just before it. All components stretch
 * horizontally.
 */
package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class GridBagPanel extends JPanel {
  @SuppressWarnings("hiding")
  protected final GridBagLayout layout = new GridBagLayout();
  @SuppressWarnings("hiding")
  protected final GridBagConstraints constraints = new GridBagConstraints();

  public GridBagPanel() {
    setAlignmentX(Component.LEFT_ALIGNMENT);
    setLayout(layout);
    constraints.weightx = 1.0;
    constraints.fill = GridBagConstraints.HORIZONTAL;
  }

  @Override
  public Component add(final Component component) {
    return addComponent(component, false);
  }

  /**
   * newRow true makes the component the last one in its row (REMAINDER), so the next component
   * starts a new row; false gives it a single cell.
   */
  public Component addComponent(final Component component, final boolean newRow) {
    if (newRow)
      constraints.gridwidth = GridBagConstraints.REMAINDER;
    else
      constraints.gridwidth = 1;
    // Spare width is split by weight: a label beside a text field gets 0.01 of 1.01 of the extra
    // space, and the field gets nearly all of it.
    if (component instanceof JTextField)
      constraints.weightx = 1.0;
    else
      constraints.weightx = 0.01;
    // setConstraints stores a copy, so changing the shared object for the next component does not
    // move this one.
    layout.setConstraints(component, constraints);
    return super.add(component);
  }
}
