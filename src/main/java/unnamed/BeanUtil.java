package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** JavaBeans conventions read by reflection. */
public final class BeanUtil {
    private BeanUtil() {
    }

    /** True if the class has a public addXxxListener(XxxListener) method, i.e. it fires events. */
    public static boolean isEventSource(Class c) {
        if (c == null)
            return false;
        for (Method m : c.getMethods()) {
            if (Modifier.isPublic(m.getModifiers()) && m.getName().startsWith("add") && m.getName().endsWith("Listener")
                    && m.getParameterTypes().length == 1)
                return true;
        }
        return false;
    }
}
