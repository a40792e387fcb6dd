/*
 * A mutable position range in a named type, with a message and a details list, that converts to
 * and from a flat TypedList and sorts by type name, line and column. toMessage writes kind 2 with
 * eight entries. fromMessage reads kind 1 as a start plus a length on one line and any other kind
 * as a full start and end. It resolves the type name first and returns null when no type is found.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SourceLocation implements Comparable {
    public final SourceNode file;
    public int line;
    public final int column;
    public int endLine;
    public int endColumn;
    public List details = new ArrayList();
    public String message = "";

    public SourceLocation(SourceNode file, int line, int column, int endLine, int endColumn, String message) {
        this.file = file;
        this.line = line;
        this.column = column;
        this.endLine = endLine;
        this.endColumn = endColumn;
        this.message = message;
    }

    public TypedList toMessage() {
        TypedList toplevelList = new TypedList();
        // Kind tag 2 marks the full layout: name, line, column, end line, end column, message,
        // details.
        toplevelList.add(2);
        toplevelList.add(file.getQualifiedName());
        toplevelList.add(line);
        toplevelList.add(column);
        toplevelList.add(endLine);
        toplevelList.add(endColumn);
        toplevelList.add(message);
        toplevelList.add(details);
        return toplevelList;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(file.getQualifiedName());

        result.append(".java:");
        // A negative line or column is left out, e.g. line -1 gives just the name with .java and
        // the message.
        if (line >= 0) {
            result.append(line);
            if (column >= 0) {
                result.append(":" + column);
            }
        }

        if (message.length() > 0) {
            result.append(": " + message);
        }

        return result.toString();
    }

    public static SourceLocation fromMessage(TypedList list) {
        int kind = (Integer) list.get(0);
        SourceNode type = StaticImportResolver.findType((String) list.get(1));
        if (type == null) {
            return null;
        }
        if (kind == 1) {
            // kind 1 stores a single-line location with a length instead of an end position
            int endColumn = (Integer) list.get(4);
            int line = (Integer) list.get(2);
            int column = (Integer) list.get(3);

            return new SourceLocation(type, line, column, line, column + endColumn, (String) list.get(5));
        }

        SourceLocation hit = new SourceLocation(type, (Integer) list.get(2), (Integer) list.get(3), (Integer) list.get(4), (Integer) list.get(5), (String) list.get(6));

        // Details at index 7 are optional; a list of exactly seven entries leaves details empty.
        if (list.size() > 7) {
            hit.details.addAll((List) list.get(7));
        }

        return hit;
    }

    /**
     * End positions and message take no part, so ranges with the same start compare as equal.
     */
    public int compareLocation(SourceLocation other) {
        int g = file.getQualifiedName().compareTo(other.file.getQualifiedName());
        if (g != 0) {
            return g;
        }

        g = Integer.valueOf(line).compareTo(other.line);
        if (g != 0) {
            return g;
        }

        g = Integer.valueOf(column).compareTo(other.column);
        if (g != 0) {
            return g;
        }

        return 0;
    }

    /**
     * Moves start and end lines by the same amount; columns stay unchanged.
     */
    public final void shift(int i) {
        line += i;
        endLine += i;
    }

    @Override
    public int compareTo(Object o) {
        return compareLocation((SourceLocation) o);
    }
}
