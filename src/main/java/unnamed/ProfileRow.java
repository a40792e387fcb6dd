package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One ranked line of an HPROF text result. CPU lines are "rank self accum count trace method",
 * SITES lines are "rank self accum live-bytes live-objs alloc-bytes alloc-objs trace class".
 * The numeric columns are kept in table order, the last token is the source.
 */
final class ProfileRow
{
   final int rank;
   final double self;
   /**
    * Count for CPU results; live bytes, live count, allocated bytes, allocated count for SITES.
    */
   final List counts = new ArrayList();
   final long trace;
   final String source;

   ProfileRow(ProfilerView view,String line) throws Exception
   {
      StringTokenizer st = new StringTokenizer(line);
      rank = Integer.parseInt(st.nextToken());
      String s = st.nextToken();
      self = Double.parseDouble(s.endsWith("%") ? s.substring(0,s.length()-1) : s);
      st.nextToken(); // accum
      int n = view.type == AnalysisType.SITES ? 4 : 1;
      for (int i=0;i<n;i++)
         counts.add(Long.valueOf(st.nextToken()));
      trace = Long.parseLong(st.nextToken());
      source = st.nextToken("").trim();
   }

   Object getValue(int col)
   {
      if (col == 0) return rank;
      if (col == 1) return self;
      if (col - 2 < counts.size()) return counts.get(col-2);
      return source;
   }
}
