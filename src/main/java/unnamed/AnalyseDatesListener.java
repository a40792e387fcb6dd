/*
 * Collects the files under the folder picked in the chooser and passes their last-modified times
 * to DateAnalysis.analyse, using the folder's path as the label.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

class AnalyseDatesListener implements ActionListener {

    final ChooserUtils browser;

    AnalyseDatesListener(ChooserUtils browser) {
        this.browser = browser;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        File dir = browser.chooser.getSelectedFile();
        // A plain file or an empty selection falls back to the directory the chooser is currently
        // showing.
        if (dir == null || !dir.isDirectory()) dir = browser.chooser.getCurrentDirectory();

        browser.chooser.cancelSelection();

        List<Long> dates = new ArrayList<Long>();
        List<File> files = new ArrayList<File>();
        System.out.println("collecting " + dir);
        // The list is filled in place. The two flags are passed unchanged to
        // FileUtils.collectFiles.
        FileUtils.collectFiles(dir, files, false, true);

        System.out.println("analysing " + files.size() + " files...");
        for (File f : files) {
            dates.add(f.lastModified());
        }
        DateAnalysis.analyse(dates, "" + dir);
    }
}
