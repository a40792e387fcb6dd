/*
 * Asks the user whether to keep searching once many hits have been found.
 */
package unnamed;

import javax.swing.JOptionPane;

class ContinueConfirmer implements Runnable {
    final int[] result;
    final SearchDialog owner;

    ContinueConfirmer(SearchDialog md, int[] r) {
        owner = md;
        result = r;
    }

    @Override
    public void run() {
        // run() cannot return a value, so the yes, no or cancel answer is left in result[0] for
        // the caller to read.
        result[0] = JOptionPane.showConfirmDialog(owner, "Already " + owner.hitCount + " hits were found, continue?", "Continue", JOptionPane.YES_NO_CANCEL_OPTION);
    }
}
