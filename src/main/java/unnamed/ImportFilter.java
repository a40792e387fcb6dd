/*
 * Expression AST node holding a name, an argument list and a class-body list, dispatched to
 * ValueVisitor and VoidVisitor through evaluate and accept. The full constructor hands positions,
 * annotations and context to ExpressionNode and then goes through the setters, so both lists are
 * adopted as children; the empty constructor leaves all three null.
 */
package unnamed;

import java.util.List;

/**
 * Enum constant declaration with a name, arguments and a class body.
 */
public final class ImportFilter extends ExpressionNode {

    public ImportFilter() {
    }

    public ImportFilter(int startLine, int startColumn, int endLine, int endColumn, LabelNode context, List annotations,
                        String name, List args, List classBody) {
        super(startLine, startColumn, endLine, endColumn,
                annotations, context
        );
        setName(name);
        setArgs(args);
        setClassBody(classBody);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public List getArgs() {
        return args;
    }

    public List getClassBody() {
        return classBody;
    }

    public String getName() {
        return name;
    }

    /**
     * Replace a list through this setter so adoptChildren runs on it.
     */
    public void setArgs(List ast) {
        this.args = ast;
        adoptChildren(this.args);
    }


    public void setClassBody(List ast) {
        this.classBody = ast;
        adoptChildren(this.classBody);
    }

    public void setName(String s) {
        this.name = s;
    }

    private String name;
    private List args;
    private List classBody;
}
