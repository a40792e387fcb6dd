/*
 * Toggles the tool panel. It is in components exactly when it is visible. Hiding removes it from
 * components but leaves it in contentPanel, only invisible. Showing adds it to both again and then
 * repaints the canvas.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleVisibilityListener2 implements ActionListener
{

	final MainFrame2 canvas;

	ToggleVisibilityListener2(MainFrame2 canvas)
	{
		this.canvas = canvas;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (canvas.components.contains(canvas.toolPanel))
		{
			canvas.components.remove(canvas.toolPanel);
			canvas.toolPanel.setVisible(false);
		}
		else
		{
			canvas.components.add(canvas.toolPanel);
			canvas.toolPanel.setVisible(true);
			// Adding a component that is already in the container moves it, so the panel is not
			// duplicated in contentPanel.
			canvas.contentPanel.add(canvas.toolPanel);
		}

		canvas.repaint();
	}

}
