package unnamed;

import java.util.List;

/**
 * Expression node with a name pattern and include and exclude lists.
 */
public final class ImportFilter extends ExpressionNode {

    public ImportFilter() {
    }

    public ImportFilter(int startLine, int startColumn, int endLine, int endColumn, LabelNode context, List annotations,
                        String name, List imports, List exclude) {
        // annotations are passed before context, the reverse of this constructor's own order.
        super(startLine, startColumn, endLine, endColumn,
                annotations, context
        );
        setPattern(name);
        setIncludes(imports);
        setExcludes(exclude);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        // Both visitor forms dispatch to the visit overload for this type.
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getIncludes() {
        return includes;
    }

    public List getExcludes() {
        return excludes;
    }

    public String getPattern() {
        return pattern;
    }

    /**
     * The list entries are adopted as children, so the lists should be replaced only through these
     * setters.
     */
    public void setIncludes(List ast) {
        this.includes = ast;
        adoptChildren(this.includes);
    }


    public void setExcludes(List ast) {
        this.excludes = ast;
        adoptChildren(this.excludes);
    }

    public void setPattern(String s) {
        this.pattern = s;
    }

    private String pattern;
    private List includes;
    private List excludes;
}
