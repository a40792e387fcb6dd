/*
 * Builds loop code for the selected member's return type, hands it to the dialog as insertText and
 * insertCode, then hides the dialog. Arrays get an enhanced for loop over their element type.
 * Methods returning an Iterator get a while loop and those returning an Enumeration get a for loop
 * over that object. Any other type falls through to an enhanced for loop over the text between the
 * first '<' and the last '>'. Each generated body and closing brace is indented with the
 * whitespace that leads the caret's paragraph.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

class ForEachAction implements ActionListener {

    final AttributeCompletionDialog DialogRef;
    
    ForEachAction(final AttributeCompletionDialog D) {
        DialogRef = D;
    }

    @Override
    public void actionPerformed(final ActionEvent ev) {
        // Nothing is generated without a selection or a known return type.
        if (DialogRef.selected == null) return;
        if (DialogRef.selected.getReturnType() == null) return;
        // prevLine is reused below to indent the loop body and the closing brace.
        final String prevLine = DocumentUtils.getLeadingWhitespace(
                DocumentUtils.getParagraphText(DialogRef.document, DialogRef.caret));
        // Array case: for a return type of "String[]", the last two characters are dropped to give
        // "String", producing "for(final String it : " followed by the member name, ") {", a blank
        // indented line and "}".
        if (DialogRef.selected.getReturnType().endsWith("[]")) {
            final StringBuilder buf = new StringBuilder();
            final String T = TextUtil.dropLast(DialogRef.selected.getReturnType(), 2);
            buf.append("for(final " + T);
            String vn = "it";
            // The loop variable is "it" unless the element type is literally "it", in which case
            // it becomes "_it" so the type and variable names differ.
            if (vn.equals(T)) vn = "_" + vn;
            buf.append(" " + vn + " : ");
            DialogRef.insertText =      buf.toString();
            DialogRef.insertCode = DialogRef.selected.getName() + ") {\n"
                                + prevLine + "   \n" + prevLine + "}";
            DialogRef.hideDialog();
            return;
        }
        // Non-array types are logged to standard output while the source object is inspected; the
        // Field, Constructor and Class branches only log and then fall through to the generic
        // loop.
        System.out.println("iterate over " + DialogRef.selected.getReturnType());
        final Object rb2 = DialogRef.selected.getSource();
        if (rb2 != null) {
            if (rb2 instanceof Field) {
                final Field f = (Field) rb2;
                System.out.println("field type = " + f.getGenericType());
            } else
            if (rb2 instanceof Method) {
                final Method m = (Method) rb2;
                System.out.println("method type = " + m.getGenericReturnType());
                if (ReflectionUtils.isIterator(m.getReturnType())) {
                    System.out.println("Iterate over Iterator");
                    final String returnType = DialogRef.selected.getReturnType();
                    String X = "Object";
                    // The element type is the text between the first '<' and the last '>', so
                    // "Iterator<Map<K,V>>" gives "Map<K,V>"; without type arguments it stays
                    // "Object".
                    if (returnType.indexOf('<')>= 0)
                            X = TextUtil.substringBetweenFirstLast(returnType, "<", ">");
                    // insertText ends at "= " and insertCode starts with the member name, so
                    // together they complete the assignment to the iterator variable "it".
                    DialogRef.insertText = "Iterator<" + X + "> it = ";
                    
                    final String txt = DialogRef.selected.getName()
                                + ";\n" + prevLine + "while(it.hasNext()){\n"
                                + prevLine + "   " + X + " " + NameUtil.variableNameFor(X) + " = it.next();"
                                + "\n" + prevLine + "}";
                    DialogRef.insertCode = txt;
                    DialogRef.hideDialog();
                    return;
                }
                if (ReflectionUtils.isEnumeration(m.getReturnType())) {
                    System.out.println("Iterate over Enumeration");
                    final String returnType = DialogRef.selected.getReturnType();
                    String X = "Object";
                    if (returnType.indexOf('<')>= 0)
                            X = TextUtil.substringBetweenFirstLast(returnType, "<", ">");
                    // For an Enumeration, the for header holds the hasMoreElements test and the
                    // body reads each element into "elt".
                    DialogRef.insertText = "for(Enumeration<" + X + "> enu = ";

                   final String txt = DialogRef.selected.getName()
                                + "; enu.hasMoreElements();) {"
                                + "\n" + prevLine + "   " + X + " elt = enu.nextElement();"
                                + "\n" + prevLine + "}";
                    DialogRef.insertCode = txt;
                    DialogRef.hideDialog();
                    return;
                }
            } else
            if (rb2 instanceof Constructor) {
                final Constructor co = (Constructor) rb2;
                System.out.println("constructor interf = " + Arrays.toString(co.getDeclaringClass().getInterfaces()));
            } else
            if (rb2 instanceof Class) {
                final Class cls = (Class) rb2;
                System.out.println("class interf = " + Arrays.toString(cls.getInterfaces()));
            }
        }
        // Fallback for every other type: for example "List<String>" gives "String", producing
        // "for(final String it : " followed by the member name and an empty body.
        final String returnType = DialogRef.selected.getReturnType();
        String X = "Object";
        if (returnType.indexOf('<')>= 0)
                X = TextUtil.substringBetweenFirstLast(returnType, "<", ">");
        final StringBuilder buf = new StringBuilder();
        // Here the element type is passed through NameUtil.simpleTypeName, unlike in the Iterator
        // and Enumeration branches, which use X as is.
        final String T = NameUtil.simpleTypeName(X);
        buf.append("for(final " + T);
        String vn = "it";
        if (vn.equals(T)) vn = "_" + vn;
        buf.append(" " + vn + " : ");
        DialogRef.insertText =      buf.toString();
        DialogRef.insertCode = DialogRef.selected.getName()
                            + ") {\n" + prevLine + "   \n"
                            + prevLine + "}";
        DialogRef.hideDialog();
    }

}
