package unnamed;

import java.util.ArrayList;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoManager;

public class UndoableEditorTextArea extends ConsoleDocument implements UndoableEditListener {
    private UndoManager undoManager = new UndoManager();

    public UndoableEditorTextArea() {
        super();
        addUndoableEditListener(this);
    }

    /**
     * Stops recording and hands back the manager. Edits made before a new one is attached are not
     * kept.
     */
    public final UndoManager detachUndoManager() {
        removeUndoableEditListener(this);
        UndoManager manager = undoManager;
        undoManager = null;
        return manager;
    }

    /**
     * Any current manager is replaced. The listener is removed first so it is never registered
     * twice.
     */
    public final void attachUndoManager(UndoManager newUndoManager) {
        if (undoManager != null) {
            System.out.println("PROBLEM: undomanager not null");
            removeUndoableEditListener(this);
        }
        undoManager = newUndoManager;
        addUndoableEditListener(this);
    }

    private boolean suppressUndo = false;

    public boolean ignoreAttributeEdits = true;

    /** Where the last undo or redo leaves the caret: after the text put back, or where the text went. */
    int stepCaret;

    /** The text of the last removal, taken before it goes, for the step that puts it back. */
    private String removedText;

    protected void removeUpdate(DefaultDocumentEvent chng) {
        removedText = textBetween(chng.getOffset(), chng.getOffset() + chng.getLength());
        super.removeUpdate(chng);
    }

    /**
     * One inserted or removed text, kept as its offset and text: the elements that the document's
     * own edit names are thrown away when another source is shown. Undo and redo insert or remove
     * the text again, with the document filter and the recording off, so the document builds its
     * own elements; text put back has no attributes until the styler colours it again.
     */
    private class TextStep extends AbstractUndoableEdit {
        private final int offset;
        private final String text;
        private final boolean inserted;

        TextStep(DocumentEvent e) {
            offset = e.getOffset();
            inserted = e.getType() == DocumentEvent.EventType.INSERT;
            text = inserted ? textBetween(offset, offset + e.getLength()) : removedText;
        }

        public void undo() {
            super.undo();
            edit(!inserted);
        }

        public void redo() {
            super.redo();
            edit(inserted);
        }

        private void edit(boolean insert) {
            DocumentFilter filter = getDocumentFilter();
            setDocumentFilter(null);
            suppressUndo = true;
            try {
                if (insert) insertString(offset, text, null);
                else remove(offset, text.length());
                stepCaret = insert ? offset + text.length() : offset;
            } catch (BadLocationException e) {
                throw new RuntimeException(e);
            } finally {
                suppressUndo = false;
                setDocumentFilter(filter);
            }
        }
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        //Remember the edit and notify the listeners
        if (!suppressUndo) {
            // no attribute changes
            if (ignoreAttributeEdits && e.getEdit() instanceof AbstractDocument.DefaultDocumentEvent && ((AbstractDocument.DefaultDocumentEvent)e.getEdit()).getType() == DocumentEvent.EventType.CHANGE) {
                // don't store, cancel
                e.getEdit().die();
                return;
            }
            // Edits that arrive while detached are dropped without notifying listeners.
            if (undoManager != null) {
                undoManager.addEdit(new TextStep((DocumentEvent)e.getEdit()));
                fireEditAdded();
            }
        }
    }

    /**
     * Steps back one edit when one exists, then fires undone. Failures are printed and not thrown.
     */
    public void undo() {
        try {
            if (undoManager.canUndo()) {
                undoManager.undo();
                fireUndone();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void redo() {
        try {
            if (undoManager.canRedo()) {
                undoManager.redo();
                fireRedone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean hasUndo() {
        return undoManager.canUndo();
    }

    public boolean hasRedo() {
        return undoManager.canRedo();
    }

    private final ArrayList listeners = new ArrayList();

    public void addUndoStateListener(UndoStateListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    private void fireEditAdded() {
        UndoStateListener[] l = copyListeners();
        for (int i = 0; i < l.length; i++) {
            l[i].editAdded(this);
        }
    }

    private void fireUndone() {
        UndoStateListener[] l = copyListeners();
        for (int i = 0; i < l.length; i++) {
            l[i].undone(this);
        }
    }

    private void fireRedone() {
        UndoStateListener[] l = copyListeners();
        for (int i = 0; i < l.length; i++) {
            l[i].redone(this);
        }
    }

    /**
     * Listeners are snapshotted under the lock. Callbacks then run outside it and may add
     * listeners while the event is being fired.
     */
    private UndoStateListener[] copyListeners() {
        UndoStateListener[] l;
        synchronized (listeners) {
            l = (UndoStateListener[])listeners.toArray(new UndoStateListener[listeners.size()]);
        }
        return l;
    }
}
