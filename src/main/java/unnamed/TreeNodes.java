/*
 * Helpers on the class-index tree: innerClasses scans the siblings of a class node for Java files
 * whose qualified name starts with the class name plus '$', e.g. a.Foo matches a.Foo$Bar and
 * a.Foo$Bar$Baz, and topLevelAncestor climbs parents until level 1, returning null for the level-0
 * root.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

public final class TreeNodes {
    public static List innerClasses(IndexedClass root) {
         List inner = new  ArrayList();
         // root must have a parent; root itself is among its children but never matches, since its
         // own name lacks the '$'.
         DefaultMutableTreeNode pnode = (DefaultMutableTreeNode) root.getParent();
         String prefix = root.getQualifiedName() + "$";
         for(int i=0;i<pnode.getChildCount(); ++i) {
             IndexedClass ic = (IndexedClass)pnode.getChildAt(i);
             if(ic.isJavaFile()==false) continue;
             if(ic.getQualifiedName().startsWith(prefix)) inner.add(ic);
         }
        return inner;
    }
    public static IndexedClass topLevelAncestor(IndexedClass ic) {
       if(ic.getLevel()==1) return ic;
       if(ic.getLevel()<1) return null;
       return topLevelAncestor((IndexedClass)ic.getParent() );
    }
}
