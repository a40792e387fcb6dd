package unnamed;

/**
 * When both nodes implement this, compareNodes orders them by modifier codes before kind and text.
 */
public interface Modifiable {
    int[] getModifiers();
    boolean isStatic();
    boolean isPublic();
}
