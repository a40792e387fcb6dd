/*
 * Each firing calls PluginLoader.reload, and the action keeps no state of its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReloadPluginsAction implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent event) {
        PluginLoader.reload();
    }
}
