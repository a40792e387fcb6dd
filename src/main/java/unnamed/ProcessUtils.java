/*
 * Starts external commands with Runtime.exec, with the tokens passed as an array so no shell
 * parses them. Each child's stdout and stderr are drained by StreamGobbler threads so the child is
 * not blocked by full pipes. runCommand, runCommandBytes and collectOutput gather both streams
 * into one byte buffer. They wait by joining the gobbler threads, with an optional timeout per
 * thread. attachGobblers forwards the streams to given outputs, and drainProcess discards them.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

public final class ProcessUtils {

    /**
     * With null outputs the gobblers read every line and discard it.
     */
    public static Process startProcess(String debugName, File root, String... tokens) throws IOException {
        return startProcess(Arrays.asList(tokens), root, debugName, (OutputStream) null, null);
    }
    public static Process startProcessWithConsole(String debugName, File root, String... tokens) throws IOException {
        return startProcess(Arrays.asList(tokens), root, debugName, System.out, System.err);
    }

    /**
     * A null root leaves the child in the JVM's working directory. The null environment argument
     * makes the child inherit this process's environment.
     */
    public static Process startProcess(List<String> tokens, File root, String debugName, OutputStream out, OutputStream err) throws IOException {
        Process p = null;
        if (root != null) {
            p = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]), null, root);
        } else {
            p = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]));
        }
        attachGobblers(p, debugName, out, err);
        return p;
    }
    public static Process startProcess(List<String> tokens, File root, String debugName, Writer out, Writer err) throws IOException {
        Process p = null;
        if (root != null) {
            p = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]), null, root);
        } else {
            p = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]));
        }
        attachGobblers(p, debugName, out, err);
        return p;
    }

    public static Process startProcess(List<String> tokens, String debugName) throws IOException {
        return startProcess(tokens, null, debugName, (OutputStream) null, (OutputStream) null);
    }

    public static String runCommand(String... tokens) throws IOException, InterruptedException {
        return runCommand(Arrays.asList(tokens));
    }

    public static String runCommand(List<String> tokens) throws IOException, InterruptedException {
        // Uses the platform charset and a 30 s timeout.
        return runCommand(Charset.defaultCharset(), tokens, 30000L);
    }

    @Deprecated
    public static String runCommand(List<String> tokens, long waitTime) throws IOException, InterruptedException {
        // A null charset makes the final decoding use the platform default.
        return runCommand(null, tokens, waitTime);
    }
    /**
     * Both streams write into one buffer, so stdout and stderr lines are mixed in arrival order,
     * each ending in "\r\n". Each join waits up to waitTime, so the wait can reach twice waitTime.
     * A timeout only stops the waiting: the process is neither waited for nor stopped, and the
     * text gathered so far is returned.
     */
    public static String runCommand(Charset charset, List<String> tokens, long waitTime) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]));
        ByteArrayOutputStream pw = new ByteArrayOutputStream();
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), pw);
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), pw);
        sgErr.start();
        if (waitTime > 0) {
            sgIn.join(waitTime);
            sgErr.join(waitTime);
        } else {
            sgIn.join();
            sgErr.join();
        }
        if(charset==null)
            return new String(pw.toByteArray());
        else
            return new String(pw.toByteArray(),charset);
    }


    /**
     * Same gathering as runCommand, but the raw bytes are returned without decoding.
     */
    public static byte[] runCommandBytes(List<String> tokens, long waitTime) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(tokens.toArray(new String[tokens.size()]));
        ByteArrayOutputStream pw = new ByteArrayOutputStream();
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), pw);
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), pw);
        sgErr.start();
        if (waitTime > 0) {
            sgIn.join(waitTime);
            sgErr.join(waitTime);
        } else {
            sgIn.join();
            sgErr.join();
        }
        return pw.toByteArray();
    }

    public static String runCommand(List<String> cmds, File dir, long waitTime) throws IOException, InterruptedException {
        return runCommand(cmds, dir, null, waitTime, false);
    }
    /**
     * Each datain string is written to stdin in the platform encoding and flushed at once.
     * Whatever the timeout, waitFor then blocks until the process exits. With checkExitValue, a
     * non-zero exit raises a RuntimeException that carries the gathered output.
     */
    public static String runCommand(List<String> cmds, File dir, List<String> datain, long waitTime, boolean checkExitValue) throws IOException, InterruptedException {
        Process process = Runtime.getRuntime().exec(cmds.toArray(new String[cmds.size()]), null, dir);
        ByteArrayOutputStream pw = new ByteArrayOutputStream();
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), pw);
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), pw);
        sgErr.start();
        if (datain != null) {
            for (String key : datain) {
                process.getOutputStream().write(key.getBytes());
                process.getOutputStream().flush();
            }
        }
        if (waitTime > 0) {
            // A timeout under 100 ms is reported with a stack trace, but it is still used.
            if (waitTime < 100)
                new Throwable("small timeout ! " + waitTime + " ms. sure ?").printStackTrace(System.out);
            sgIn.join(waitTime);
            sgErr.join(waitTime);
            // exitValue throws IllegalThreadStateException if the process is still running, so on
            // Windows a command that outlives the joins ends with that exception here.
            if (DesktopUtils.isWindows())
                process.exitValue();
        } else {
            sgIn.join();
            sgErr.join();
        }
        int v = process.waitFor();
        String s= new String(pw.toByteArray());
        if (checkExitValue && v != 0)
            throw new RuntimeException("Exit value was " + v+"\nstack: "+s);
        return s;
    }
    /**
     * For a process that is already running. The prefixes tag each line in the result as "outt> "
     * or "errr> ".
     */
    public static String collectOutput(Process process, long waitTime) throws InterruptedException {
        ByteArrayOutputStream pw = new ByteArrayOutputStream();
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), pw,"outt");
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), pw,"errr");
        sgErr.start();
        if (waitTime > 0) {
            sgIn.join(waitTime);
            sgErr.join(waitTime);
        } else {
            sgIn.join();
            sgErr.join();
        }
        return new String(pw.toByteArray());
    }

    public static void attachGobblers(Process process, String name) {
        attachGobblers(process, name, System.out, System.err);
    }
    /**
     * The OutputStream constructor always appends "> " to the prefix, so even the empty prefix
     * here makes each forwarded line start with "> ".
     */
    public static void attachGobblers(Process process, String name, OutputStream out, OutputStream err) {
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), out,"");
        sgIn.setName("Gobbler "+ name +" (in)");
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), err,"");
        sgErr.start();
        sgErr.setName("Gobbler "+name+" (err)");
    }
    /**
     * With an empty prefix the Writer constructor adds no marker. Only the stdout gobbler is
     * returned, for example to set a listener on it or to join it.
     */
    public static StreamGobbler attachGobblers(Process process, String name, Writer out, Writer err) {
        StreamGobbler sgIn = new StreamGobbler(process.getInputStream(), out, "");
        sgIn.setName("Gobbler " + name + " (in)");
        sgIn.start();
        StreamGobbler sgErr = new StreamGobbler(process.getErrorStream(), err, "");
        sgErr.start();
        sgErr.setName("Gobbler " + name + " (err)");
        return sgIn;
    }

    // consumes and discards the process output, optionally waiting for the end of both streams
    public static void drainProcess(Process tohg, boolean join) {
        final StreamGobbler stdout = new StreamGobbler(tohg.getInputStream(), null);
        stdout.start();
        final StreamGobbler stderr = new StreamGobbler(tohg.getErrorStream(), null);
        stderr.start();
        if (join)
            try {
                stdout.join();
                stderr.join();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
            }
    }
}
