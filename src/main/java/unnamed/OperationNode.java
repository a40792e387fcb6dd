package unnamed;

import java.util.List;

/**
 * Expression with a target, a ClassNode2 operator, and condition, parameter and argument lists.
 */
public final class OperationNode extends Expression
{
    private Expression target;

    private ClassNode2 operator;

    private List conditions;

    private List parameters;

    private List arguments;

    public OperationNode() {
    }

    /**
     * Each part goes through its setter, so all five are adopted as children.
     */
    public OperationNode(int startLine,int startOffset,int endLine,int endOffset,Expression target,
            ClassNode2 operator,List conditions,List parameters,List arguments) {
        super(startLine,startOffset,endLine,endOffset);
        setTarget(target);
        setOperator(operator);
        setConditions(conditions);
        setParameters(parameters);
        setArguments(arguments);
    }

    @Override
    public Object evaluate(ValueVisitor visitor,Object data) {
        return visitor.visit(this,data);
    }

    @Override
    public void accept(VoidVisitor visitor,Object data) {
        visitor.visit(this,data);
    }

    /**
     * Returns the stored list itself; edits to it bypass adoption.
     */
    public List getArguments() {
        return arguments;
    }

    public List getParameters() {
        return parameters;
    }

    public Expression getTarget() {
        return target;
    }

    public ClassNode2 getOperator() {
        return operator;
    }

    public List getConditions() {
        return conditions;
    }

    /**
     * Each list setter stores the given list and adopts its entries.
     */
    public void setArguments(List arguments) {
        this.arguments = arguments;
        adoptChildren(this.arguments);
    }

    public void setParameters(List parameters) {
        this.parameters = parameters;
        adoptChildren(this.parameters);
    }

    public void setTarget(Expression target) {
        this.target = target;
        adoptChild(this.target);
    }

    public void setOperator(ClassNode2 operator) {
        this.operator = operator;
        adoptChild(this.operator);
    }

    public void setConditions(List conditions) {
        this.conditions = conditions;
        adoptChildren(this.conditions);
    }

}
