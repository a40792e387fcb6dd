package unnamed;

import java.io.IOException;

import javax.swing.tree.TreeNode;

/**
 * Node of the source tree. getSourceText can throw IOException; reportUnusedSources catches such
 * failures and carries on with the next source.
 */
public abstract interface SourceNode extends TreeNode {
	
	String	getFileName();

	String	getQualifiedName();
	String	getSimpleName();
	String	getPackageName();
	TreeNode	getOwner();
	String	getSourceText() throws IOException; 
	void	invalidate();
	int		getErrorCount();
	int		getLineCount();
	void setPosition(int line, int column);
	TreeNode	getDeclaringNode();

	String getLabel();
	boolean	isResolved();
	boolean	isFavorite();
	boolean	isPackageInfo();
	boolean	isIgnored();
	boolean	isModified();
	boolean	isReadOnly();
	long	getSize();
	
	long	getTimestamp();
	void	reload();
	long	getLastModified();
	
	SourceModel getRenderer();
	void		setRenderer(SourceModel model);
	ValueHolder getAction();
	void		setAction(ValueHolder holder);
	
	void	clearCache();
	
}
