package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Swing helpers the dialogs are built with: enabling wired to a box or combo, modifiers, windows. */
class SwingUtilsTest {
	@TempDir
	File home;

	@Test
	void enablingFollowsTheMasterAndHelpersFindWindows() {
		System.setProperty("user.home", home.getAbsolutePath());
		JCheckBox box = new JCheckBox("on", false);
		JTextField a = new JTextField(), b = new JTextField();
		SwingUtils.enableWhenSelected(box, a);
		SwingUtils.enableWhenUnselected(box, b);
		assertEquals("false true", a.isEnabled() + " " + b.isEnabled());
		box.setSelected(true);
		assertEquals("true false", a.isEnabled() + " " + b.isEnabled());

		JComboBox combo = new JComboBox(new String[] { "x", "y", "z" });
		JButton c = new JButton();
		SwingUtils.enableForIndex(combo, 2, true, c);
		assertFalse(c.isEnabled());
		combo.setSelectedIndex(2);
		assertTrue(c.isEnabled());

		assertTrue(SwingUtils.isShiftPressed(new ActionEvent(c, 0, "", InputEvent.SHIFT_MASK)));
		assertFalse(SwingUtils.isShiftPressed(new ActionEvent(c, 0, "", 0)));
		assertFalse(SwingUtils.isShiftPressed(null));

		JFrame frame = new JFrame();
		JPanel inner = new JPanel();
		frame.add(inner);
		assertSame(frame, SwingUtils.getParentWindow(inner));
		JDialog d = SwingUtils.createDialog(frame, "shown at once", new JPanel());
		assertTrue(d.isShowing() && !d.isModal() && d.getOwner() == frame);
		d.dispose();
		frame.dispose();
	}
}
