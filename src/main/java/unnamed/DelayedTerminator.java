/*
 * Background thread that waits two seconds and then disposes an old SourceModel; an interrupt ends
 * the wait early and disposal still happens in the finally block. A failing dispose is printed
 * with the source's qualified name and stack trace, not rethrown.
 */
package unnamed;

class DelayedTerminator extends Thread
{
    final SourceModel syntaxTree;
    final SourceFile sourceFile;

    DelayedTerminator(SourceFile sf, SourceModel st)
    {
        sourceFile = sf;
        syntaxTree = st;
    }

    @Override
    public void run()
    {
        try
        {
            Thread.sleep(2000);
        }
        catch (InterruptedException e)
        {
            // interrupted: dispose right away
        }
        finally
        {
            try
            {
                syntaxTree.dispose();
            }
            catch (Exception e)
            {
                System.out.println(
                    "Can't terminate old SST for "
                        + sourceFile.getQualifiedName() + ": "
                        + e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
