package unnamed;

final class Span
{
	/**
	 * -1 in start and end marks a span that has not been set.
	 */
	long start;
	long end;

	//<editor-fold defaultstate="collapsed" desc="member methods">
	Span()
	{
		start = -1;
		end = -1;
	}


	//</editor-fold>
}
