/*
 * Computes, off the event thread, the constructors or same-named methods that can take arguments
 * at the current call site and hands them to the arguments dialog. Constructors are looked up on
 * the element's own resolved type. Methods are looked up on the owner taken from the context
 * chain, or else on the enclosing type. Title changes are posted to the event queue, and an empty
 * or missing result posts a task that cancels the dialog.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.List;

/**
 * Worker thread, finds the members for an arguments element and passes them
 * to the dialog.
 */
class ArgumentCompletionThread extends Thread {

	final ElementRef element;
	final ClassLoaderSource classFinder;
	final ArgumentsDialog callback;
	final IdChain context;

	final CompletionManager manager;

	
	ArgumentCompletionThread(CompletionManager manager, ElementRef element, ClassLoaderSource classFinder, ArgumentsDialog callback, IdChain context) {
		super();
		this.manager = manager;
		this.element = element;
		this.classFinder = classFinder;
		this.callback = callback;
		this.context = context;
	}

	
	@Override
	public void run() {

		List members = null;

		if (element.getKind() == SymbolKind.Constructor) {
			AppContext.log("\n=====Constructor completion, " + element.getName());
			AppContext.log("type=" + element.getResolvedName());
			String cn = element.getResolvedName();
			if (cn != null) {
				String args = element.getTypeParams();
				StringBuilder typeArgs = new StringBuilder();
				// typeArgs is filled by the lister and read later by ConstructorTitleUpdater on
				// the event thread, after this call has returned.
				members = MemberLister.listConstructorMembers(classFinder, cn, args, true, true, true, false, typeArgs);
				EventQueue.invokeLater(new ConstructorTitleUpdater(this, cn, typeArgs));
			}
		}

		else if (element.getKind() == SymbolKind.Method) {
			String cn = null;
			int depth = context.elements.size();
			String typeArgs = null;
			// With more than one chain element the method's owner is the second to last, e.g. a
			// chain of 3 gives index 1; a lone element is taken as a method of the enclosing type.
			if (depth > 1) {
				ElementRef parent = (ElementRef) context.elements.get(depth - 2);
				cn = parent.getResolvedName();
				typeArgs = parent.getTypeParams();
			} else
				cn = context.enclosingType.getQualifiedName();
			if (cn != null) {
				String title = "Method " + element.getName() + " in " + cn + (typeArgs != null ? " <" + typeArgs + ">" : "");
				EventQueue.invokeLater(new MethodTitleUpdater(this, title));
				members = MemberLister.findMethodsNamed(classFinder, cn, element.getName(), typeArgs, true, true, true, false);
			}
		}

		else if (element.getKind() == SymbolKind.Class) {
			AppContext.log("Unknown type, no parent completion for class element=" + element);
			AppContext.log("details: " + context);
		}

		else {
			AppContext.log("Unknown type, no parent completion for type=" + element.getKind());
			AppContext.log("details: " + context);
		}

		// Class and other kinds leave members null, so they always reach the cancel branch.
		if (members != null && members.size() > 0)
			callback.setMembers(members);
		else
			EventQueue.invokeLater(new CancelArgDialogTask(this));
	}
}
