/*
 * AST node for a named declaration, with a name node, modifier flags and a member list. The full
 * constructor passes positions, annotations and doc comment to ExpressionNode, then sets all
 * three; each setMembers call hands the new list to adoptChildren. setName wraps a plain string in
 * a new ArchiveSource, while setNameNode stores the one it is given.
 */
package unnamed;

import java.util.List;

/** AST/source: definition of a named structure.*/
public abstract class NamedDeclaration 
extends ExpressionNode
{
	public NamedDeclaration() {}
	public NamedDeclaration(int sl, int so, int el, int eo, List annotations, LabelNode javaDoc, int modifiers, String name, List members)
	{
		super(sl, so, el, eo, annotations, javaDoc);
		setName(name); 
		setModifiers(modifiers);
		setMembers(members);
		
	}
	
	
	private List members;

	/** modifier flags */
	private int modifiers;
	

	public final List getMembers() {
		return members;
	}	
	
	public final int getModifiers() {
		return modifiers;
	}
	/**
	 * With the no-argument constructor, nameNode stays null until a name is set, and then this
	 * throws NullPointerException.
	 */
	public final String getIdentifier() {
		return nameNode.getText();
	}
	
	public void setMembers(List members) {
		this.members = members;
		this.adoptChildren(this.members);
	}
	
	
	public final void setModifiers(int modifiers) {
		this.modifiers = modifiers;
	}
	public final void setName(String name) {
		nameNode = new ArchiveSource(name);
	}
	
	
	public final void setNameNode(ArchiveSource nameNode) {
		this.nameNode = nameNode;
	}
	
	
	public final ArchiveSource getNameNode() {
		return nameNode;
	}


	/** name or identifier of this named structure */
	private ArchiveSource nameNode;
}
