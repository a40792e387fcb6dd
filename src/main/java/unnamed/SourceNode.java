/*
 * Contract for nodes of the source tree: extends Swing's TreeNode with naming, source text access,
 * caret position, status flags, timestamps, size, and holders for a SourceModel and a parsed unit.
 */
package unnamed;

import java.io.IOException;

import javax.swing.tree.TreeNode;

public abstract interface SourceNode extends TreeNode {
	
	String	getFileName();

	String	getQualifiedName();
	String	getRawPackageName();
	String	getPackageName();
	TreeNode	previousSiblingNode();
	/**
	 * May throw IOException; the analyses in SourceAnalysis catch the failure and carry on.
	 */
	String	getSourceText() throws IOException; 
	void	invalidate();
	int		getCaretLine();
	int		getCaretColumn();
	void setPosition(int line, int column);
	TreeNode	nextSiblingNode();

	String getLabel();
	boolean	isJavaFile();
	boolean	isFolder();
	boolean	isJavaSource();
	boolean	isIgnored();
	boolean	isEditable();
	boolean	isOpenable();
	long	getLastModified();
	
	long	getLastViewed();
	void	markViewed();
	long	getSize();
	
	SourceModel getSourceModel();
	void		setSourceModel(SourceModel model);
	ValueHolder getParsedUnit();
	void		setParsedUnit(ValueHolder holder);
	
	void	clearCache();
	
}
