/*
 * Represents a package declaration as a colored tree node whose name is the declaration's token
 * text.
 */
package unnamed;

import java.util.ArrayList;

@SuppressWarnings("serial")
public class PackageNode extends ColoredNode {
    public String name = "";

    public PackageNode() {
        super("package", null, null, false);
    }

    public PackageNode(ParseNode packageDecl) {
        super("", "package", Palette.packageColor, false);
        ArrayList list = new ArrayList();
        NodeHelper.collectTokens(packageDecl, list);
        name = "";
        // With the first and last tokens skipped, [package, org, ., demo, ;] yields org.demo, and
        // no separators are added.
        for (int i = 1; i < list.size() - 1; i++)
            name += (Range) list.get(i);
        setBeginToken((Range) list.get(0));
        setEndToken((Range) list.get(list.size() - 1));
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public void dispose() {
        name = null;
    }

}
