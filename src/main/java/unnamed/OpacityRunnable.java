/*
 * Sets the fade-in thread's dialog to 92 percent opacity; it runs on the event thread.
 */
package unnamed;

class OpacityRunnable implements Runnable
{
    final FadeInThread thread;

    OpacityRunnable(FadeInThread thread1)
    {
        this.thread = thread1;
    }

    public void run()
    {
        SwingUtils.setOpacity( this.thread.dialog, 0.92f);
    }
}
