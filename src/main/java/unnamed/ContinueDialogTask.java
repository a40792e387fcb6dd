/*
 * Shows a yes/no/cancel dialog over the owner quoting its hitCount and stores the chosen option in
 * result[0], so whoever runs this task reads the answer afterwards.
 */
package unnamed;

import javax.swing.JOptionPane;

class ContinueDialogTask implements Runnable
{
    final int[] result;
    final SearchDialog owner;

    ContinueDialogTask(final SearchDialog arg, final int[] res)
    {
        owner = arg;
        result = res;
    }

    @Override
    public void run()
    {
        result[0] = JOptionPane.showConfirmDialog(owner,
             "Already " + owner.hitCount
                 + " hits were found, continue?",
             "Continue", JOptionPane.YES_NO_CANCEL_OPTION);
    }
}
