/*
 * Builds a table from each Visibility ordinal to a case number from 1 to 4. A switch over
 * Visibility can then use fixed numbers that do not depend on the declaration order.
 */
package unnamed;

class VisibilityIndexMap {

    // Maps each Visibility constant's ordinal to a switch case number.
    static final int[] $SwitchMap$unnamed$Visibility = new int[Visibility.values().length];

    static {
        // Each store is in its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its own slot at 0 and the rest still fill. For example, Public, ordinal 0,
        // gets 1.
        try {
            $SwitchMap$unnamed$Visibility[Visibility.Public.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Visibility[Visibility.Private.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Visibility[Visibility.Protected.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$Visibility[Visibility.PackageScope.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
