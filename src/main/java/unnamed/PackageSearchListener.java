/*
 * Starts a plain-text search limited to one package. It writes the search text into the global
 * search settings with regex turned off, then gathers the nodes under the given node's parent and
 * opens a SearchDialog over them. A project source file leads to a search over project sources,
 * and any other node to a search over library classes. The dialog title shows the package name and
 * how many items were collected.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

final class PackageSearchListener implements ActionListener
{
    final String text;
    final SourceNode type;
    final String packageName;

    PackageSearchListener(String text, SourceNode type, String packageName)
    {
        this.text = text;
        this.type = type;
        this.packageName = packageName;
    }

    public void actionPerformed(ActionEvent e)
    {
        // These settings are written before SearchDialog is constructed, so they are already in
        // place when the dialog opens.
        Settings.getGlobalProperties().setProperty( "SearchTool_searchTF", text);
        Settings.getGlobalProperties().setBoolean( "SearchTool_regex", false);
        if (type instanceof SourceFile)
        {
            // Filled by collectNodesRecursive, starting from the source file's parent cast to
            // SourceFile.
            List sources = new ArrayList();
            AppContext.getProject().projectTree
                .collectNodesRecursive( (SourceFile) type.getParent(), sources, false, false);
            new SearchDialog( sources, false, "Search in Package "+packageName+" ("+
                ""+sources.size()+" sources)");
        }
        else
        {
            // Library branch: the node's parent is cast to IndexedClass, and classes below it are
            // collected into this list.
            List classFiles = new ArrayList();
            AppContext.getProject().getLibraryTree().
                collectClasses( classFiles, (IndexedClass) type.getParent(), true);
            new SearchDialog( classFiles, false, "Search in Package "+packageName+" ("+
                ""+classFiles.size()+" lib classes)");

        }
    }

}
