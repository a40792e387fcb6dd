package unnamed;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.FlavorEvent;
import java.awt.datatransfer.FlavorListener;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.util.ArrayList;
import java.util.List;
import javax.swing.SwingUtilities;

/**
 * Access to the system clipboard, with a history of the texts copied (the paste history).
 * While the clipboard monitor of the main window is on, texts copied by other programs join the
 * history too.
 */
public final class Clipboard2 implements FlavorListener {

    private static Clipboard2 instance;
    private static final int maxHistory = 30;

    /** copied texts, latest first */
    private final List<String> history = new ArrayList<String>();

    private Clipboard2() {
        SwingUtilities.invokeLater(new ClipboardWatcher(this));
    }

    public static synchronized Clipboard2 getInstance() {
        if (instance == null) instance = new Clipboard2();
        return instance;
    }

    /** the texts copied, latest first */
    public List<String> getHistory() {
        synchronized (history) {
            return new ArrayList<String>(history);
        }
    }

    public void clearHistory() {
        synchronized (history) { history.clear(); }
    }

    private void addToHistory(String text) {
        if (text == null || text.length() == 0) return;
        synchronized (history) {
            history.remove(text);
            history.add(0, text);
            while (history.size() > maxHistory) history.remove(history.size() - 1);
        }
    }

    /** a text put on the clipboard by another program */
    @Override
    public void flavorsChanged(FlavorEvent e) {
        addToHistory(getClipboardText());
    }

    private static Clipboard system() {
        return Toolkit.getDefaultToolkit().getSystemClipboard();
    }

    /** puts the text on the system clipboard and into the history. */
    public static void copy(String text) {
        final StringSelection sel = new StringSelection(text);
        system().setContents(sel, sel);
        getInstance().addToHistory(text);
    }

    public static void copyImage(Image image) {
        new ClipboardImageCopier().copyImage(image);
    }

    /** the text on the system clipboard, null if it holds none. */
    public static String getClipboardText() {
        try {
            final Transferable t = system().getContents(null);
            if (t != null && t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
                return (String) t.getTransferData(DataFlavor.stringFlavor);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }

    /** empties the system clipboard. */
    public static void flush() {
        final StringSelection sel = new StringSelection("");
        system().setContents(sel, sel);
    }
}
