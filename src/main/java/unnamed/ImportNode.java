/*
 * Turns an import declaration into a tree node that holds the imported name as joined token text,
 * with positions spanning the whole declaration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ImportNode extends SourceNode3 {
    String name;
    boolean hasWildcard = false;

    public ImportNode(ParseNode node) {
        super("import statement");
        List list = new ArrayList();
        NodeHelper.collectTokens(node, list);
        name = joinTokens(list);
        // A leading static is removed, so static imports are named like plain ones.
        if (name.startsWith("static "))
            name = name.substring(7).trim();

        setBeginToken((Range) list.get(0));
        setEndToken((Range) list.get(list.size()-1));
    }

    @Override
    public String toString() {
        return name + "";
    }

    public String getName() {
        return name;
    }

    private String joinTokens(List list) {
        StringBuilder buf = new StringBuilder(50);
        Range n;
        // The first and last tokens are skipped, so [import, java, ., util, ., List, ;] gives
        // java.util.List.
        for (int i = 1; i < list.size() - 1; i++) {
            n = (Range) list.get(i);
            buf.append(n);
            if (n.kind == 51) {
                hasWildcard = true;
                buf.append(" ");
            }
        }
        return buf.toString();
    }

    @Override
    public void dispose() {
        super.dispose();
        name = null;
    }
}
