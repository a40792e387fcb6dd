package unnamed;

/** A helper thread used by the shutdown call, to check if the shutdown process finished correctly
 and else to retry with the sysinternals tool */
final class ShutdownWatcher
    extends Thread
{
    final Process process;
    final int seconds;
    final boolean reboot;
    final String message;

    ShutdownWatcher(Process process, int seconds, boolean reboot, String message)
    {
        super();
        this.process = process;
        this.seconds = seconds;
        this.reboot = reboot;
        this.message = message;
    }

    @Override
    public void run()
    {
        System.out.println("Waiting shutdown response");
        try {
            // Waits 2000 ms, then blocks on the exit code. The retry passes optionalSysInternals
            // true, so that path starts no further watcher.
            Thread.sleep(2000);
            int res = process.waitFor();
            if (res != 0) {
                if (DesktopUtils.ensurePsShutdownTool(true)) {
                    System.out.println("System shutdown failed, try sysinternals");
                    DesktopUtils.shutdownComputer(seconds, reboot, message, true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
