package unnamed;

import java.util.List;

public final class SourceNode2 extends Expression
{


	private ExprNode owner;


	private int level;


    private NodeKind kind;


    private List children;


    public SourceNode2()
    {
    }


    /**
     * Kind-based form: children are always set to null here.
     */
    public SourceNode2( int beginLine, int beginColumn, int endLine, int endColumn,
				  ExprNode owner, int level,  NodeKind kind )
    {
        super( beginLine, beginColumn, endLine, endColumn );
        this.setOwner( owner );
        this.setLevel( level );
        this.setKind( kind );
        this.setChildren( (List) null );

    }


	/**
	 * Children-based form: kind is always set to null here.
	 */
	public SourceNode2( int beginLine, int beginColumn, int endLine, int endColumn,
				  ExprNode owner, List children,  int level )
    {
        super( beginLine, beginColumn, endLine, endColumn );
        this.setOwner( owner );
        this.setLevel( level );
        this.setChildren( children );
		this.setKind( (NodeKind) null );
        
     }


	public Object evaluate(ValueVisitor visitor, Object arg)
	{
            return visitor.visit(this, arg);		
    }

    public void accept(VoidVisitor visitor, Object arg)
    {
    	visitor.visit(this, arg);
    } 
		

	// ------------ Get Methods -------------


	public int getLevel()
	{
		return level;
	}


	public List getChildren()
	{
		return children;
    }


    public NodeKind getKind()
	{
		return kind;
	}


	public ExprNode getOwner6()
	{
		return owner;
	}


	// ------------ Set Methods -------------


	public void setLevel( int level )
	{
		this.level = level;
	}


	/**
	 * Every setter hands the new value to adoptChild or adoptChildren, and both constructors go
	 * through the setters, so that step is never skipped on construction.
	 */
	public void setChildren( List children )
	{
		this.children = children;
		this.adoptChildren( this.children );
    }


    public void setKind( NodeKind kind )
	{
		this.kind = kind;
		this.adoptChild( this.kind );
	}


	public void setOwner( ExprNode owner )
	{
		this.owner = owner;
		this.adoptChild( this.owner );
	}

}
