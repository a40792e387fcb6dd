package unnamed;

import java.util.List;

/**
 * Expression with an owner, item and child lists, and a text label.
 */
public final class CompositeNode2 extends Expression
{
    private Expression owner;

    private List items;

    private ArchiveSource label;

    private List children;

    public CompositeNode2() {
    }

    /**
     * Goes through the setters so owner, items and children are adopted.
     */
    public CompositeNode2(int startLine,int startOffset,int endLine,int endOffset,Expression owner,List items,
            String label,List children) {
        super(startLine,startOffset,endLine,endOffset);
        setOwner(owner);
        setItems(items);
        setLabelText(label);
        setChildren(children);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    public List getChildren() {
        return children;
    }

    /**
     * Throws NullPointerException when no label was set, as after the no-arg constructor.
     */
    public String getLabelText() {
        return label.getText();
    }

    public Expression getScope() {
        return owner;
    }

    public List getItems() {
        return items;
    }

    public void setChildren(List id) {
        this.children = id;
        adoptChildren(this.children);
    }

    public void setLabelText(String label) {
        // Wraps the text in a new ArchiveSource. The label is never adopted, unlike the other
        // parts, and setLabel does not adopt either.
        this.label = new ArchiveSource(label);
    }

    public void setLabel(ArchiveSource label) {
        this.label = label;
    }

    public void setOwner(Expression owner) {
        this.owner = owner;
        adoptChild(this.owner);
    }

    public void setItems(List items) {
        this.items = items;
        adoptChildren(this.items);
    }

}
