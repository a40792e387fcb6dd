/*
 * Button action that starts Wordpad through the Windows command shell's start command; failures
 * are printed, not rethrown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

final class OpenWordpadAction implements ActionListener {

    public void actionPerformed(ActionEvent actionEvent) {
        try {
            ProcessUtils.startProcess(Arrays.asList("cmd", "/c", "start", "Wordpad"), "Wordpad");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
