/*
 * Keyboard explorer window with three tabs: a KeyListener log, a table of every VK_ constant of
 * KeyEvent, and a tester for KeyStroke actions registered on the content pane. Each key event from
 * the three focus targets goes through logEvent. logEvent can consume the event, appends a
 * tab-separated row to the log and returns the matching KeyEventRow, whose counter the caller
 * bumps. Press events with a real key code are stored as pendingKeyEvent. Every event restarts the
 * 700 ms DelayedUpdater. showPendingKey turns the stored event into readable text and a
 * KeyStroke.getKeyStroke expression. loadKeyCodes must run before the table is filled and before
 * any lookup.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public final class MainFrame extends JFrame implements KeyListener
{

	JTabbedPane tabs;

	JCheckBox consumeEvents;

	final JButton addAcceleratorsButton;

	/**
	 * Last press with a defined key code. showPendingKey clears it after showing it, so each press
	 * is shown once.
	 */
	KeyEvent pendingKeyEvent;

	/**
	 * Raw list of KeyEventRow. Element 0 is the "Unknown" row that keyInfo returns for codes it
	 * cannot find.
	 */
	List keyInfos;

	JTextArea logArea;

	final JTextArea previewArea;

	final FormPanel testPanel;

	JTextField lastDetectedField;

	JTextField javaCodeField;

	DelayedUpdater updateThrottle;

	/**
	 * Time the last header was written. Starting at 0 forces a header before the first event.
	 */
	long lastLogTime;

	@Override
	public final void keyTyped(final KeyEvent e)
	{
		// Each kind of event bumps a different counter of its row. Typed events carry
		// VK_UNDEFINED, so they all count on that one row.
		KeyEventRow kinfo = logEvent("Typed", e);
		kinfo.mark++;
		updateThrottle.trigger();
	}

	@Override
	public final void keyPressed(final KeyEvent e)
	{
		final KeyEventRow kinfo = logEvent("Pressed", e);
		kinfo.modifiers++;

		// Typed events have VK_UNDEFINED and are skipped, so only presses replace the pending key.
		// Releases never touch it.
		if (e.getKeyCode() != KeyEvent.VK_UNDEFINED)
		{
			pendingKeyEvent = e;
		}
		updateThrottle.trigger();
	}

	@Override
	public final void keyReleased(final KeyEvent e)
	{
		final KeyEventRow kinfo = logEvent("Released", e);
		kinfo.usage++;

		updateThrottle.trigger();
	}

	void writeHeaderIfDue()
	{
		final long now = System.currentTimeMillis();
		// A header is written only when at least a second has passed since the last one, so a
		// burst of events shares one header. After a header at time 0, events at 500 and 1200 ms
		// get a new header only at 1200.
		if ((now - lastLogTime) < 1000)
		{
			return;
		}

		lastLogTime = now;

		logArea.append("\ncause" + "\tsource" + "\tKeyMod" + "\tKey Code"
				+ "\tKey Text");
		logArea.append("\tChar");
		logArea.append("\n");
	}

	KeyEventRow logEvent(final String cause, final KeyEvent e)
	{
		// With the box ticked, consuming stops the component's own handling; for example, the text
		// area no longer inserts typed characters.
		if (consumeEvents.isSelected())
		{
			e.consume();
		}

		final KeyEventRow kinfo = keyInfo(e.getKeyCode());

		writeHeaderIfDue();

		logArea.append(cause);
		// The source must be a JComponent. The names set in the constructor (Button, Label, Area)
		// identify where the row came from.
		logArea.append("\t" + ((JComponent) e.getSource()).getName());
		logArea.append("\t" + KeyEvent.getKeyModifiersText(e.getModifiers()));
		logArea.append("\t" + keyName(e.getKeyCode()));
		logArea.append("\t" + KeyEvent.getKeyText(e.getKeyCode()));

		logArea.append("\t" + e.getKeyChar());

		logArea.append("\n");

		return kinfo;

	}

	void showPendingKey()
	{
		if (pendingKeyEvent == null)
		{
			return;
		}

		String keyCodeName = keyName(pendingKeyEvent.getKeyCode());
		String modifiers = KeyEvent.getKeyModifiersText(pendingKeyEvent
				.getModifiers());

		// Readable form such as "Ctrl+Shift <VK_A>", using the modifier text from the event.
		String asKeyStroke = modifiers + " <" + keyCodeName + ">";

		// builds the modifier part of the KeyStroke expression from the event's masks
		String flagsText = "";

		// Masks are always listed in the same order (ctrl, shift, alt, meta, alt graph), joined by
		// " | ".
		if (hasFlag(pendingKeyEvent.getModifiers(), KeyEvent.CTRL_MASK))
		{
			flagsText += "KeyEvent.CTRL_MASK";
		}

		if (hasFlag(pendingKeyEvent.getModifiers(), KeyEvent.SHIFT_MASK))
		{
			if (!flagsText.isEmpty())
			{
				flagsText += " | ";
			}
			flagsText += "KeyEvent.SHIFT_MASK";
		}
		if (hasFlag(pendingKeyEvent.getModifiers(), KeyEvent.ALT_MASK))
		{
			if (!flagsText.isEmpty())
			{
				flagsText += " | ";
			}
			flagsText += "KeyEvent.ALT_MASK";
		}
		if (hasFlag(pendingKeyEvent.getModifiers(), KeyEvent.META_MASK))
		{
			if (!flagsText.isEmpty())
			{
				flagsText += " | ";
			}
			flagsText += "KeyEvent.META_MASK";
		}
		if (hasFlag(pendingKeyEvent.getModifiers(), KeyEvent.ALT_GRAPH_MASK))
		{
			if (!flagsText.isEmpty())
			{
				flagsText += " | ";
			}
			flagsText += "KeyEvent.ALT_GRAPH_MASK";
		}

		// When no mask is present a zero mask is written, so a bare A yields
		// "KeyStroke.getKeyStroke( KeyEvent.VK_A, 0 );".
		if ( ! flagsText.isEmpty() )
		{
			flagsText = ", " + flagsText;
		}
		else
		{
			flagsText = ", 0";
		}

		final String javaInstruction = "KeyStroke.getKeyStroke( KeyEvent."
				+ keyCodeName + flagsText + " );";

		javaCodeField.setText(javaInstruction);
		lastDetectedField.setText(asKeyStroke);

		pendingKeyEvent = null;

	}

	/**
	 * True only when every bit of flag is set in flags. A zero flag is always true.
	 */
	public static boolean hasFlag(final int flags, final int flag)
	{
		return (flags & flag) == flag;
	}

	public MainFrame()
	{
		super("Keyboard actions explorer");

		tabs = new JTabbedPane();
		keyInfos = new ArrayList();

		consumeEvents = new JCheckBox("consume events", false);

		addAcceleratorsButton = new JButton("add tIDE accelerators");
		logArea = new JTextArea(12, 80);
		logArea.setTabSize(14);

		previewArea = new JTextArea("", 12, 40);
		testPanel = new FormPanel(4);
		testPanel.getFormLayout().setWeights(new double[] { 1, 1, 1, 1 });

		lastDetectedField = new JTextField();

		javaCodeField = new JTextField();

		lastLogTime = 0;

		pendingKeyEvent = null;

		int w = 1000;

		// Keeps a fixed aspect ratio: 1000 wide gives 680 high.
		int h = w * 68 / 100;
		setSize(w, h);

		// Fills keyInfos before the table model copies it and before any key event looks up a row.
		loadKeyCodes();

		final RunActionListener3 updatePreviewAction = new RunActionListener3(
				this);
		// Each trigger within the 700 ms window restarts the wait, so the preview updates once
		// typing pauses.
		updateThrottle = new DelayedUpdater(700, true, updatePreviewAction);

		add(tabs, BorderLayout.CENTER);

		JPanel mainPanel = new JPanel(new BorderLayout());

		tabs.addTab("KeyListener explorer", mainPanel);

		FormPanel form = new FormPanel(2);

		form
				.addTextPane("you can focus on the label or on the text area and type something.\n"
						+ "You will then see the key codes (pressed, typed, released) events in the area below.\n"
						+ "This may help you to test and design keyboard shortcuts");

		form.addLabel("");
		form.addComponent(consumeEvents, false);

		form.addTitle("Use the elements below to enter the keyevents");

		JButton focusTarget2 = new JButton("Click to request focus to button");
		form.addLabel("Button");
		form.addComponent(focusTarget2, false);
		focusTarget2.setName("Button");

		JButton focusTarget = new JButton("Click to request focus to label");
		JLabel label = new JLabel(" the label ");
		// A JLabel cannot take focus by default. Without this line it would never receive key
		// events.
		label.setFocusable(true);
		focusTarget.addActionListener(new FocusOnClickListener(this, label));

		form.addLabel("Label");
		form.addComponent(SwingUtils.createSpacedBox(2, new Object[] {
				focusTarget, label }), false);
		label.setName("Label");

		JTextArea area2 = new JTextArea("write something here", 4, 20);

		form.addLabel("Area");

		form.addComponent(new JScrollPane(area2), false);
		area2.setName("Area");

		form.addTitle("Events occured");

		JButton clearButton = new JButton("clear");
		clearButton.addActionListener(new ClearAndFocusListener(this, label));
		form.addComponentOnNewRow(SwingUtils.createSpacedBox(2,
				new Object[] { clearButton }));
		form.addComponentOnNewRow(new JScrollPane(logArea));

		form.addLabel("last detected");
		form.addComponent(lastDetectedField);
		lastDetectedField.setEditable(false);

		form.addLabel("java code");
		form.addComponent(javaCodeField);
		javaCodeField.setEditable(false);

		// Only these three components feed the log. The log and preview areas are made
		// non-focusable, so they never take focus away from them.
		focusTarget2.addKeyListener(this);
		area2.addKeyListener(this);
		label.addKeyListener(this);

		mainPanel.add(form, BorderLayout.CENTER);

		logArea.setFocusable(false);

		final ListTableModel2 tableModel = new ListTableModel2(4);
		tableModel.addRows(keyInfos);
		tableModel.setColumnNames(new String[] { "KeyEvent field",
				"field int value", "hitsPress", "hitsReleased" });

		tableModel.setColumnWidths(20, 10, 10, 10, 10);

		final TablePanel tablePanel = tableModel.createTablePanel();
		tabs.addTab("KeyEvent names and codes", tablePanel.getComponent());

		tablePanel.getTable().setComponentPopupMenu(
				new ActionPopupMenu(this, tablePanel));

		{
			String extra = "Use the contect menu of the codes table to define test actions.\n"
					+ "They will be listed herein.\n"
					+ "Registered on this frame's content pane with \n\n"
					+ "  cp.registerKeyboardAction(action, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);";
			testPanel.addTextPane(extra);

			testPanel.addComponentOnNewRow(addAcceleratorsButton, false);

			addAcceleratorsButton.addActionListener(new DisableAndResetListener(
					this));
		}

		{
			final JPanel panel = new JPanel(new BorderLayout());
			tabs.addTab("KeyStroke tester", panel);

			panel.add(new JScrollPane(testPanel), BorderLayout.CENTER);
			panel.add(new JScrollPane(previewArea), BorderLayout.SOUTH);
			previewArea.setFocusable(false);
		}

		setLocationRelativeTo(null);
		setVisible(true);
	}

	/**
	 * Opens a dialog for one key code with modifier check boxes. The preview listener rewrites
	 * previewField each time a box is toggled. On confirmation it builds a KeyStroke from the
	 * code, the combined masks and the release flag, then adds a test action with the preview text
	 * as its tooltip.
	 */
	void defineTestAction(final KeyEventRow kinfo)
	{

		FormPanel extra = new FormPanel(2);

		extra
				.addTextPane("defines a test action, for example Ctrl+F that you can test in this frame, and see in the third tab.");

		extra.addLabel("Keycode");
		extra.addLabel("" + kinfo.code);

		extra.addLabel("Field name");
		extra.addLabel(kinfo.name);

		extra.addLabel("Description");
		extra.addLabel(KeyEvent.getKeyText(kinfo.code));

		extra.addTitle("");

		extra.addLabel("Modifiers");

		final JCheckBox ctrl_mod = new JCheckBox("ctrl");
		final JCheckBox alt_mod = new JCheckBox("alt");
		final JCheckBox altGr_mod = new JCheckBox("alt_gr");

		final JCheckBox shift_mod = new JCheckBox("shift");

		final JCheckBox meta_mod = new JCheckBox("meta");

		extra.addComponent(SwingUtils.createSpacedBox(2, new Object[] {
				ctrl_mod, alt_mod, shift_mod }));

		extra.addLabel("Modifiers (exotic)");

		extra.addComponent(SwingUtils.createSpacedBox(2, new Object[] {
				altGr_mod, meta_mod }));

		final JCheckBox onKeyRelease = new JCheckBox("on key release");
		extra.addLabel("On key release");
		extra.addComponent(onKeyRelease);

		extra.addTitle("preview");
		final JTextField previewField = new JTextField();

		extra.addComponentOnNewRow(previewField);

		final KeyStrokeTextListener previewListener = new KeyStrokeTextListener(
				this, kinfo, shift_mod, ctrl_mod, alt_mod, altGr_mod,
				meta_mod, onKeyRelease, previewField);
		shift_mod.addActionListener(previewListener);
		ctrl_mod.addActionListener(previewListener);
		alt_mod.addActionListener(previewListener);
		meta_mod.addActionListener(previewListener);
		altGr_mod.addActionListener(previewListener);
		onKeyRelease.addActionListener(previewListener);

		final boolean d = extra.showDialog(this, "Define test action", "Test");
		if (!d)
		{
			return;
		}

		// Each ticked box ORs in its mask. Shift plus ctrl gives SHIFT_MASK | CTRL_MASK = 1 | 2 =
		// 3.
		int flags = 0;

		if (shift_mod.isSelected())
		{
			flags = flags | KeyEvent.SHIFT_MASK;
		}
		if (ctrl_mod.isSelected())
		{
			flags = flags | KeyEvent.CTRL_MASK;
		}
		if (alt_mod.isSelected())
		{
			flags = flags | KeyEvent.ALT_MASK;
		}
		if (altGr_mod.isSelected())
		{
			flags = flags | KeyEvent.ALT_GRAPH_MASK;
		}

		if (meta_mod.isSelected())
		{
			flags = flags | KeyEvent.META_MASK;
		}

		// The third argument makes the stroke fire on key release instead of on press.
		final KeyStroke ks = KeyStroke.getKeyStroke(kinfo.code, flags,
				onKeyRelease.isSelected());

		addTestAction(ks, previewField.getText() );
	}

	void addTestAction(final KeyStroke ks, final String tip)
	{
		// The button is labelled with the KeyStroke's toString and added to the tester tab.
		final JButton button = new JButton("" + ks);
		button.setToolTipText(tip);

		final HighlightAction2 action = new HighlightAction2(this,ks,button);

		{
			// The cast holds because a JFrame's default content pane is a JPanel.
			final JPanel cp = (JPanel) getContentPane();

			// WHEN_IN_FOCUSED_WINDOW fires the action whichever component inside this frame has
			// focus.
			cp.registerKeyboardAction(action, ks,
					JComponent.WHEN_IN_FOCUSED_WINDOW);
		}

		testPanel.addComponent(button, false);
	}

	public void addAccelerators()
	{
		// The button is disabled first, so the accelerator list can be added only once.
		addAcceleratorsButton.setEnabled(false);

		for (ActionEntry ae : (List<ActionEntry>) KeyboardShortcuts.accelerators)
		{
			addTestAction(ae.keyStroke, ae.description);
		}

		testPanel.repaint();
		repaint();

		// Index 2 is the "KeyStroke tester" tab, the third one added.
		tabs.setSelectedIndex(2);

	}

	void loadKeyCodes()
	{

		try
		{

			// Reflection over KeyEvent. Any exception is printed and leaves the list only partly
			// filled.
			final Class keyEventClass = Class.forName("java.awt.event.KeyEvent");

			// Inserted first with code -1, so it stays at index 0 as the fallback row.
			keyInfos.add(new KeyEventRow("Unknown tKey", -1));

			final Field[] kFields = keyEventClass.getFields();

			for (int i = 0; i < kFields.length; ++i)
			{
				final Field field = kFields[i];
				final String fieldName = field.getName();
				// Only fields named VK_ are kept. getInt(null) works because these constants are
				// static.
				if (fieldName.startsWith("VK_"))
				{
					keyInfos.add(new KeyEventRow(fieldName, field
							.getInt(null)));
				}
				else
				{
					continue;
				}

			}
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Linear scan, so the first row with a matching code wins. An unknown code gives a name such
	 * as "Unknown_999".
	 */
	public String keyName(final int code)
	{
		for (final Iterator iterator = keyInfos.iterator(); iterator.hasNext();)
		{
			final KeyEventRow kinfo = (KeyEventRow) iterator.next();
			if (kinfo.code == code)
			{
				return kinfo.name;
			}

		}
		return "Unknown_" + code;
	}

	public KeyEventRow keyInfo(final int code)
	{
		for (final Iterator iterator = keyInfos.iterator(); iterator.hasNext();)
		{
			final KeyEventRow kinfo = (KeyEventRow) iterator.next();
			if (kinfo.code == code)
			{
				return kinfo;
			}

		}
		// Unmatched codes count on the "Unknown" row at index 0.
		return (KeyEventRow) keyInfos.get(0);
	}

}
