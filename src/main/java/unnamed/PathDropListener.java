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

class PathDropListener implements DropTargetListener {

    JComponent component;
    /**
     * Captured at construction and restored on exit and drop; it may be null.
     */
    Border originalBorder = null;
    Border invalidBorder = BorderFactory.createLineBorder(Color.red, 1);
    Border validBorder = BorderFactory.createLineBorder(Color.green, 1);
    File pendingFile = null;
    private final FileListEditor fileListEditor;

	public PathDropListener(FileListEditor dropHereLabel, JComponent component) {
        this.fileListEditor = dropHereLabel;
        this.component = component;
        originalBorder = this.component.getBorder();
    }

    @Override
    public void dragEnter(DropTargetDragEvent dtde) {
        boolean accepted = false;
        // Cleared first so a rejected drag cannot reuse an earlier candidate.
        pendingFile = null;
        for (DataFlavor df : dtde.getCurrentDataFlavors()) {

            if (df.isFlavorJavaFileListType()) {
                Transferable tr = dtde.getTransferable();
                try {
                    List<File> droppedFiles = (List<File>) tr.getTransferData(DataFlavor.javaFileListFlavor);
                    // Lists of two or more files are refused, as is a single file that acceptsFile
                    // rejects; the loop then tries the next flavor.
                    if (droppedFiles.size() == 1) {  // only a single file is accepted
                        if (fileListEditor.acceptsFile(droppedFiles.get(0))) {
                            pendingFile = droppedFiles.get(0);
                            fileListEditor.pathField.setToolTipText("Droping " + droppedFiles.get(0));
                            dtde.acceptDrag(DnDConstants.ACTION_COPY); // this is the actions we support
                            accepted = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    component.setBorder(invalidBorder);
                    e.printStackTrace();
                }
            } else if (df.isFlavorTextType()) {
                Transferable tr = dtde.getTransferable();
                try {
                    String fileStr = tr.getTransferData(DataFlavor.stringFlavor) + "";
                    // Other text, such as /tmp/a.jar, is used as a path as it stands; a malformed
                    // URI throws and lands in the catch below.
                    if (fileStr.toLowerCase().startsWith("file://")) {
                        // convert the URI to a local path, decoding escaped characters
                        fileStr = new File(new URI(fileStr)).getPath();

                    }
                    File droppedFile = new File(fileStr);
                    if (fileListEditor.acceptsFile(droppedFile)) {
                        pendingFile = droppedFile;
                        fileListEditor.pathField.setToolTipText("Droping " + droppedFile);
                        dtde.acceptDrag(DnDConstants.ACTION_COPY); // this is the actions we support
                        accepted = true;
                        break;
                    }
                } catch (Exception e) {
                    component.setBorder(invalidBorder);
                    e.printStackTrace();
                }
            }
            System.out.println("" + df);
        }
        // The final border reflects the overall result, so a flavor accepted after an earlier
        // failure still ends green.
        if (accepted) {
            component.setBorder(validBorder);
        } else {
            component.setBorder(invalidBorder);
        }
    }

    @Override
    public void dragOver(DropTargetDragEvent dtde) {
    }

    @Override
    public void dragExit(DropTargetEvent dte) {
        fileListEditor.pathField.setToolTipText(null);
        component.setBorder(originalBorder);
    }

    @Override
    public void dropActionChanged(DropTargetDragEvent dtde) {
        System.out.println("dropActionChanged");
    }

    @Override
    public void drop(DropTargetDropEvent dtde) {
        component.setBorder(originalBorder);
        fileListEditor.pathField.setToolTipText(null);

        // The transferable is not read again here; drop uses the file found in dragEnter. setPaths
        // deduplicates when normalize is on, so dropping an already listed file then leaves the
        // list unchanged.
        if (pendingFile != null) {
            List newPath = fileListEditor.getPaths();
            newPath.add(pendingFile);
            fileListEditor.setPaths(newPath);
        }

    }

}
