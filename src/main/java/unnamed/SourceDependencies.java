/*
 * Tracks which project sources one file refers to and which refer to it, as two sets of SourceFile
 * objects mirrored across files: when this file lists X in uses, X's usedBy lists the owner.
 * setDependencies and invalidate update both sides, while clear drops only this side. A recorded
 * source length tells whether the links still match the file, and two signatures tell whether
 * analysed content changed since the last compile. snapshot and restore turn this state into a
 * TypedList of qualified names and back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SourceDependencies
{
    /**
     * Signature passed to the last setDependencies call; -1 means none has been recorded.
     */
    long signature = -1;

    /**
     * Copied from signature when the owner is marked compiled while its length still matches; -1
     * means never.
     */
    long savedSignature = -1;

    /**
     * Stale unless both signatures are recorded and equal: signature 42 with saved 42 gives false,
     * while saved -1 gives true whatever the signature.
     */
    public boolean isStale()
    {
        if (savedSignature == -1)
        {
            return true;
        }

        if (signature == -1)
        {
            return true;
        }

        return signature != savedSignature;
    }

    public final long getSignature()
    {
        return signature;
    }

    /**
     * Sources this file refers to, held as SourceFile objects in a raw set.
     */
    private final Set uses = new HashSet();

    public final Set getUses()
    {
        return uses;
    }

    /**
     * Sources that refer to this file; each entry mirrors the owner's presence in that file's
     * uses.
     */
    private final Set usedBy = new HashSet();

    public final Set getUsedBy()
    {
        return usedBy;
    }

    /**
     * Persisted as a plain list at index 5 of snapshot; getNames returns this same set.
     */
    private final Set otherDeps = new HashSet();

    public Set getOtherDeps()
    {
        return otherDeps;
    }

    private boolean main = false, junitTests = false;

    /** simple names of the types declared in the source (set by DependencyAnalyzer): the "declared" set kept by snapshot */
    public final Set getNames() { return otherDeps; }
    public final void setMain(boolean value) { main = value; }
    public final boolean isMain() { return main; }
    public final void setHasJUnitTests(boolean value) { junitTests = value; }
    public final boolean hasJUnitTests() { return junitTests; }

    /**
     * File length in bytes when the links were last set; -1 marks them as not matching the file.
     */
    private long sourceLength = -1;
    private boolean pinned = false;
    private boolean forced = false;
    private final SourceFile owner;

    SourceDependencies(SourceFile sf)
    {
        owner = sf;
    }

    /**
     * Needs owner.file set, since its length is read. Old links are first removed from each used
     * file's usedBy, then the set is replaced and each new used file gains the owner, so the
     * mirror holds for both dropped and added references. Duplicates in references collapse in the
     * set.
     */
    public void setDependencies(Collection references, long signature)
    {
        AppContext.log(
            "SetDeps(" + references.size() + "): "
                + owner.getQualifiedName() + " npr sig = "
                + (signature % 1024));

        this.signature = signature;
        // A shrinking reference count is only logged; the new set is still applied.
        if (references.size() < uses.size())
        {
            AppContext.log(
                "setDependenciesOnOtherSources" + " reducing from "
                    + uses.size() + " to " + references.size()
                    + " srcs for " + owner);
        }

        sourceLength = owner.file.length();

        for (Object usesObj: uses)
        {
            SourceFile used = (SourceFile) usesObj;
            used.dependencies.usedBy.remove(owner);
        }

        uses.clear();

        uses.addAll(references);

        for (Object usesObj: uses)
        {
            SourceFile used = (SourceFile) usesObj;
            used.dependencies.usedBy.add(owner);
        }
    }

    /**
     * Empties only this side: other files keep any entries naming the owner. Signatures, flags and
     * otherDeps are left as they are.
     */
    public void clear()
    {
        uses.clear();
        usedBy.clear();
        sourceLength = -1;
    }

    /**
     * A node without a file counts as up to date. Otherwise only the byte count is compared; since
     * File.length() is never negative, a recorded -1 always gives false.
     */
    public boolean isUpToDate()
    {
        if (owner.file == null)
        {
            return true;
        }

        return (owner.file.length() == sourceLength);
    }

    /**
     * The owner is removed from each used file's usedBy before clear() empties this side, so no
     * other file keeps a link to the owner.
     */
    public void invalidate()
    {
        for (Object usesObj: uses)
        {
            SourceFile sf = (SourceFile) usesObj;
            sf.dependencies.usedBy.remove(owner);
        }

        // Dependents are marked uncompiled, drop their link to the owner and lose their recorded
        // length, so the next compile analyses them again. Their own users stay linked.
        for (Object usedObj: usedBy)
        {
            SourceFile sf = (SourceFile) usedObj;
            sf.setCompiled(false);
            sf.dependencies.uses.remove(owner);
            sf.dependencies.sourceLength = -1;
        }

        clear();
    }

    public final boolean isPinned()
    {
        return pinned;
    }

    public final void setPinned(boolean value)
    {
        pinned = value;
    }

    public final boolean isForced()
    {
        return forced;
    }

    public final void setForced(boolean value)
    {
        forced = value;
    }

    /**
     * Index layout: 0 the constant 1, 1 sourceLength, 2 qualified names of usedBy, 3 names of
     * uses, 4 pinned, 5 otherDeps, 6 forced, 7 signature, 8 savedSignature; restore reads the same
     * indexes.
     */
    public TypedList snapshot()
    {
        TypedList tObj = new TypedList();

        tObj.add(1);
        tObj.add(sourceLength);

        TypedList fromList = new TypedList();
        tObj.add(fromList);

        for (Object fromObj: usedBy)
        {
            SourceFile sf = (SourceFile) fromObj;
            fromList.add(sf.getQualifiedName());
        }

        TypedList toList = new TypedList();

        tObj.add(toList);

        for (Object toObj: uses)
        {
            SourceFile sf = (SourceFile) toObj;
            toList.add(sf.getQualifiedName());
        }

        tObj.add(pinned);
        tObj.add(new ArrayList(otherDeps));
        tObj.add(forced);
        tObj.add(signature);
        tObj.add(savedSignature);

        return tObj;
    }

    /**
     * Index 0 is not read. Names are resolved through st; any name that no longer resolves is
     * dropped and resets sourceLength to -1, so isUpToDate turns false. Shorter lists are
     * accepted: a missing pinned or forced entry also resets the length, and missing signatures
     * keep their current values.
     */
    public void restore(TypedList values, SourceTreeModel st)
    {
        sourceLength = (Long) values.get(1);

        List fromLst = (List) values.get(2);

        usedBy.clear();
        for (Object frObj: fromLst)
        {
            String fc = (String)frObj;

            SourceFile ds = st.resolveClass(fc, "");

            if (ds != null)
            {
                usedBy.add(ds);
            }
            else
            {
                System.out.println("" + owner + ": Cl using not found: "
                                   + fc);
                sourceLength = -1;
            }
        }

        List toList = (List) values.get(3);

        uses.clear();
        for (Object toObj: toList)
        {
            String fc = (String)toObj;

            SourceFile ds = st.resolveClass(fc, "");

            if (ds != null)
            {
                uses.add(ds);
            }
            else
            {
                System.out.println("" + owner + ": Cl used by not found: "
                                   + fc);
                sourceLength = -1;
            }
        }

        if (values.size() > 4)
        {
            pinned = (Boolean)values.get(4);
        }
        else
        {
            sourceLength = -1;
        }

        if (values.size() > 5)
        {
            // Added to the current entries rather than replacing them.
            otherDeps.addAll((List)values.get(5));
        }

        if (values.size() > 6)
        {
            forced = (Boolean)values.get(6);
        }
        else
        {
            sourceLength = -1;
        }

        if (values.size() > 7)
        {
            this.signature = (Long)values.get(7);
        }

        if (values.size() > 8)
        {
            this.savedSignature = (Long)values.get(8);
        }
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(
            "Deps of " + owner + ": uses " + uses.size()
                + ", is used by " + usedBy.size());

        if (!isUpToDate())
        {
            sb.append(" NOT ACTUAL");
        }

        return sb.toString();
    }

    /**
     * Writes a header with both counts, a NOT ACTUAL marker when the length no longer matches,
     * then the qualified names in each set, one per line, with a singular or plural heading.
     */
    public void writeReport(ConsoleDocument m)
    {
        SourceFile sf = owner;

        m.appendText(
            "=== Source dependencies for " + sf.getQualifiedName()
                + " === (" + uses.size() + ", " + usedBy.size() + ")");

        if (!isUpToDate())
        {
            m.appendText("  NOT ACTUAL");
        }

        m.appendText("\r\n");

        if (uses.isEmpty())
        {
            m.appendLine("Uses no other classes in the project");
        }
        else
        {
            m.appendLine(
                "Uses " + sf.dependencies.uses.size() + " class"
                    + ((uses.size() == 1) ? "" : "es") + ":");

            for (Object usesObj: uses)
            {
                SourceFile ds = (SourceFile) usesObj;
                m.appendLine("  " + ds.getQualifiedName() + ".java:");
            }
        }

        m.appendLine("");

        if (usedBy.isEmpty())
        {
            m.appendLine("Is used by no other classes in the project");
        }
        else
        {
            m.appendLine(
                "Is used by " + usedBy.size() + " class"
                    + ((usedBy.size() == 1) ? "" : "es") + ":");

            for (Object usedObj: usedBy)
            {
                SourceFile ds = (SourceFile) usedObj;
                m.appendLine("  " + ds.getQualifiedName() + ".java:");
            }
        }

        m.appendLine("");
    }
}
