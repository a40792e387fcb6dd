/*
 * On action, opens a TBenchDialog for the install's java executable and the javac found beside it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class CompileListener
    implements ActionListener
{
    final JavaInstall item;
    final FileFilters panel;

    CompileListener(FileFilters panel, JavaInstall item)
    {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        File exe = item.javaExe;
        // Every "java" in the file name is replaced, so java.exe becomes javac.exe in the same
        // folder.
        File javac = new File(exe.getParentFile(), exe.getName().replace("java", "javac"));
        new TBenchDialog(AppContext.getFrame(), javac, exe);
    }
}
