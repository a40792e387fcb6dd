/*
 * Lists project resource files in a filterable table, previews the selected image, and offers code
 * hints and file actions for it. The constructor builds the table from a FileTableModel3 wrapped
 * in a RowMapper, shows the dialog without blocking, and starts FileScanThread with a progress
 * dialog. The resources list is indexed by model row, so every action maps the table's view
 * selection through tableModel.toModelRow before reading it. Small listener classes such as
 * DeleteListener and OpenFolderListener call back into the package-private methods here.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

public final class ResourcesDialog extends JDialog  {
    final Executor executor  = Executors.newFixedThreadPool(   ThreadUtil.poolSize() ); 
    /**
     * Indexed by model row; a view row must go through tableModel.toModelRow first, because view
     * rows can differ from model rows once the table is filtered.
     */
    final List<FileEntry2> resources = new ArrayList<FileEntry2>();
    final String[] columnNames = new String[] {"path", "last-modified", "size [kB]", "Preview"};
    /**
     * One width per entry of columnNames, in the same order.
     */
    final int[] columnWidths = {30, 7, 4, 8};
    final JTable table;
    final RowMapper tableModel;
    final FileTableModel3 resourceProvider;
    
    private final JTextArea infoArea = new JTextArea(6, 45);
    private final File baseDir;
    /**
     * Text shown by the Infos button through InfosListener.
     */
    final StringBuilder infoText = new StringBuilder();
    
    /**
     * baseDir is a project source file used to name the class in the code hints, may be null. A
     * package folder (a selected package node) names no class and counts as null.
     */
    public ResourcesDialog(Window parent, final File appRoot, final File srcRoot, final File baseDir) {
        super(parent, "Resources Explorer " + srcRoot, Dialog.ModalityType.MODELESS);
        this.baseDir = baseDir != null && baseDir.isDirectory() ? null : baseDir;
        final JPanel infoBar = new JPanel(new BorderLayout());
        add(infoBar, BorderLayout.SOUTH);
        
        final JPanel bot = new JPanel(); 
        infoBar.add(bot, BorderLayout.SOUTH);
        final JButton infosBtn = new JButton("Infos",Icons.unknownIcon);
        bot.add(infosBtn, 0);
        infosBtn.addActionListener(new InfosListener(this));
                
         infoBar.add(SwingUtils.styleScrollPane(new JScrollPane(infoArea)), BorderLayout.CENTER);
         infoArea.setEditable(false);
         infoArea.setBackground(getBackground());
         
         // FileTableModel3 is given this dialog and RowMapper wraps it; the table and the filter
         // panel both work through RowMapper.
         resourceProvider = new FileTableModel3(this);
         tableModel =new RowMapper(resourceProvider);
         table = new JTable(tableModel);
         tableModel.bindTable(table);
         
         new ValueCellRenderer(tableModel, table);
         
         add(SwingUtils.styleScrollPane( new JScrollPane(table)),BorderLayout.CENTER );      
         final FilterPanel for_table = new FilterPanel("Filter: ", null, tableModel);          
        for_table.setShowOptions(false);
        SearchPanelInstaller.installSearch(for_table, table, true); 
        
        // Queued on the event thread so the focus request runs after the constructor has finished
        // and the dialog is showing.
        EventQueue.invokeLater( new FocusRequester(this, for_table)  );

        this.table.addMouseListener(new FileTableMouseListener(this));
        table.getSelectionModel().addListSelectionListener( new  SelectionUpdateListener(this) );
        
        setSize(620, 600);
        setLocationRelativeTo(AppContext.getMainFrame());
        WindowPlacement.keepWithin((Component) AppContext.getMainFrame(), (Component) this);
        // The dialog is modeless, so setVisible returns at once and the scan below starts with the
        // window already showing.
        setVisible(true);
        final ProgressDialog2 pd = new ProgressDialog2(this, "Collecting all resources", true);
        pd.startTimer();

        // The scan gets this dialog, both roots and the progress dialog, and runs on its own
        // thread so the constructor does not wait for it.
        FileScanThread t = new FileScanThread(this, appRoot, srcRoot, pd);
        t.start();
    }

    private JDialog previewDialog =null;
    private JLabel previewLabel = new JLabel("", SwingConstants.CENTER);
    
    void showPreview(final FileEntry2 fe) {
        // The preview window is made once and reused; HIDE_ON_CLOSE keeps it for the next
        // selection, and it opens to the right of this dialog.
        if(previewDialog==null) {
            previewDialog = new JDialog(this, "preview", false);
            previewDialog.setLocation(this.getLocationOnScreen().x + this.getWidth(), this.getLocationOnScreen().y);   
            previewDialog.add(previewLabel, BorderLayout.CENTER);
            previewDialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
            previewDialog.setSize(250, 300);
            previewDialog.setFocusable(false);
        } 
        // The icon is cleared first, so a null entry or an image that fails to load leaves the
        // preview blank; load exceptions are swallowed.
        previewLabel.setIcon(null);
        if(fe==null) return;
        if(previewDialog.isVisible()==false) previewDialog.setVisible(true);  
        FileInputStream fis = null;
        try {
          fis = new FileInputStream(fe.file);
          previewLabel.setIcon(new  ImageIcon( ImageUtil.readSubsampled(fis, fe.file.getAbsolutePath(), 220)));
        } catch(Exception  issue) {
        } finally {
            FileUtils.closeQuietly((Closeable) fis);
        }
    }
    
    /**
     * Rebuilds the hint text for the selected row from scratch and refreshes the preview; with no
     * selection it only clears the preview.
     */
    void updateInfo() {
        infoArea.setText("");
        final StringBuilder t = new StringBuilder();
        int row = tableModel.toModelRow( table.getSelectedRow() );
        if(row==-1) {
            showPreview(null);
            return;
        }
        FileEntry2 fe = resources.get(row);
        showPreview(fe);
        String fileRelativeTo = fe.relativePath;
        // Without a project source file the hints use this placeholder class name; otherwise the
        // last five characters, the length of ".java", are dropped, e.g. Foo.java gives Foo.
        String someProjectClassName = "SomeProjectClassName";
        if(baseDir!=null) {
            someProjectClassName = TextUtil.dropLast(baseDir.getName(), 5);
        }   
        t.append("Code to get the resource, works in IDE, jar and jnlp mode:");
        t.append("\n   InputStream is = "+someProjectClassName+".class.getClassLoader().getResourceAsStream(\""+fileRelativeTo+"\");");
        t.append("\n   if(is==null) { is = new FileInputStream(\""+fileRelativeTo+"\"); }");
        t.append("\n   // usage example: BufferedImage bim = ImageIO.read(is);");
        if(baseDir!=null) {
            String p = FileUtils.toSlashPath(baseDir.getParentFile());       
            String f = FileUtils.toSlashPath( fe.file );
            // Shown only when the file lies under the folder holding baseDir; e.g. with p =
            // /src/app and f = /src/app/img/a.png the hint ends with /img/a.png.
            if(f.startsWith(p)) t.append("\n   // relative name from " + someProjectClassName + ": "+ f.substring(p.length()));
        }
        infoArea.setText(  t.toString() );
    }

    /**
     * Builds a fresh menu on each call for the first selected row, not necessarily the row under
     * the mouse, and shows no menu when nothing is selected.
     */
    void showPopupMenu(MouseEvent e) {
        final int selCount = table.getSelectedRows().length;
        final int row = tableModel.toModelRow(   table.getSelectedRow() );
        if(row==-1) return;
        FileEntry2 fe = resources.get(row);        
        JPopupMenu pop =new JPopupMenu();
        // Splash-screen items appear only for a single selected file with an image suffix: Remove
        // when it is already the project splash, otherwise Define with the current splash in its
        // tooltip.
        if(selCount==1 
        && ImageUtil.isImageSuffix(  FileUtils.fileExtension(fe.relativePath) )
         ) {
            String spl = AppContext.getCurrentProject().getSplashImage();
            if(fe.relativePath.equals(spl)) {
               final JMenuItem resetItem = new JMenuItem("Remove As Project Splash-Screen", Icons.smallCrossIcon);
               pop.add(resetItem);
               resetItem.addActionListener( new ResetFilterAction(this) ); 
               
            } else {
               JMenuItem item = new JMenuItem("Define as Project Splash-Screen");
               item.setToolTipText("Actual splash: " + (spl!=null?spl : "NONE DEFINED"));
               pop.add(item);
               item.addActionListener( new ItemFilterAction(this, fe) ); 
            }
        }                
        final JMenuItem viewItem = new  JMenuItem("View...");
        pop.add(viewItem);
        viewItem.addActionListener( new RefreshAction2(this) );
        final JMenuItem editTxtItem = new  JMenuItem("Edit as text...");
        pop.add(editTxtItem);
        editTxtItem.addActionListener( new RefreshAllAction(this) );
        // Folder and path actions work on one row, so they are offered only for a single
        // selection; Delete is offered for any selection.
        if(selCount==1) {
            JMenuItem openFolder =  new JMenuItem("Open parent folder", Icons.bevelDotOn);            
            pop.add(openFolder);
            openFolder.addActionListener( new OpenFolderListener(this) );            
            JMenuItem copyPath = new  JMenuItem("Copy full path to clipboard");            
            pop.add(copyPath);            
            copyPath.addActionListener( new CopyPathListener(this) );            
        }
        SwingUtils.addPopupSeparator(pop);
        JMenuItem deleteItem = new JMenuItem("Delete", Icons.smallCrossIcon);
        pop.add(deleteItem);
        deleteItem.addActionListener( new DeleteListener(this) );
        pop.show(table, e.getX(), e.getY());
     }
  

    void deleteSelected() {
       // All selected rows are mapped to model rows, so deletion covers the whole selection.
       int[] rows = tableModel.toModelRows( table.getSelectedRows() );
       if(rows.length==0) return;       
       final String txt = "The " + rows.length + " selected local resource files will be deleted."
                        + "\n\nAre you sure ?";
       final String title ="Deletion confirmation";
       int option = JOptionPane.showConfirmDialog(this,
                txt, title,
                JOptionPane.YES_NO_CANCEL_OPTION);
       // Any answer but Yes, including No, Cancel or closing the box, deletes nothing.
       if(option!=JOptionPane.YES_OPTION) return;
       for(int row:rows) {
            FileEntry2 fe = resources.get(row);
            System.out.println("Deleting resource " + fe.file);
            // A file that cannot be deleted now is scheduled with deleteOnExit, so it goes when
            // the JVM exits normally.
            if(fe.file.delete()==false) {
                System.out.println("Failed: will be deleted on application exit.");
                fe.file.deleteOnExit();
                }
            }
    }
    
    void openParentFolder() {
       int row = tableModel.toModelRow( table.getSelectedRow() );
       if(row==-1) return;
       FileEntry2 fe = resources.get(row);
       DesktopUtils.openInFileManager(fe.file.getParentFile());
    }
   
    /**
     * Tries to show the file as an image in its own modeless window; any exception on that path
     * opens it in a text editor instead, which receives the edit flag.
     */
    void viewResource(boolean edit) {
        final int row = tableModel.toModelRow( table.getSelectedRow());
        if(row==-1) return;
        FileEntry2 fe = resources.get(row);
        try {
            BufferedImage bim = ImageIO.read(fe.file);
            final JDialog pv = new JDialog( this, fe.relativePath, false);
            pv.add( SwingUtils.styleScrollPane(  new JScrollPane( new JLabel( new ImageIcon(bim) ) ) ), BorderLayout.CENTER );
            final DialogButtonPanel dialogButtonPanel = new DialogButtonPanel(pv, false, true, "Close");
            final JButton internal = new JButton("play with...");
            internal.setToolTipText("Turn, zoom, save as, ...");  
            dialogButtonPanel.add(internal, Box.createHorizontalStrut(15));
            
            // Adding a component its container already holds moves it, so this second add leaves
            // the button in the first slot.
            dialogButtonPanel.add(internal, 0);
            SwingUtils.styleButton((AbstractButton) internal);            
            pv.add(dialogButtonPanel, BorderLayout.SOUTH);
            pv.pack();
            WindowPlacement.keepWithinScreen(pv);
            pv.setLocationRelativeTo(null);
            pv.setVisible(true);
            internal.addActionListener( new PlayWithListener(this, fe) );
                
        } catch(Exception ex) {
            // not readable as an image: show it as text
            final TextEditorDialog r 
                = new TextEditorDialog(AppContext.getMainWindow(), "Resource "+fe.relativePath, edit, false);
            r.enableFileDrop();
            try {
               // Load errors are printed and the editor dialog stays open.
               r.loadFile(fe.file);
            } catch(Exception ex2) {ex2.printStackTrace(); }          
        }
        
    }
    
    
}
