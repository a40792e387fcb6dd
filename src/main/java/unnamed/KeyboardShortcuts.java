/*
 * Defines the program's keyboard accelerators as static KeyStroke fields and records each one,
 * with a description, in the shared accelerators list. Every field initializer calls a helper that
 * ends in register. register builds the stroke, warns on standard output about a duplicate and
 * still appends the entry, so the list order follows the field order. After all fields are
 * initialized, a static block on Mac swaps several bindings to Command-key variants by
 * unregistering their descriptions and registering them again. showAccelerators lists the
 * collected entries in a two-column table dialog.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public final class KeyboardShortcuts {
	/**
	 * Must be declared before the KeyStroke fields: static initializers run in text order, and
	 * each field's register call adds to this list.
	 */
	public static List accelerators = new ArrayList();
	/**
	 * Linear scan comparing only the stroke, so the same key combination under a different
	 * description counts as registered.
	 */
	public static boolean isRegistered(KeyStroke keyStroke) {
		for (Iterator iter = accelerators.iterator(); iter.hasNext();) {
			ActionEntry action = (ActionEntry) iter.next();
			if (action.keyStroke.equals(keyStroke) == true) return true;
		}
		return false;
	}
	public static void showAccelerators(final Window mainWindow) {
		// Columns are the accelerator and its description, sized 26 and 34 via setColumnWidths;
		// rows come directly from the accelerators list.
		final ListTableModel2 model = new ListTableModel2 (2);
		model.setColumnWidths (26, 34);
		model.setColumnNames (new String[] { "Accelerator", "Description" });
		model.addRows (accelerators);
		final TablePanel browser = model.createTablePanel();
		final JButton exploreDebug = new JButton ("explore/debug");
		// The footer holds one button, which opens a debug explorer once its listener is attached
		// below.
		final JPanel footer = SwingUtils.createSpacedBox (2, new Object[] { exploreDebug });
		SwingUtils.createDialogWithFooter (mainWindow, "tIDE Keyboard Accelerators", browser.getComponent(), footer);
		exploreDebug.addActionListener (new DebugExplorerAction());
	}
	static KeyStroke plainKey(final int key, final String description) { return register (key, 0, description); }
	/**
	 * KeyEvent.CTRL_MASK is inherited from InputEvent, so it is the same mask that the combined
	 * helpers below use.
	 */
	static KeyStroke ctrlKey(final int key, final String description) { return register (key, KeyEvent.CTRL_MASK, description); }
	static KeyStroke shiftKey(final int key, final String description) { return register (key, KeyEvent.SHIFT_MASK, description); }
	static KeyStroke altKey(final int key, final String description) { return register (key, KeyEvent.ALT_MASK, description); }
	static KeyStroke metaKey(final int key, final String description) { return register (key, KeyEvent.META_MASK, description); }
	static KeyStroke ctrlShiftKey(final int key, final String description) { return register (key, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, description); }
	static KeyStroke ctrlAltKey(final int key, final String description) { return register (key, InputEvent.CTRL_MASK | InputEvent.ALT_MASK, description); }
	static KeyStroke ctrlShiftAltKey(final int key, final String description) { return register (key, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, description); }
	static KeyStroke shiftAltKey(final int key, final String description) { return register (key, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, description); }
	static KeyStroke shiftMetaKey(final int key, final String description) { return register (key, InputEvent.SHIFT_MASK | InputEvent.META_MASK, description); }
	/**
	 * On Mac the Command (meta) key stands in for Alt: VK_A becomes meta A there and alt A
	 * elsewhere.
	 */
	static KeyStroke altOrMetaKey(final int key, final String description) {
		return DesktopUtils.isMac() ? register (key, InputEvent.META_MASK, description) : register (key, InputEvent.ALT_MASK, description);
	}
	static KeyStroke shiftAltOrMetaKey(final int key, final String description) {
		return DesktopUtils.isMac() ? register (key, InputEvent.SHIFT_MASK | InputEvent.META_MASK, description) : register (key, InputEvent.SHIFT_MASK | InputEvent.ALT_MASK, description);
	}
	/**
	 * The stroke reacts to a key press, not a release. Every helper above ends here, so this is
	 * the single place where entries are added.
	 */
	static KeyStroke register(final int key, final int modifiers, final String description) {
		ActionEntry action = new ActionEntry();
		action.keyStroke = KeyStroke.getKeyStroke (key, modifiers, false);
		action.description = description;
		// Both duplicate checks only print a stack trace to standard output, and the entry is
		// added anyway, so a duplicate stays in the list. The first check relies on ActionEntry's
		// equals; the second compares strokes.
		if (accelerators.contains (action) == true) new Throwable ("already contains " + description).printStackTrace (System.out);
		if (isRegistered (action.keyStroke) == true) new Throwable ("already contains2 " + description).printStackTrace (System.out);
		accelerators.add (action);
		return action.keyStroke;
	}
	/**
	 * Removes every entry whose description equals the text exactly, using the iterator so removal
	 * during the loop is allowed; a wrong description removes nothing and reports no error.
	 */
	static void unregister(final String description) {
		for (final Iterator iter = accelerators.iterator(); iter.hasNext();) {
			ActionEntry action = (ActionEntry) iter.next();
			if (description.equals (action.description)) iter.remove();
		}
	}
	/**
	 * Each initializer registers one entry as it runs, in this order. Fields that the Mac block
	 * below reassigns must stay non-final.
	 */
	public static final KeyStroke helpKey = plainKey (KeyEvent.VK_F1, "Help");
	public static final KeyStroke quitKey = register (KeyEvent.VK_Q, KeyEvent.CTRL_MASK, "Quit tIDE");
	public static final KeyStroke compileProjectKey = shiftKey (KeyEvent.VK_F9, "Compile whole project");
	public static final KeyStroke compileChangedKey = plainKey (KeyEvent.VK_F9, "Compile changed files");
	public static final KeyStroke compilePackageRecurseKey = ctrlKey (KeyEvent.VK_F9, "Compile actual pckage recurse");
	public static final KeyStroke compileFileNoDepsKey = ctrlShiftKey (KeyEvent.VK_F9, "Compile actual file without deps");
	public static final KeyStroke compilePackageNoDepsKey = shiftAltKey (KeyEvent.VK_F9, "Compile actual package without deps");
	public static final KeyStroke runProjectKey = shiftKey (KeyEvent.VK_F10, "Run project");
	public static final KeyStroke runClassKey = plainKey (KeyEvent.VK_F10, "Run actual class");
	/**
	 * Not final because the Mac block rebinds it to meta T.
	 */
	public static KeyStroke runSelectedKey = plainKey (KeyEvent.VK_F11, "tRun selected method/field/constructor");
	public static final KeyStroke runFavouritesKey = ctrlKey (KeyEvent.VK_F10, "Run favourites");
	public static final KeyStroke runPreviousKey = altKey (KeyEvent.VK_F10, "Run previous");
	public static final KeyStroke saveChangedKey = ctrlKey (KeyEvent.VK_S, "Save changed files");
	public static final KeyStroke runFavoritesKey = plainKey (KeyEvent.VK_F2, "Run favorites");
	public static final KeyStroke moveTabLeftKey = shiftAltKey (KeyEvent.VK_LEFT, "Move tab left");
	public static final KeyStroke moveTabRightKey = shiftAltKey (KeyEvent.VK_RIGHT, "Move tab right");
	/**
	 * Rebound to shift+meta 1 on Mac.
	 */
	public static KeyStroke moveTabFirstKey = shiftAltKey (KeyEvent.VK_1, "Move tab to first pos");
	public static final KeyStroke selectPrevTabKey = altKey (KeyEvent.VK_LEFT, "Select previous tab");
	public static final KeyStroke selectNextTabKey = altKey (KeyEvent.VK_RIGHT, "Select next tab");
	public static final KeyStroke manageBookmarksKey = ctrlKey (KeyEvent.VK_B, "Manage bookmarks");
	public static final KeyStroke addBookmarkKey = ctrlShiftKey (KeyEvent.VK_B, "Add bookmark");
	public static final KeyStroke exportProjectKey = ctrlKey (KeyEvent.VK_E, "Export project");
	public static final KeyStroke generateJarKey = ctrlKey (KeyEvent.VK_J, "Generate Jar file");
	public static final KeyStroke generateJarSilentKey = ctrlShiftKey (KeyEvent.VK_J, "Generate jar file silently");
	public static final KeyStroke generateJavadocKey = ctrlKey (KeyEvent.VK_D, "Generate javadoc");
	public static final KeyStroke projectSettingsKey = plainKey (KeyEvent.VK_F3, "Project settings");
	public static final KeyStroke compilerProcessorsKey = altKey (KeyEvent.VK_F4, "Compiler processors settings");
	public static final KeyStroke viewMessagesKey = ctrlKey (KeyEvent.VK_M, "View messages");
	public static final KeyStroke viewSourceMessagesKey = ctrlShiftKey (KeyEvent.VK_M, "View messages of actual source");
	public static final KeyStroke undoKey = ctrlKey (KeyEvent.VK_Z, "Undo");
	public static final KeyStroke redoKey = ctrlKey (KeyEvent.VK_R, "Redo");
	public static final KeyStroke copyKey = ctrlKey (KeyEvent.VK_C, "Copy");
	public static final KeyStroke pasteKey = ctrlKey (KeyEvent.VK_V, "Paste");
	public static final KeyStroke pasteHistoryKey = ctrlShiftKey (KeyEvent.VK_V, "Paste history");
	public static final KeyStroke deleteLineKey = ctrlKey (KeyEvent.VK_DELETE, "Delete line");
	public static final KeyStroke deleteLineAfterCaretKey = ctrlShiftKey (KeyEvent.VK_DELETE, "Delete line after caret");
	public static final KeyStroke indentLinesKey = ctrlKey (KeyEvent.VK_I, "Indent lines");
	public static final KeyStroke unindentLinesKey = ctrlKey (KeyEvent.VK_U, "Unindent lines");
	public static final KeyStroke indentLinesAltKey = plainKey (KeyEvent.VK_TAB, "Indent lines 2");
	public static final KeyStroke unindentLinesAltKey = shiftKey (KeyEvent.VK_TAB, "Unndent lines 2");
	public static final KeyStroke commentLinesKey = ctrlShiftKey (KeyEvent.VK_C, "Comment out lines");
	public static final KeyStroke uncommentLinesKey = ctrlShiftAltKey (KeyEvent.VK_C, "Uncomment out lines");
	public static final KeyStroke nextOccurrenceKey = altKey (KeyEvent.VK_DOWN, "Next occurence");
	public static final KeyStroke previousOccurrenceKey = altKey (KeyEvent.VK_UP, "Previous occurence");
	/**
	 * This pair and the attribute pair below are rebound to meta and shift+meta arrows on Mac.
	 */
	public static KeyStroke nextMessageKey = ctrlKey (KeyEvent.VK_DOWN, "Jump to next message");
	public static KeyStroke previousMessageKey = ctrlKey (KeyEvent.VK_UP, "Jump to previous message");
	public static final KeyStroke firstMessageKey = ctrlKey (KeyEvent.VK_1, "Jump to first message");
	public static final KeyStroke lastMessageKey = ctrlKey (KeyEvent.VK_9, "Jump to last message");
	public static KeyStroke nextAttributeKey = ctrlShiftKey (KeyEvent.VK_DOWN, "Jump to next attribute");
	public static KeyStroke previousAttributeKey = ctrlShiftKey (KeyEvent.VK_UP, "Jump to previous attribute");
	/**
	 * altOrMetaKey fields get Command on Mac and Alt elsewhere, decided once when the class loads.
	 */
	public static KeyStroke assignToMemberKey = altOrMetaKey (KeyEvent.VK_A, "Assign to member");
	public static KeyStroke prependFinalKey = altOrMetaKey (KeyEvent.VK_F, "Prepend final");
	public static KeyStroke insertMemberDeclKey = altOrMetaKey (KeyEvent.VK_L, "Insert member declaration for args");
	public static KeyStroke convertFieldToGetterKey = altOrMetaKey (KeyEvent.VK_G, "Convert field to getter");
	public static final KeyStroke convertPathKey = ctrlAltKey (KeyEvent.VK_F, "Convert path to windows format");
	public static final KeyStroke nextSourceInTreeKey = ctrlAltKey (KeyEvent.VK_DOWN, "Jump to next source in tree");
	public static final KeyStroke previousSourceInTreeKey = ctrlAltKey (KeyEvent.VK_UP, "Jump to previous source in tree");
	public static final KeyStroke previousJumpKey = ctrlAltKey (KeyEvent.VK_LEFT, "Go to previous jump position");
	public static final KeyStroke nextJumpKey = ctrlAltKey (KeyEvent.VK_RIGHT, "Go to next jump position");
	public static final KeyStroke previousEditPositionKey = ctrlShiftKey (KeyEvent.VK_BACK_SPACE, "Go to previous edit position and selects line");
	public static final KeyStroke searchInEditorKey = ctrlKey (KeyEvent.VK_F, "Search in editor");
	public static KeyStroke searchFirstOccurrenceKey = altOrMetaKey (KeyEvent.VK_1, "Search first occurence");
	public static KeyStroke searchLastOccurrenceKey = altOrMetaKey (KeyEvent.VK_9, "Search last occurence");
	public static final KeyStroke escapeKey = plainKey (KeyEvent.VK_ESCAPE, "Escape");
	public static final KeyStroke closeTabKey = ctrlKey (KeyEvent.VK_W, "Close current tab");
	public static final KeyStroke scanFileChangesKey = plainKey (KeyEvent.VK_F5, "Scan for external file changes");
	public static final KeyStroke filesExplorerKey = ctrlShiftKey (KeyEvent.VK_E, "Internal files explorer");
	public static final KeyStroke packagesExplorerKey = ctrlShiftKey (KeyEvent.VK_P, "Internal packages explorer");
	public static final KeyStroke resourcesExplorerKey = ctrlShiftKey (KeyEvent.VK_R, "Internal resources explorer");
	public static final KeyStroke globalTextSearchKey = ctrlKey (KeyEvent.VK_G, "Global text search");
	public static final KeyStroke searchClassesUsingKey = ctrlAltKey (KeyEvent.VK_G, "Search in classes using this");
	public static final KeyStroke searchFilenamesKey = ctrlShiftKey (KeyEvent.VK_G, "Search in project filenames");
	public static final KeyStroke highlightOccurrencesKey = ctrlKey (KeyEvent.VK_K, "Highlight all occurences");
	public static final KeyStroke highlightOccurrencesTolerantKey = ctrlShiftKey (KeyEvent.VK_K, "Highlight all occurences with space tolerance");
	public static final KeyStroke gotoLineKey = ctrlKey (KeyEvent.VK_L, "Go to line number");
	public static final KeyStroke insertTypeNameAllKey = ctrlKey (KeyEvent.VK_T, "Insert type name (all apis)");
	public static final KeyStroke insertTypeNameProjectKey = ctrlShiftKey (KeyEvent.VK_T, "Insert type name from project");
	public static final KeyStroke dotCompletionKey = ctrlKey (KeyEvent.VK_PERIOD, "Dot without completion dialog");
	public static final KeyStroke manualCompletionKey = ctrlKey (KeyEvent.VK_SPACE, "Manual completion (CamelCase, paths, ...)");
	public static final KeyStroke pathCompletionKey = ctrlKey (KeyEvent.VK_P, "Path completion in strings");
	public static final KeyStroke manualThisCompletionKey = ctrlKey (KeyEvent.VK_COMMA, "Manual this completion");
	/**
	 * Shift plus Command on Mac, Shift plus Alt elsewhere.
	 */
	public static final KeyStroke runAllTestsKey = shiftAltOrMetaKey (KeyEvent.VK_U, "run all jUnit tests");
	public static final KeyStroke runClassTestsKey = altOrMetaKey (KeyEvent.VK_U, "run actual class jUnit tests");
	public static final KeyStroke reduceToTrayKey = ctrlShiftAltKey (KeyEvent.VK_W, "reduce tIDE to tray");
	public static final KeyStroke executeAntKey = plainKey (KeyEvent.VK_F7, "Execute ant");
	public static final KeyStroke maximizeEditorKey = shiftKey (KeyEvent.VK_F8, "Maximize/Restore editor height");
	public static final KeyStroke toggleFullScreenKey = altKey (KeyEvent.VK_F8, "Toggle full screen");
	static {
		// Runs after every field above. Each Mac binding is first unregistered by its description
		// so the old stroke disappears, then registered again, which places the new entry at the
		// end of the list.
		if (DesktopUtils.isMac()) {
			// The description must match the registered text character for character, or the old
			// entry stays beside the new one.
			unregister ("tRun selected method/field/constructor");
			runSelectedKey = metaKey (KeyEvent.VK_T, "tRun selected method/field/constructor");
			unregister ("Jump to next message");
			unregister ("Jump to previous message");
			nextMessageKey = metaKey (KeyEvent.VK_DOWN, "Jump to next message");
			previousMessageKey = metaKey (KeyEvent.VK_UP, "Jump to previous message");
			unregister ("Jump to previous attribute");
			unregister ("Jump to next attribute");
			nextAttributeKey = shiftMetaKey (KeyEvent.VK_DOWN, "Jump to next attribute");
			previousAttributeKey = shiftMetaKey (KeyEvent.VK_UP, "Jump to previous attribute");
			unregister ("Move tab to first pos");
			moveTabFirstKey = shiftMetaKey (KeyEvent.VK_1, "Move tab to first pos");
		}
	}
}
