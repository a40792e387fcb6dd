package unnamed;

import java.util.ArrayList;

import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.Element;
import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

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
        // Attribute edits of the text shown before the new manager are not undone on this text.
        pendingAttributeEdits.clear();
        addUndoableEditListener(this);
    }

    private boolean suppressUndo = false;

    public boolean undoEnabled = true;

    /**
     * Attribute edits (the styler's colouring) since the last text edit, undo or redo that split the
     * leaves that later edits name, so they are undone before the next undo or redo, or join the step
     * of the text edit before them when the next text edit comes. Those that split no leaf are
     * dropped: the styler colours the text again after an undo or redo.
     */
    private final ArrayList pendingAttributeEdits = new ArrayList();

    private static boolean isAttributeEdit(UndoableEdit edit) {
        return edit instanceof AbstractDocument.DefaultDocumentEvent && ((AbstractDocument.DefaultDocumentEvent)edit).getType() == DocumentEvent.EventType.CHANGE;
    }

    /** Whether the last attribute change split leaves, which it does only at its two ends. */
    private boolean changeSplitLeaves;

    protected void fireChangedUpdate(DocumentEvent e) {
        Element root = getDefaultRootElement();
        changeSplitLeaves = e.getChange(root.getElement(root.getElementIndex(e.getOffset()))) != null
            || e.getChange(root.getElement(root.getElementIndex(e.getOffset() + e.getLength()))) != null;
        super.fireChangedUpdate(e);
    }

    public void undoableEditHappened(UndoableEditEvent e) {
        //Remember the edit and notify the listeners
        if (!suppressUndo) {
            // attribute changes are no step of their own: Ctrl+Z undoes text, not colours
            if (undoEnabled && isAttributeEdit(e.getEdit())) {
                if (changeSplitLeaves) pendingAttributeEdits.add(e.getEdit());
                else e.getEdit().die();
                return;
            }
            // Edits that arrive while detached are dropped without notifying listeners.
            if (undoManager != null) {
                // The last step takes the attribute edits; with no step to undo they are never undone.
                for (int i = 0; i < pendingAttributeEdits.size(); i++) {
                    if (undoManager.canUndo()) undoManager.addEdit((UndoableEdit)pendingAttributeEdits.get(i));
                    else ((UndoableEdit)pendingAttributeEdits.get(i)).die();
                }
                pendingAttributeEdits.clear();
                // One step per text edit, which takes the attribute edits that follow it.
                CompoundEdit step = new CompoundEdit() {
                    public boolean isInProgress() { return false; }
                    public boolean addEdit(UndoableEdit anEdit) { return (edits.isEmpty() || isAttributeEdit(anEdit)) && super.addEdit(anEdit); }
                };
                step.addEdit(e.getEdit());
                undoManager.addEdit(step);
                fireEditAdded();
            }
        }
    }

    /**
     * Steps back one edit when one exists, then fires undone. Failures are printed and not thrown.
     */
    public void updateFontSize() {
        try {
            if (undoManager.canUndo()) {
                undoOrRedoStep(true);
                fireUndone();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void redo() {
        try {
            if (undoManager.canRedo()) {
                undoOrRedoStep(false);
                fireRedone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The document stays locked for the whole step, so no attribute edit of the styler comes between
     * its edits.
     */
    private void undoOrRedoStep(boolean undo) {
        writeLock();
        try {
            for (int i = pendingAttributeEdits.size() - 1; i >= 0; i--) {
                ((UndoableEdit)pendingAttributeEdits.get(i)).undo();
            }
            pendingAttributeEdits.clear();
            if (undo) undoManager.undo();
            else undoManager.redo();
        } finally {
            writeUnlock();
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
