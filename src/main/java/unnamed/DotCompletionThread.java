/*
 * Builds, off the event thread, the items offered after a dot and hands them to the completion
 * dialog. Title changes and cancellation are posted to the event queue as tasks that read this
 * thread's dialog and argsText fields. The four include flags reach only the simple-mode and full
 * member listings; the Object root uses fixed false values.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Worker thread that lists completions after a dot and hands them to the dialog. The branches are
 * tried in order: Object root, folder node, simple mode, then the full member listing.
 */
class DotCompletionThread extends Thread {

	final CompletionManager manager;
	final boolean objectRoot;
	final ClassLoaderSource classFinder;
	final SourceNode node;
	final AttributeCompletionDialog dialog;
	final boolean simpleMode;
	final String name;
	final String argsText;
	final boolean includeStatic;
	final boolean includeInherited;
	final boolean includeNonPublic;
	final boolean includeDeprecated;
	
	DotCompletionThread(CompletionManager manager, boolean objectRoot, ClassLoaderSource classFinder, SourceNode node, AttributeCompletionDialog dialog, boolean simpleMode, String name, String argsText, boolean includeStatic, boolean includeInherited, boolean includeNonPublic, boolean includeDeprecated){
		super();
		this.manager = manager;
		this.objectRoot = objectRoot;
		this.classFinder = classFinder;
		this.node = node;
		this.dialog = dialog;
		this.simpleMode = simpleMode;
		this.name = name;
		this.argsText = argsText;
		this.includeStatic = includeStatic;
		this.includeInherited = includeInherited;
		this.includeNonPublic = includeNonPublic;
		this.includeDeprecated = includeDeprecated;
	}
	
	
	@Override
	public void run() {

		// Find completions
		List members = null;
		if (objectRoot) {
			members = MemberLister.listClassMembers(classFinder,
					"java.lang.Object", "", false, false, false, false, null);
			// Index 0 puts the array length item ahead of the Object members.
			members.add(0, AttributeCompletionItem.arrayLengthItem());
		}

		else if (node != null && node.isFolder()) {
			String pkgName = node.getRawPackageName();
			// Children of every node returned for the package name are merged into one list; Java
			// files become class items, everything else package items.
			List candidates = StaticImportResolver
					.findAllByName(pkgName);
			members = new ArrayList();
			for (Iterator iter = candidates.iterator(); iter
					.hasNext();) {
				SourceNode elem = (SourceNode) iter.next();
				for (int i = 0; i < elem.getChildCount(); i++) {
					SourceNode node2 = (SourceNode) elem.getChildAt(i);
					if (node2.isJavaFile())
						members.add(AttributeCompletionItem.fromPackageAsClass(node2));
					else
						members.add(AttributeCompletionItem.fromPackage(node2));
				}
			}
			EventQueue.invokeLater(new PackageTitleUpdater(this, pkgName));
		}

		else if (simpleMode) {
			members = MemberLister.listConstructorsAndInner(classFinder,
					name, argsText, includeStatic, includeInherited,
					includeNonPublic, includeDeprecated);
		}

		else {
			StringBuilder typeArgs = new StringBuilder();
			members = MemberLister.listClassMembers(classFinder, name,
					argsText, includeStatic, includeInherited,
					includeNonPublic, includeDeprecated, typeArgs);
			// The title is only touched when the lister resolved type arguments into the builder.
			if (typeArgs.length() > 0)
				EventQueue.invokeLater(new CompletionTitleUpdater(this, typeArgs));
		}

		// The dialog receives the items directly from this thread; only the cancel path goes
		// through the event queue.
		if (members != null && !members.isEmpty())
			dialog.setItems(members);
		else
			EventQueue.invokeLater(new CancelDotDialogTask(this));
	}
}
