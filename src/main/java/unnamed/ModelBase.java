package unnamed;

public abstract class ModelBase extends Expression
{
    protected ArchiveSource model;

    public ModelBase()
    {
    }

    public ModelBase(int ls, int cs, int le, int ce)
    {
        super(ls, cs, le, ce);
    }

    public ArchiveSource getModel()
    {
        return model;
    }

    /**
     * The field is assigned before attachModel runs, so attachModel already sees the new value
     * through getModel().
     */
    public void setModel(ArchiveSource value)
    {
        model = value;
        adoptChild(value);
    }
}
