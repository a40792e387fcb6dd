/*
 * Expression node holding a type, an array count and either a list of dimension expressions or an
 * initializer, each constructor setting the other one to null. The setters register the assigned
 * values as children through adoptChild and adoptChildren, and evaluate and accept hand the node
 * to the matching visitor method.
 */
package unnamed;

import java.util.List;

public final class SourceNode2 extends Expression
{


	private ExprNode type;


	private int arrayCount;


    private NodeKind initializer;


    private List dimensions;


    /**
     * Leaves every field null or zero and adopts no children; the parts are set through the
     * setters.
     */
    public SourceNode2()
    {
    }


    /**
     * Initializer form: dimensions are always set to null here.
     */
    public SourceNode2( int beginLine, int beginColumn, int endLine, int endColumn,
				  ExprNode type, int arrayCount,  NodeKind initializer )
    {
        super( beginLine, beginColumn, endLine, endColumn );
        this.setType( type );
        this.setArrayCount( arrayCount );
        this.setInitializer( initializer );
        this.setDimensions( (List) null );

    }


	/**
	 * Dimensions form: the initializer is always set to null here.
	 */
	public SourceNode2( int beginLine, int beginColumn, int endLine, int endColumn,
				  ExprNode type, List dimensions,  int arrayCount )
    {
        super( beginLine, beginColumn, endLine, endColumn );
        this.setType( type );
        this.setArrayCount( arrayCount );
        this.setDimensions( dimensions );
		this.setInitializer( (NodeKind) null );
        
     }


	/**
	 * Double dispatch: the visitor's overload for SourceNode2 computes the result.
	 */
	public Object evaluate(ValueVisitor visitor, Object arg)
	{
            return visitor.visit(this, arg);		
    }

    public void accept(VoidVisitor visitor, Object arg)
    {
    	visitor.visit(this, arg);
    } 
		

	// ------------ Get Methods -------------


	public int getArrayCount()
	{
		return arrayCount;
	}


	public List getDimensions()
	{
		return dimensions;
    }


    public NodeKind getInitializer()
	{
		return initializer;
	}


	public ExprNode getType()
	{
		return type;
	}


	// ------------ Set Methods -------------


	public void setArrayCount( int arrayCount )
	{
		this.arrayCount = arrayCount;
	}


	/**
	 * Goes through adoptChildren so the dimension expressions become children of this node; the
	 * constructors call it even with null.
	 */
	public void setDimensions( List dimensions )
	{
		this.dimensions = dimensions;
		this.adoptChildren( this.dimensions );
    }


    public void setInitializer( NodeKind initializer )
	{
		this.initializer = initializer;
		this.adoptChild( this.initializer );
	}


	public void setType( ExprNode type )
	{
		this.type = type;
		this.adoptChild( this.type );
	}

}
