package unnamed;

/**
 * A row of the import / type-name popup: a package ("a.b.*") or type name, where it comes from
 * (a library location, or "" for the project) and its kind ("package", "class", ...).
 */
public class CompletionItem {
    public final String name;
    public final String from;
    public final String kind;
    /** the name to import or insert: the package or type name without ".*" */
    public final String qualifiedName;

    public CompletionItem(String name, String from, String kind) {
        this.name = name;
        this.from = from == null ? "" : from;
        this.kind = kind;
        this.qualifiedName = name.endsWith(".*") ? name.substring(0, name.length() - 2) : name;
    }

    @Override
    public String toString() {
        return name;
    }
}
