/*
 * Background thread that opens each archive in a hit list and adds a result row for every entry
 * whose name contains the query. Rows are added on the event thread as they are found. The first
 * exception ends the whole search and shows an error dialog.
 */
package unnamed;

import java.util.Enumeration;
import java.util.List;

import javax.swing.JOptionPane;

class SearchThread extends Thread {

    final List hits;
    final String query;
    final ListTableModel2 resultModel;
    final BackupsExplorerFrame owner;

    SearchThread(BackupsExplorerFrame ownerPassIn, List hits, String searchString, ListTableModel2 slv) {
        owner = ownerPassIn;
        this.hits = hits;
        query = searchString;
        resultModel = slv;
    }

    @Override
    public void run() {
        try {
            // The archives are read one after another in list order.
            for (BackupItem bi : (List<BackupItem>) hits) {
                ArchiveReader arl = new ArchiveReader(bi.file);
                Enumeration entries = arl.entries();
                while (entries.hasMoreElements()) {
                    ArchiveEntry entry = (ArchiveEntry) entries.nextElement();
                    // A case-sensitive substring match on the full entry name.
                    if (entry.getName().contains(query)) {
                        System.out.println("HIIT:: " + entry);
                        BackupZipEntryItem bze = new BackupZipEntryItem(entry, bi);
                        // One row is added per hit, so results appear while the search is still
                        // running.
                        resultModel.addRowsOnEdt(new BackupZipEntryItem[]{bze});
                    }
                }
                arl.close();
            }
            System.out.println("search done.");
        }
        catch (Exception thrown) {
            // Archives already searched keep their rows; the remaining ones are skipped.
            thrown.printStackTrace();
            JOptionPane.showMessageDialog(owner, "Error: " + thrown.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } // threaded search
    }
}
