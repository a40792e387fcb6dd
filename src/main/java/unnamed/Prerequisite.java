/*
 * Holds one prerequisite as a row of an indexed table: column 0 is an editable enabled checkbox, 1
 * the label, 2 the description, 3 a summary of the depends and unless clauses, and any other
 * column shows "?".
 */
package unnamed;

/**
 * Prerequisite with an optional "depends" and "unless" clause, shown as a table row.
 */
class Prerequisite implements IndexedValueListener
{
	@Override
	public final Object getValue(int column)
	{
		// Column 3 joins both clauses, e.g. depends "X" and unless "Y" give "Depends: X,  Unless
		// Y"; null clauses are left out.
		if(column==0) return Boolean.valueOf(enabled);//checkbox cell
		else if(column==1) return label;
		else if(column==2) return ""+(description!=null?description :"");
		else if(column==3) return (""
								+(dependsOn!=null?"Depends: "+dependsOn :"")
								+(unless!=null?",  Unless "+unless :"")
		);
		else return "?";
	}
	@Override
	public final void putValue(int column,Object value)
	{
		// Only column 0 is writable; the value is parsed from its string form, so only "true" in
		// any case enables the row and null disables it.
		if(column==0) enabled= Boolean.parseBoolean(""+value);
	}
	
	boolean enabled= false;
	final String label;
	private final String dependsOn,unless;
	private final String description;
	public Prerequisite(String label,String dependsOn, String unless,String description) 
	{
		this.label=label;
		this.dependsOn=dependsOn;
		this.unless =unless;
		this.description=description;
	}
	
	@Override
	public final String toString()
	{
		StringBuilder sb=new StringBuilder();
		sb.append(label);
		// The description part is added only when a description is set.
		if(description!=null) sb.append("   descripton:\t"+description);
		sb.append("\n");
		return sb.toString();
	}
}
