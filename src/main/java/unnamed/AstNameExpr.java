/*
 * Name expression whose own text is kept by ArchiveSource, plus an optional prefix that is itself
 * an ArchiveSource, so names can nest; visitors get it through their matching overloads.
 */
package unnamed;

public final class AstNameExpr extends ArchiveSource
{
    private ArchiveSource prefix;

    public AstNameExpr() {
    }

    public AstNameExpr(int startLine,int startOffset,int endLine,int endOffset,ArchiveSource prefix,String name) {
        super(startLine,startOffset,endLine,endOffset,name);
        this.prefix = prefix;
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public ArchiveSource getPrefix() {
        return prefix;
    }

}
