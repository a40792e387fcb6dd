package unnamed;

/**
 * Import declaration: the imported name, whether it is static and whether it ends in ".*".
 */
public final class ImportEntry extends Node2 {

    private ArchiveSource name;

    private boolean staticImport;

    private boolean onDemand;

    public ImportEntry() {
    }

    public ImportEntry(int startLine, int startColumn, int endLine, int endColumn, ArchiveSource name, boolean staticImport, boolean onDemand) {
        super(startLine, startColumn, endLine, endColumn);
        setName(name);
        setStaticImport(staticImport);
        setOnDemand(onDemand);
    }

    @Override
    public Object evaluate(ValueVisitor v, Object arg) {
        return v.visit(this, arg);
    }

    @Override
    public void accept(VoidVisitor v, Object arg) {
        v.visit(this, arg);
    }

    public ArchiveSource getName() {
        return name;
    }

    public boolean isStaticImport() {
        return staticImport;
    }

    public boolean isOnDemand() {
        return onDemand;
    }

    public void setName(ArchiveSource name) {
        this.name = name;
        adoptChild(this.name);
    }

    public void setStaticImport(boolean staticImport) {
        this.staticImport = staticImport;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }
}
