/*
 * Menu action that lets the user choose a saved word statistics file, drops stop words from its
 * words, and opens a new statistics dialog on the result.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.JMenuItem;

//: Compare stat

class CompareStatListener implements ActionListener {

    final WordStatsDialog owner;
    final JMenuItem menuItem;

    CompareStatListener(WordStatsDialog aThis, JMenuItem aMenuItem) {
        owner = aThis;
        menuItem = aMenuItem;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Default folder is .tide_global/word_statistics under the user's home; mkdirs creates any
        // missing parents.
        File initDir = new File(System.getProperty("user.home"), ".tide_global/word_statistics/");
        if (!initDir.exists())
        {
            initDir.mkdirs();
        }
        // The preference key comes from stat1Name after sanitizeFileName, so the dialog remembers
        // a separate last folder for each first statistic.
        FileChooser jfc = new FileChooser(menuItem).setTitle("Choose a stat file to compare with...")
                .setPreferenceKey(WordStatsDialog.sanitizeFileName(owner.stat1Name), initDir);
        File chosen = jfc.chooseFile();
        // A cancelled chooser returns null and nothing is opened.
        if (chosen == null) {
            return;
        }
        // Stop words are always removed here, whatever the dialog's checkbox shows.
        List wordStats2 = LlhAnalysis.readWordFile(chosen).items;
        wordStats2 = LlhAnalysis.removeStopWords(wordStats2);
        new WordStatsDialog(wordStats2, chosen.getAbsolutePath(), chosen.getName());
    }
}
