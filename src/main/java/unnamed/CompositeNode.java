/*
 * Holds the parts of one compilation unit as a tree node: a package declaration plus lists of
 * imports, types and comments. Each setter stores its value and then passes it to adoptChild or
 * adoptChildren from Node2. Parts set after construction are therefore handled the same way as
 * those passed to the full constructor. Visitors reach the node by double dispatch through
 * evaluate and accept.
 */
package unnamed;

import java.util.List;

public final class CompositeNode extends Node2  {
    private ItemGroup packageDecl;
    private List imports;
    private List types;
    private List comments;

    public CompositeNode() {
    }

    /**
     * Goes through the setters rather than plain field writes, so the package and all three lists
     * are adopted too.
     */
    public CompositeNode(int beginLine, int beginColumn, int endLine, int endColumn, ItemGroup packageDecl, List imports, List types, List comments) {
        super(beginLine, beginColumn, endLine, endColumn);
        setPackage(packageDecl);
        setImports(imports);
        setTypes(types);
        setComments(comments);
    }

    /**
     * Passing this makes the visitor pick its CompositeNode overload, and whatever that returns is
     * handed back unchanged.
     */
    @Override
    public Object evaluate(ValueVisitor valueVisitor, Object o) {
        return valueVisitor.visit( this,  o);
    }

    @Override
    public void accept(VoidVisitor voidVisitor, Object o) {
         voidVisitor.visit( this,  o);
    }


    /**
     * The getters return the stored list objects themselves, so changes made through them bypass
     * the setters and their adoption step.
     */
    public List getComments() {
        return comments;
    }

    public List getImports() {
        return imports;
    }

    public ItemGroup getPackage() {
        return packageDecl;
    }

    public List getTypes() {
        return types;
    }

    public void setComments(List comments) {
        this.comments = comments;
        adoptChildren(this.comments);
    }

    public void setImports(List imports) {
        this.imports = imports;
        adoptChildren(this.imports);
    }

    public void setPackage(ItemGroup packageDecl) {
        this.packageDecl = packageDecl;
        adoptChild(this.packageDecl);
    }

    public void setTypes(List types) {
        this.types = types;
        adoptChildren(this.types);
    }
}
