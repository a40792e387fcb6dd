package unnamed;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Sizes thread pools and waits for their work. */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    /** One thread per processor, at least two. */
    public static int poolSize() {
        return Math.max(2, Runtime.getRuntime().availableProcessors());
    }

    /**
     * Waits until every future is done, at most the timeout in all (in seconds when unit is
     * null). The executor stays usable. A task that failed throws its exception here.
     */
    public static void awaitAll(ExecutorService executor, long timeout, TimeUnit unit, List futures) throws Exception {
        final long end = System.nanoTime() + (unit == null ? TimeUnit.SECONDS : unit).toNanos(timeout);
        for (Object o : futures) {
            ((Future) o).get(Math.max(0, end - System.nanoTime()), TimeUnit.NANOSECONDS);
        }
    }

    /**
     * Shuts the pool down and waits for its running tasks, at most the timeout (in milliseconds
     * when unit is null). A timeout is reported on the log when one is given, else on the console.
     */
    public static void awaitTermination(ExecutorService pool, long timeout, TimeUnit unit, ConsoleDocument log) {
        pool.shutdown();
        try {
            if (!pool.awaitTermination(timeout, unit == null ? TimeUnit.MILLISECONDS : unit)) {
                final String msg = "Tasks still running after " + timeout + (unit == null ? " ms" : " " + unit);
                if (log != null) log.appendError(msg);
                else System.out.println(msg);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
