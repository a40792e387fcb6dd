/*
 * Expression node combining one operand Expression with a UnaryOperator; only the operand is a
 * child node.
 */
package unnamed;

public final class UnaryExpr extends Expression {

    private Expression operand;
    private UnaryOperator operator;

    public UnaryExpr() {
    }

    public UnaryExpr(int line1, int col1, int line2, int col2, Expression operand, UnaryOperator op) {
        super(line1, col1, line2, col2);
        setOperand(operand);
        setOperator(op);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public Expression getOperand() {
        return operand;
    }

    public UnaryOperator getOperator() {
        return operator;
    }

    public void setOperand(Expression operand) {
        this.operand = operand;
        adoptChild(this.operand);
    }

    /**
     * The operator is a plain enum value, so unlike the operand it is not passed to adoptChild,
     * and a null operator is stored as it is.
     */
    public void setOperator(UnaryOperator operator) {
        this.operator = operator;
    }


}
