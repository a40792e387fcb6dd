/*
 * Base Swing tree node for source elements. It holds a begin and end line and column, a kind used
 * for ordering, and static counts of created and disposed nodes. Positions come from tokens or
 * from another node; when they are unset, the getters fall back to a token user object or to the
 * first or last span found by NodeUtil. compareNodes orders siblings by modifier codes, then by
 * kind, then by text, and dispose detaches a node only once.
 */
package unnamed;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

@SuppressWarnings("serial")
public class SourceNode3 extends DefaultMutableTreeNode implements Comparable
{
    public boolean optional = false;
    public boolean hidden = false;
    String overrideText = null;
    /**
     * Minus one means unset, and the position getters test line > 0 before using these values.
     */
    private int beginColumn = -1;
    private int beginLine = -1;
    private int endColumn = -1;
    private int endLine = -1;
    protected int kind = 0;

    public static volatile int createdCount = 0;
    public static volatile int disposedCount = 0;

    public void setBeginToken(Range token) {
        beginLine = token.beginLine;
        beginColumn = token.beginColumn;
    }

    /**
     * Copies all four position values, the same as copyPositionFrom does.
     */
    public void copyRangeFrom(SourceNode3 other) {
        beginLine = other.beginLine;
        beginColumn = other.beginColumn;
        endLine = other.endLine;
        endColumn = other.endColumn;
    }

    public void setEndToken(Range token) {
        endLine = token.endLine;
        endColumn = token.endColumn;
    }

    public void copyPositionFrom(SourceNode3 other) {
        beginColumn = other.beginColumn;
        beginLine = other.beginLine;
        endColumn = other.endColumn;
        endLine = other.endLine;
    }

    public SourceNode3(String s) {
        super(s);
        ++createdCount;
    }

	public SourceNode3 getChild(int i) {
        return (SourceNode3) super.getChildAt(i);
    }

    @Override
    public void setParent(MutableTreeNode parent) {
        // A self-parent is only reported with a stack trace; the parent is still set.
        if (parent == this) {
            System.out.println("CAUTION: parent is itself for " + this);
            (new Throwable()).printStackTrace(System.out);
        }
        super.setParent(parent);
    }

    public boolean hasToken() {
        return getUserObject() instanceof Range;
    }

    public Range getToken() {
        return (Range) getUserObject();
    }

    @Override
    public String toString() {
        if (overrideText != null)
            return overrideText;
        return super.toString();
    }

    public final int compareNodes(SourceNode3 other) {
        if (this instanceof Modifiable && other instanceof Modifiable) {
            Modifiable self = (Modifiable) this;
            Modifiable obja = (Modifiable) other;
            int val = NodeUtil.compareCodes(self.getModifiers(), obja.getModifiers());
            if (val != 0)
                return val;
        }
        // Kinds sort in ascending order, so kind 0 fields come before kind 1 methods when the
        // modifier codes tie.
        if (kind > other.kind)
            return 1;
        if (kind < other.kind)
            return -1;
        // Text compares in reverse: with texts b and a, node b gets a.compareTo(b), which is
        // negative, so b sorts before a.
        return other.toString().compareTo(toString());
    }

    public int[] getBeginPosition() {
        int retval[] = new int[] {-1, -1};
        // When nothing is found, the result stays {-1, -1}.
        if (beginLine > 0) {
            retval[0] = beginLine;
            retval[1] = beginColumn;
        } else {
            if (hasToken()) {
                Range token = getToken();
                retval = new int[] {token.beginLine, token.beginColumn};
            } else {
                Range token = NodeUtil.firstSpan(this);
                if (token != null)
                    retval = new int[] {token.beginLine, token.beginColumn};
            }
        }
        return retval;
    }

    public int[] getEndPosition() {
        int retval[] = new int[] {-1, -1};
        if (endLine > 0) {
            retval[0] = endLine;
            retval[1] = endColumn;
        } else {
            if (hasToken()) {
                Range token = getToken();
                retval = new int[] {token.endLine, token.endColumn};
            } else {
                Range node = NodeUtil.lastSpan(this);
                if (node != null) {
                    retval = new int[] {node.endLine, node.endColumn};
                }
            }
        }
        return retval;
    }

    public void dispose() {
        // The disposed flag makes repeat calls do nothing, so disposedCount counts each node once.
        if( disposed)
        	return;
        disposed = true;
        ++disposedCount;
        removeFromParent();
        setParent(null);
        setUserObject(null);
        overrideText = null;
    }

	public boolean disposed = false;

	@Override
	public int compareTo(Object other) {
		// An argument that is not a SourceNode3 throws ClassCastException.
		return compareNodes((SourceNode3) other);
	}
}
