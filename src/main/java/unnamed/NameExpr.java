package unnamed;

/**
 * The given ArchiveSource is stored through ModelBase's setName; this class adds only visitor
 * dispatch.
 */
public final class NameExpr extends ModelBase {

    public NameExpr() {
    }

    public NameExpr(int startOffset, int startLine, int endLine, int endOffset, ArchiveSource name) {
        super(startOffset, startLine, endLine, endOffset);
        setName(name);
    }

    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object obj) {
        return valueVisitor.visit(this, obj);
    }

    @Override
    public void accept(VoidVisitor visitor, Object obj) {
        visitor.visit(this, obj);
    }
}
