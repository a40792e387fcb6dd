package unnamed;

/**
 * When both nodes implement this, compareNodes orders them by modifier codes before kind and text.
 */
public interface Modifiable {
    int[] getModifiers();
    /** code 46 among the modifiers */
    default boolean isStatic() {
        return NodeUtil.hasCode46(getModifiers());
    }

    /** code 48 among the modifiers */
    default boolean isPublic() {
        return NodeUtil.hasPublic(getModifiers());
    }
}
