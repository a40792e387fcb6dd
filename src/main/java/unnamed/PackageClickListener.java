/*
 * Opens a package in the sources panel when a row of the packages table is double-clicked. The
 * selected view row is mapped to a model row, which indexes the dialog's packages list; the
 * project source tree is then asked for an exact package match, and only a SourceFile result is
 * selected.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PackageClickListener extends MouseAdapter
{
    final PackagesDialog dialog;

    PackageClickListener(PackagesDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void mousePressed(MouseEvent e)
    {
        if (e.getClickCount()==2) {
            int row = dialog.sortedModel.toModelRow(dialog.table.getSelectedRow());
            PackageStats2 pkg = (PackageStats2)dialog.packages.get(row);
            SourceNode x = AppContext.getApplication().getProject().getSourceTree().findPackage(pkg.name, true);
            if (x instanceof SourceFile) AppContext.getApplication().getSourcesPanel().selectSource((SourceFile) x, true);
        }
    }
}
