/*
 * Attaches one ResizeListener to a component as its mouse, motion and wheel listener, so the
 * component can be dragged, resized and wheel-scaled. decorateDialog removes a dialog's native
 * frame and gives its content a thin gray line with 2 pixels of padding.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public final class WindowResizer {
	private final boolean enabled = true;
	private final boolean updateUi;

	public WindowResizer(Component main) {
		this(main, false);
	}

	public WindowResizer(Component main, boolean updateUi) {

		this.updateUi = updateUi;

		ResizeListener stuff = new ResizeListener(this, main, updateUi);
		main.addMouseListener(stuff);
		main.addMouseMotionListener(stuff);
		main.addMouseWheelListener(stuff);
	}

	public static void decorateDialog(JDialog dialog) {
		// setUndecorated must run before the dialog becomes displayable, or it throws
		// IllegalComponentStateException.
		dialog.setUndecorated(true);
		// The listeners are registered on the dialog itself, so they keep working although this
		// reference is not kept.
		WindowResizer resizer = new WindowResizer(dialog);
		JComponent pane = (JComponent) dialog.getContentPane();
		pane.setBorder(new CompoundBorder(new LineBorder(Color.lightGray, 1), new EmptyBorder(2, 2, 2, 2)));
	}

}
