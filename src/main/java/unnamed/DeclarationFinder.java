/*
 * Resolves a member name within a type node to the type text declared for it, searching the
 * collected methods first and then the collected fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DeclarationFinder {

    /**
     * Returns the first match's return type or field type, so a method wins over a field of the
     * same name; null when nothing matches or both flags are false.
     */
    public static String findMappedValue(String name, TypeNode node, boolean methods, boolean vars) {
        if (methods) {
            List methodList = new ArrayList();
            NodeUtil.collectMethods(node, methodList);
            for (Iterator iter = methodList.iterator(); iter.hasNext();) {
                MethodNode m = (MethodNode) iter.next();
                if (m.name.equals(name)) {
                    return m.returnType;
                }
            }
        }
        if (vars) {
            List varList = new ArrayList();
            NodeUtil.collectFields(node, varList);
            for (Iterator iter = varList.iterator(); iter.hasNext();) {
                FieldNode2 v = (FieldNode2) iter.next();
                if (v.name.equals(name)) {
                    return v.typeName;
                }
            }
        }
        return null;
    }
}
