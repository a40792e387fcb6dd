package unnamed;

public abstract class ModelBase extends Expression
{
    protected ArchiveSource name;

    public ModelBase()
    {
    }

    public ModelBase(int ls, int cs, int le, int ce)
    {
        super(ls, cs, le, ce);
    }

    public ArchiveSource getName()
    {
        return name;
    }

    /**
     * The field is assigned before any adoption runs, so it already sees the new value
     * through getName().
     */
    public void setName(ArchiveSource value)
    {
        name = value;
        adoptChild(value);
    }
}
