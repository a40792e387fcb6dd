package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Creates a final variable declaration for the return type of the selected member.
 */
class CreateVariableListener implements ActionListener {
	final AttributeCompletionDialog owner;

	CreateVariableListener(AttributeCompletionDialog x) {
		this.owner = x;
	}

	//
	// Eg create
	// final String string = 
	//
	@Override
	public void actionPerformed(ActionEvent e) {
		if (owner.selected == null) 
			return;

		// save the insert text
		// remove this dialog silently
		// 
		if(owner.selected.getReturnType() == null || owner.selected.getReturnType().trim().length() == 0)
			return;
		
		StringBuilder out = new StringBuilder();
		out.append("final ");
		String simpleReturnType = NameUtil.simpleTypeName(owner.selected.getReturnType());
		out.append(simpleReturnType);
		
		String simpleName = NameUtil.simpleName(simpleReturnType);
		// The name lowers the first letter, so "String" gives "string". A name that does not
		// change, such as "int", or a reserved word gets a "_" prefix, giving "_int". An empty
		// simple name makes charAt throw.
		String defaultVarName = Character.toLowerCase(simpleName.charAt(0)) + simpleName.substring(1);
		if (defaultVarName.endsWith("[]")) {
			defaultVarName = NameUtil.stripArray(defaultVarName) + "s";
		}
		if (defaultVarName.contains(".")) {
			defaultVarName = TextUtil.substringAfterLast(defaultVarName, ".");
		}
		if(defaultVarName.equals(simpleName)
				|| NameUtil.isKeyword(defaultVarName))
			defaultVarName = "_" + defaultVarName;
		
		out.append(" ");
		out.append(defaultVarName);
		out.append(" = ");

		owner.insertText = out.toString();

		// 
		// the selected member's name follows the declaration
		owner.insertCode = owner.selected.getName() + ";";
		owner.hideDialog();
		return;
	}
}
