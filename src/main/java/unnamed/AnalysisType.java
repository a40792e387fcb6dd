package unnamed;

/**
 * Kind of HPROF text result, read from the "... END" marker at the end of the file.
 */
enum AnalysisType
{
   UNKNOWN, CPU, SITES, DUMP
}
