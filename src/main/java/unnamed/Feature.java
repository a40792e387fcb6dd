package unnamed;

/** A zip feature that the reader does not support. */
public enum Feature {
    ENCRYPTION("encryption"),
    METHOD("compression method");

    private final String name;

    Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
