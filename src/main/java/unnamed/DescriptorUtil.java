package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.Type;

/** Reads the parameter types of a JVM method descriptor such as "(Ljava/lang/String;I)V". */
public final class DescriptorUtil {

    private DescriptorUtil() {
    }

    /** The parameter types as Java names ("java.lang.String", "int", "byte[]"). */
    public static List<String> parseParamTypes(String desc) {
        List<String> ret = new ArrayList<String>();
        for (Type t : Type.getArgumentTypes(desc)) {
            ret.add(t.getClassName());
        }
        return ret;
    }

    /** The parameter types joined with "," and no spaces. */
    public static String paramTypesOf(String desc) {
        return String.join(",", parseParamTypes(desc));
    }
}
