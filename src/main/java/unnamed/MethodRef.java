/*
 * Describes a referenced method by owner class, source file, name and parameter types. Callers set
 * options such as strict, required, depth, line and super call timing directly, and may add an
 * optional name and value tag. The constructor parses the descriptor once into paramTypes and a
 * comma-joined paramString, which format prints between parentheses.
 */
package unnamed;

import java.util.List;

public final class MethodRef
{
    public final String name;
    final List paramTypes;
    final String paramList;

    /** Comma-separated parameter types, without spaces*/
    public final String paramString;

    /** Owner class*/
    public final String owner;
    public final String sourceFile;
    public boolean verbose = false;
    public boolean strict = false;
    public boolean required = false;
    public int depth = 1;
    public int line = -1; //line if available


    public SuperCallPlacement timing = SuperCallPlacement.ANYTIME;

    private String tagName = "";
    private String tagValue = "";

    public void setTag (String n, String v) {
        tagName = n;
        tagValue = v;
    }
    public String getTagName() { return tagName; }
    public String getTagValue() { return tagValue; }

    public MethodRef(String owner, String sourceFile, String name, String signature) {
        this.owner = owner;
        this.sourceFile = sourceFile;
        this.name = name;

        this.paramList = signature.substring(1, signature.length() - 1);
        this.paramTypes = DescriptorUtil.parseParamTypes(signature);
        StringBuilder sb = new StringBuilder();
        // Types are joined with "," and no spaces, so two params give something like "int,long".
        for (int i = 0; i < paramTypes.size(); i++) {
            if (i > 0)
                sb.append(",");
            sb.append((String) paramTypes.get(i));
        }
        this.paramString = sb.toString();
    }


    @Override
    public final String toString(){
       // Prints line as -1 when it was never set.
       return owner + "(" + sourceFile + ":" + line + "): " + format(true);
    }

    public final String format(boolean withOwner) {
        StringBuilder sb = new StringBuilder();
        if (withOwner) {
            sb.append(owner);
            sb.append(".");
        }
        sb.append(name);
        sb.append("(");
        sb.append(paramString);
        sb.append(")");
       return  sb.toString();
    }

}
