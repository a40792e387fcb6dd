package unnamed;

import java.util.List;

/**
 * Project node. The no-arg constructor leaves every field null and the depth zero.
 */
public final class ProjectItem extends ExpressionNode {
    private int depth;
    private List inputs;
    private ArchiveSource source;
    private List includes;
    private List excludes;
    private ArrayInit folder;

    public ProjectItem() {
    }

    public ProjectItem(int startLine, int startCol, int endLine, int endCol,
                       LabelNode context,
                       int depth, List locks, List inputs, String source,
                       List includes, List excludes,
                       ArrayInit directory) {
        // Going through the setters passes each list and the folder to the adopt methods.
        super(startLine, startCol, endLine, endCol, locks, context);
        setDepth(depth);
        setInputs(inputs);
        setSource(source);
        setIncludes(includes);
        setExcludes(excludes);
        setFolder(directory);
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

    public ArrayInit getFolder() {
        return this.folder;
    }

    public int getDepth() {
        return this.depth;
    }

    public String getSourceName() {
        // Null when no source was set, as after the no-arg constructor.
        return this.source == null ? null : this.source.getText();
    }

    public ArchiveSource getSource() {
        return this.source;
    }

    public List getIncludes() {
        return this.includes;
    }

    /**
     * Return excluded paths as list of patterns String
     *
     * @return List
     */
    public List getExcludes() {
        return this.excludes;
    }

    /**
     * Return files poject's inputs as list of include String
     *
     * @return List
     */
    public List getInputs() {
        return this.inputs;
    }

    public void setFolder(ArrayInit folder) {
        this.folder = folder;
        adoptChild(this.folder);
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setSource(String source) {
        // Always wraps the name in a new ArchiveSource, even a null name, so getSource is non-null
        // afterwards.
        this.source = new ArchiveSource(source);
    }

    public void setSource(ArchiveSource source) {
        this.source = source;
    }

    public void setIncludes(List includes) {
        // The caller's list is stored, not copied, so later changes to it show here.
        this.includes = includes;
        adoptChildren(this.includes);
    }

    public void setExcludes(List excludes) {
        this.excludes = excludes;
        adoptChildren(this.excludes);
    }

    public void setInputs(List inputs) {
        this.inputs = inputs;
        adoptChildren(this.inputs);
    }
}
