package unnamed;

import java.util.List;

/**
 * Constructor declaration. The no-arg constructor leaves every field null and the modifiers zero.
 */
public final class ProjectItem extends ExpressionNode {
    private int modifiers;
    private List typeParameters;
    private ArchiveSource nameNode;
    private List parameters;
    private List throwsList;
    private ArrayInit block;

    public ProjectItem() {
    }

    public ProjectItem(int startLine, int startCol, int endLine, int endCol,
                       LabelNode context,
                       int modifiers, List annotations, List typeParameters, String name,
                       List parameters, List throwsList,
                       ArrayInit block) {
        // Going through the setters passes each list and the block to the adopt methods.
        super(startLine, startCol, endLine, endCol, annotations, context);
        setModifiers(modifiers);
        setTypeParameters(typeParameters);
        setName(name);
        setParameters(parameters);
        setThrows(throwsList);
        setBlock(block);
    }

    @Override
    public Object evaluate(ValueVisitor vis, Object arg) {
        // Double dispatch selects the visitor overload for ProjectItem.
        return vis.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor vis, Object arg) {
        vis.visit(this, arg);
    }

    public ArrayInit getBlock() {
        return this.block;
    }

    public int getModifiers() {
        return this.modifiers;
    }

    public String getName() {
        // Null when no name was set, as after the no-arg constructor.
        return this.nameNode == null ? null : this.nameNode.getText();
    }

    public ArchiveSource getNameNode() {
        return this.nameNode;
    }

    public List getParameters() {
        return this.parameters;
    }

    public List getThrows() {
        return this.throwsList;
    }

    public List getTypeParameters() {
        return this.typeParameters;
    }

    public void setBlock(ArrayInit block) {
        this.block = block;
        adoptChild(this.block);
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public void setName(String name) {
        // Always wraps the name in a new ArchiveSource, even a null name, so getNameNode is non-null
        // afterwards.
        this.nameNode = new ArchiveSource(name);
    }

    public void setName(ArchiveSource nameNode) {
        this.nameNode = nameNode;
    }

    public void setParameters(List parameters) {
        // The caller's list is stored, not copied, so later changes to it show here.
        this.parameters = parameters;
        adoptChildren(this.parameters);
    }

    public void setThrows(List throwsList) {
        this.throwsList = throwsList;
        adoptChildren(this.throwsList);
    }

    public void setTypeParameters(List typeParameters) {
        this.typeParameters = typeParameters;
        adoptChildren(this.typeParameters);
    }
}
