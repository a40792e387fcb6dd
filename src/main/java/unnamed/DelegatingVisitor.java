/*
 * Base visitor that forwards each callback to an optional delegate and does nothing when there is
 * none. Subclasses override the callbacks they need and can call super to pass the event down the
 * chain.
 */
package unnamed;

public abstract class DelegatingVisitor
{
	protected final int api;
	protected DelegatingVisitor delegate;

	//<editor-fold defaultstate="collapsed" desc="member methods">
	public DelegatingVisitor(int api)
	{
		this(api, null);
	}
	public DelegatingVisitor(int api, DelegatingVisitor delegateObject)
	{
		this.api = api;
		this.delegate = delegateObject;
	}

	public void visit(String name, Object value)
	{
		if (delegate!=null)
			delegate.visit(name, value);
	}

	public void visit(String name, String descriptor, String signature)
	{
		if (delegate!=null)
			delegate.visit(name, descriptor, signature);
	}

	/**
	 * Child visitors come from the delegate; with no delegate, null is returned.
	 */
	public DelegatingVisitor visitChild(String name, String descriptor)
	{
		if (delegate!=null)
			return delegate.visitChild(name, descriptor);
		return null;
	}

	public DelegatingVisitor visitChild(String name)
	{
		if (delegate!=null)
			return delegate.visitChild(name);
		return null;
	}

	public void visitEnd()
	{
		if (delegate!=null)
			delegate.visitEnd();
	}


	//</editor-fold>
}
