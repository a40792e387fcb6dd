/*
 * Fixed row of a category name and a relevance flag: column 0 gives the flag, column 1 the name,
 * any other column "?".
 */
package unnamed;

final class CategoryRow implements TableRow
{
	final String category;
	final int level;
	final boolean relevant;
	
	@Override
	public final Object getValue(int column)
		{
		if (column==0) return relevant;
		if (column==1) return category;
		return "?";
		}
	
	public CategoryRow(String category, int level, boolean relevant)
		{
		this.category = category;
		this.level = level;
		this.relevant = relevant;
		}

}
