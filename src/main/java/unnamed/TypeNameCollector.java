/*
 * Collects one readable name per type found while a signature is visited: primitives through
 * TypeNames, class types with slashes turned into dots. Array levels are counted in dims and added
 * as "[]" to the next name, so an array of arrays of java/lang/String gives
 * "java.lang.String[][]".
 */
package unnamed;

import org.objectweb.asm.signature.SignatureVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the names of the types visited in a signature*/
class TypeNameCollector extends SignatureTracer {
            private int dims = 0;
            public List typeNames = new ArrayList();

            @Override
            public SignatureVisitor visitParameterType() {
                // Resetting here keeps an array count from one parameter from reaching the next.
                dims = 0;
                return this;
            }

            @Override
            public void visitBaseType(char b) {
                String s = TypeNames.primitiveLetterName(b);
                appendTypeName(s);
            }


            @Override
            public SignatureVisitor visitArrayType() {
                dims++;
                return this;
            }

            @Override
            public void visitClassType(String objType) {
                String s = objType;
                s = s.replace('/', '.');
                appendTypeName(s);
            }

            void appendTypeName (String jn) {
                for (int i=0; i<dims; i++) {
                    jn = jn + "[]";
                }
                // Cleared after each name, so only the type the array levels belong to gets the
                // suffix.
                dims = 0;
                typeNames.add(jn);
            }

        }
