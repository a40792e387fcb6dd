/*
 * Lets a component take one dragged file and load it into the editor. dragEnter checks the offered
 * flavors, either a file list holding exactly one entry or text naming a path or file URI, and
 * keeps the first non-directory candidate in droppedFile. It also sets a green border when it
 * finds one and a red border when it does not. dragExit and drop restore the original border. drop
 * then loads the stored file, in canonical form, only if it is an existing regular file. dragEnter
 * must run before drop, because drop reads the file that dragEnter stored.
 */
package unnamed;

import java.awt.Color;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.File;
import java.net.URI;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.Border;

class FileDropListener implements DropTargetListener {
    JComponent component;
    /**
     * Captured at construction and put back on exit and on drop.
     */
    Border     originalBorder = null;
    Border     errorBorder    = BorderFactory.createLineBorder(Color.red, 1);
    Border     hoverBorder    = BorderFactory.createLineBorder(Color.green, 1);
    /**
     * Set by dragEnter and read by drop; null when the drag offered nothing usable.
     */
    File       droppedFile    = null;
    final TextEditorDialog editor;

    public FileDropListener(TextEditorDialog editor, JComponent component) {
        this.editor = editor;
        this.component = component;
        this.originalBorder = component.getBorder();
    }

    /**
     * Only directories are refused here; paths that do not exist still pass and are filtered out
     * later by drop's isFile check.
     */
    public boolean isAcceptableFile(File droppedThing) {
        return !droppedThing.isDirectory();
    }

    public void dragEnter(DropTargetDragEvent dtde) {
        boolean acceptable = false;
        // Cleared first so that a file kept from an earlier drag cannot be dropped.
        droppedFile = null;
        DataFlavor[] flavors = dtde.getCurrentDataFlavors();
        for (DataFlavor flavor : flavors) {
            if (flavor.isFlavorJavaFileListType()) {
                Transferable transferable = dtde.getTransferable();
                try {
                    List list = (List)transferable.getTransferData(DataFlavor.javaFileListFlavor);
                    // Only a list of one file is accepted; dragging two files leaves the drag with
                    // the error border.
                    if (list.size() == 1) {
                        if (isAcceptableFile((File)list.get(0))) {
                            droppedFile = (File)list.get(0);
                            dtde.acceptDrag(DnDConstants.ACTION_COPY);
                            acceptable = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    this.component.setBorder(errorBorder);
                    e.printStackTrace();
                }
            } else if (flavor.isFlavorTextType()) {
                Transferable transferable = dtde.getTransferable();
                try {
                    String droppedAsText = "" + transferable.getTransferData(DataFlavor.stringFlavor);
                    if (droppedAsText.toLowerCase().startsWith("file://")) {
                        droppedAsText = new File(new URI(droppedAsText)).getPath();
                    }
                    File dropped = new File(droppedAsText);
                    if (isAcceptableFile(dropped)) {
                        droppedFile = dropped;
                        dtde.acceptDrag(DnDConstants.ACTION_COPY);
                        acceptable = true;
                        break;
                    }
                } catch (Exception e) {
                    this.component.setBorder(errorBorder);
                    e.printStackTrace();
                }
            }
        }
        if (acceptable) {
            this.component.setBorder(hoverBorder);
        } else {
            this.component.setBorder(errorBorder);
        }
    }

    public void dragExit(DropTargetEvent dte) {
        this.component.setBorder(originalBorder);
    }

    /**
     * Acceptance is decided once, on entry; moving inside the component changes nothing.
     */
    public void dragOver(DropTargetDragEvent dtde) {
    }

    public void drop(DropTargetDropEvent dtde) {
        this.component.setBorder(originalBorder);
        System.out.println("drop " + droppedFile);
        // isFile also rejects paths that do not exist, which a text drop can name.
        if (droppedFile != null && droppedFile.isFile()) {
            dtde.acceptDrop(DnDConstants.ACTION_COPY);
            try {
                // The canonical form resolves relative parts and links before the editor loads the
                // file.
                droppedFile = droppedFile.getCanonicalFile();
                this.editor.loadFile(droppedFile);
                dtde.dropComplete(true);
            } catch (Exception e) {
                // A failure while loading marks the drop as unsuccessful instead of letting the
                // exception escape.
                dtde.dropComplete(false);
                e.printStackTrace();
            }
        } else {
            dtde.rejectDrop();
        }
    }

    public void dropActionChanged(DropTargetDragEvent dtde) {
        System.out.println("dropActionChanged");
    }
}
