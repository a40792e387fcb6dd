package unnamed;

/** A javadoc tag or annotation proposed by the completion, with its description. */
class TagEntry {
    final String name;
    final String description;
    /** The Java version that introduced the tag, when known. */
    final String since;

    TagEntry(String name, String description) {
        this(name, description, "");
    }

    TagEntry(String name, String description, String since) {
        this.name = name;
        this.description = description;
        this.since = since;
    }

    @Override
    public String toString() {
        return name;
    }
}
