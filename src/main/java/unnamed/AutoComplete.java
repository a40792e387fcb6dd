/*
 * Shows a popup of suggestions for a text component as the user types. PopupKeyListener calls
 * updatePopup after each key release. updatePopup takes the word before the caret, or the whole
 * text when matchAnywhere is set, and filters the stored items by case-insensitive substring. It
 * shows the matches as menu items whose InsertItemAction puts the chosen item into the text. The
 * items list is guarded by its own monitor in setItems and updatePopup. The popup field holds the
 * latest menu, which PopupKeyListener reads for arrow and Enter handling.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

public final class AutoComplete {
    final JTextComponent component;
    SelectionListener selectionListener;
    private final List items = new ArrayList();
    final boolean matchAnywhere;
    private final int minLength;

    private int maxItems = 25;
    JPopupMenu popup = null;
    final KeyListener keyListener;

    public AutoComplete(JTextComponent component, Object... items) {
        // Defaults: no popup at creation, match only the word before the caret, and at least 3
        // typed characters.
        this(component, false, false, 3, items);
    }

    public AutoComplete(JTextComponent component, boolean updateOnCreate, boolean matchAnywhere, int minLength,
        Object... items) {
        this.component = component;
        for (Object item : items) {
            // Items whose string form is empty are dropped here; the setItems methods do not
            // filter them.
            if (!("" + item).isEmpty()) {
                this.items.add(item);
            }
        }
        this.matchAnywhere = matchAnywhere;
        this.minLength = minLength;
        this.keyListener = new PopupKeyListener(this);
        component.addKeyListener(this.keyListener);
        if (updateOnCreate) {
            // Queues the first updatePopup on the AWT event thread rather than running it inside
            // the constructor.
            EventQueue.invokeLater(new UpdatePopupTask(this));
        }
    }

    public final void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void setItems(Object... items) {
        synchronized (this.items) {
            this.items.clear();
            this.items.addAll(Arrays.asList(items));
        }
        // Refreshes only a popup that is already showing, so replacing the items never opens a new
        // one.
        if (this.popup != null && this.popup.isVisible()) {
            this.updatePopup();
        }
    }

    public final void setItems(Collection items) {
        synchronized (this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
        if (this.popup != null && this.popup.isVisible()) {
            this.updatePopup();
        }
    }

    /**
     * Returns the text between the last space or newline and the caret; for example "foo bar" with
     * the caret at 7 gives "bar". A caret at 0 gives "", and a failed read falls back to the whole
     * text.
     */
    String currentWord() {
        if (matchAnywhere) {
            return this.component.getText();
        }
        if (this.component.getCaretPosition() <= 0) {
            return "";
        }
        String text = "";
        try {
            text = this.component.getText(0, this.component.getCaretPosition());
            // 32 and 10 are the character codes for space and newline.
            int lastSpace = text.lastIndexOf(32);
            int lastNewline = text.lastIndexOf(10);
            int i = Math.max(lastSpace, lastNewline);
            if (i > -1) {
                text = text.substring(i + 1);
            }
        }
        catch (Exception ex) {
            text = this.component.getText();
            ex.printStackTrace();
        }
        return text;
    }

    final void updatePopup() {
        final String currentWord = this.currentWord();
        String currentWord2 = currentWord.toLowerCase();
        final ArrayList matching = new ArrayList();
        // Below minLength nothing matches, so any visible popup is hidden below and no new one is
        // shown.
        if (currentWord2.length() >= minLength){
            synchronized (this.items) {
                for (Object item : this.items) {
                    // An item that is a String exactly equal to the typed word is left out, since
                    // choosing it would change nothing.
                    if (("" + item).toLowerCase().contains(currentWord2) && !currentWord.equals(item)) {
                        matching.add(item);
                    }
                }
            }
        }
        if (this.popup != null && this.popup.isVisible()) {
            this.popup.setVisible(false);
        }
        int i = -1;
        if (matching.size() > 0) {
            final JPopupMenu popup = new JPopupMenu();
            this.popup = popup;
            for (Object item2 : matching) {
                ++i;
                JMenuItem menuItem;
                // After maxItems entries the next slot becomes a label with no action that counts
                // the rest; 30 matches give 25 items, then "... 5 more ..." (30 - 25).
                if (i >= maxItems) {
                    popup.add(menuItem = new JMenuItem("  ... " + (matching.size() - i) + " more ..."));
                    break;
                }
                popup.add(menuItem = new JMenuItem("" + item2));
                menuItem.addActionListener(new InsertItemAction(this, item2, popup));
            }
            // Queued after the popup is shown, so focus returns to the text component and typing
            // continues there.
            EventQueue.invokeLater(new FocusTask(this));
            int x = 0;
            int y = this.component.getHeight();
            try {
                // Anchors the popup under the start of the current word, one font height plus 2
                // pixels below its top. If the view lookup fails, it falls back to x 0, below the
                // whole component.
                final Rectangle modelToView = this.component.modelToView(Math.max(0, this.component.getCaretPosition() - currentWord2.length()));
                x = modelToView.x;
                y = modelToView.y + this.component.getFont().getSize() + 2;
            }
            catch (Exception ex2) {}
            popup.show(this.component, x, y);
        }
    }
}
