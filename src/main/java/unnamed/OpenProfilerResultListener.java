/*
 * Action listener that lets the user pick a single profiler result file and opens it. Heap dumps
 * go to HeapDumps.analyse and any other file goes to ZoomDialog.openResult. The chooser starts in
 * the profiler directory from settings and accepts files only.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class OpenProfilerResultListener implements ActionListener {
         final ZoomDialog owner;

         OpenProfilerResultListener(ZoomDialog owner) {
            this.owner = owner;
         }

         @Override
         public void actionPerformed(ActionEvent event) {
            owner.sourceTree.clearSelection();
            JFileChooser filechooser = new JFileChooser(owner.settings.getProfilerDir());
            ChooserUtils.configure(filechooser);
            filechooser.setDialogTitle("Open an existing profiler result performed on this project");
            filechooser.setApproveButtonText("Open Selected File");
            filechooser.setMultiSelectionEnabled(false);
            filechooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            filechooser.setFileFilter(new ProfilerResultFilter(this));
            // Cancelling or an error returns without opening anything.
            if(filechooser.showOpenDialog(owner.mainWindow) != JFileChooser.APPROVE_OPTION) {
               return;
            }

            File file = filechooser.getSelectedFile();
            // The suffix test is case-insensitive, so a name ending in .HEAP_DUMP.HPROF also
            // counts as a heap dump.
            if(file.getName().toLowerCase().endsWith(".heap_dump.hprof")) {
               try {
                  HeapDumps.analyse(file, null);
               } catch (Exception exception) {
                  // Message type 0 is JOptionPane.ERROR_MESSAGE. Concatenating with an empty
                  // string shows the text null when the exception carries no message.
                  JOptionPane.showMessageDialog(owner.mainWindow, "" + exception.getMessage(), "Cannot analyse profiler result", 0);
               }

            } else {
               ZoomDialog.openResult(file, null);
            }
         }
      }
