/*
 * Holds a named code snippet whose name is fixed at construction and whose text starts null and
 * can be set later.
 */
package unnamed;

public final class CodeTemplate {
    private final String name;
    private String label = null;
    private String text = null;
 
    public CodeTemplate(final String Name)
    {
        name = Name;
    }
    public String getName() {
        return name;
    }
    public final String getText() {
        return text;
    }
    public final void setText(final String Txt) {
        text = Txt;
    }

}
