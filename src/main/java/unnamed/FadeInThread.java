/*
 * Background thread that waits half a second and then queues an opacity change for its dialog on
 * the Swing event thread.
 */
package unnamed;

import java.awt.EventQueue;

class FadeInThread extends Thread
{
    final StartupDialog dialog;

    FadeInThread(StartupDialog dialog)
    {
        super();
        this.dialog = dialog;
    }

    public void run()
    {
        try
        {
            Thread.sleep( 500);
        }
        catch (InterruptedException ex1) {}
        EventQueue.invokeLater( new OpacityRunnable( this));
    }
}
