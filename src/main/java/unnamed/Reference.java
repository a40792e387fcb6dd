package unnamed;

import java.util.List;

/**
 * Method declaration: modifiers, type parameters, return type, name, parameters (OwnedEntry),
 * extra array dimensions, thrown types and the body block (null for an abstract method).
 */
public final class Reference extends ExpressionNode {
    private int modifiers;
    private List typeParameters;
    private Node2 returnType;
    private ArchiveSource nameNode;
    private List parameters;
    private int arrayCount;
    private List throwsList;
    private ArrayInit body;

    public Reference() {
    }

    public Reference(int startLine, int startCol, int endLine, int endCol,
                     LabelNode javaDoc, int modifiers, List annotations, List typeParameters,
                     Node2 returnType, String name, List parameters, int arrayCount,
                     List throwsList, ArrayInit body) {
        super(startLine, startCol, endLine, endCol, annotations, javaDoc);
        setModifiers(modifiers);
        setTypeParameters(typeParameters);
        setReturnType(returnType);
        setName(name);
        setParameters(parameters);
        setArrayCount(arrayCount);
        setThrows(throwsList);
        setBody(body);
    }

    @Override
    public Object evaluate(ValueVisitor vis, Object arg) {
        return vis.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor vis, Object arg) {
        vis.visit(this, arg);
    }

    public int getModifiers() {
        return modifiers;
    }

    public List getTypeParameters() {
        return typeParameters;
    }

    public Node2 getReturnType() {
        return returnType;
    }

    public String getName() {
        return nameNode == null ? null : nameNode.getText();
    }

    public ArchiveSource getNameNode() {
        return nameNode;
    }

    public List getParameters() {
        return parameters;
    }

    public int getArrayCount() {
        return arrayCount;
    }

    public List getThrows() {
        return throwsList;
    }

    public ArrayInit getBody() {
        return body;
    }

    public void setModifiers(int modifiers) {
        this.modifiers = modifiers;
    }

    public void setTypeParameters(List typeParameters) {
        this.typeParameters = typeParameters;
        adoptChildren(this.typeParameters);
    }

    public void setReturnType(Node2 returnType) {
        this.returnType = returnType;
        adoptChild(this.returnType);
    }

    public void setName(String name) {
        this.nameNode = new ArchiveSource(name);
    }

    public void setParameters(List parameters) {
        this.parameters = parameters;
        adoptChildren(this.parameters);
    }

    public void setArrayCount(int arrayCount) {
        this.arrayCount = arrayCount;
    }

    public void setThrows(List throwsList) {
        this.throwsList = throwsList;
        adoptChildren(this.throwsList);
    }

    public void setBody(ArrayInit body) {
        this.body = body;
        adoptChild(this.body);
    }
}
