package snow.benchmark;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import unnamed.EdtRunnable;
import unnamed.FileFilters;
import unnamed.PrefsUtil;
import unnamed.ProcessUtils;

/**
 * Benchmarks of a java runtime, started from the runtimes overview. The speed benchmark runs
 * main() of this class in the chosen runtime (with the IDE jar as class path) and reads the MFlops
 * it prints; the startup benchmarks start the IDE jar with -exit (or -exit2, with swing) and time
 * the process until it ends. VM and application arguments are kept in the user preferences
 * tideBenchVMArgs and tideBenchAppArgs.
 */
public final class BenchCaller
{
   /** runs the benchmarks off the event thread, one after the other */
   private static final ExecutorService runner = Executors.newSingleThreadExecutor();

   private BenchCaller()
   {
   }

   /**
    * Edits the benchmark VM arguments and application arguments, one per line.
    */
   public static void startBenchmark(FileFilters owner)
   {
      Preferences prefs = Preferences.userRoot();
      JTextArea vm = new JTextArea(join(PrefsUtil.loadStringList("tideBenchVMArgs", prefs)), 6, 40);
      JTextArea app = new JTextArea(join(PrefsUtil.loadStringList("tideBenchAppArgs", prefs)), 3, 40);
      Object[] msg = { "VM arguments (one per line)", new JScrollPane(vm), "Benchmark arguments (one per line)", new JScrollPane(app) };
      int rep = JOptionPane.showConfirmDialog(owner, msg, "Benchmark options", JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
      if(rep != JOptionPane.OK_OPTION) return;
      PrefsUtil.saveStringList("tideBenchVMArgs", split(vm.getText()), prefs);
      PrefsUtil.saveStringList("tideBenchAppArgs", split(app.getText()), prefs);
   }

   /**
    * Runs one benchmark in javaExe and shows its result. options "-exit" or "-exit2" time the
    * start of the jar; any other options go to the speed benchmark. Runs in the background and
    * shows the result once done.
    */
   public static void runBenchmark(FileFilters owner, File javaExe, File jar, List vmArgs, List options)
   {
      boolean startup = options.contains("-exit") || options.contains("-exit2");
      List<String> cmd = new ArrayList<String>();
      cmd.add(javaExe.getAbsolutePath());
      for(Object o : vmArgs) cmd.add("" + o);
      if(startup)
      {
         cmd.add("-jar");
         cmd.add(jar.getAbsolutePath());
      }
      else
      {
         cmd.add("-cp");
         cmd.add(jar.getAbsolutePath());
         cmd.add(BenchCaller.class.getName());
      }
      for(Object o : options) cmd.add("" + o);
      runner.submit(() -> {
      try
      {
         long start = System.currentTimeMillis();
         String out = ProcessUtils.runCommand(cmd, 10 * 60 * 1000L);
         long time = System.currentTimeMillis() - start;
         String result = startup ? "Startup " + options + " took " + time + " ms" : out.trim() + "\n(total " + time + " ms)";
         System.out.println("Benchmark " + cmd + ":\n" + out);
         EdtRunnable.runOnEdtAndWait(() -> JOptionPane.showMessageDialog(owner, result + "\n\nruntime: " + javaExe + "\nVM args: " + vmArgs, "Benchmark result", JOptionPane.INFORMATION_MESSAGE));
      }
      catch(Exception e)
      {
         e.printStackTrace();
         EdtRunnable.runOnEdtAndWait(() -> JOptionPane.showMessageDialog(owner, "Benchmark failed: " + e.getMessage(), "Benchmark", JOptionPane.ERROR_MESSAGE));
      }
      });
   }

   /**
    * The speed benchmark: multiply-adds over a 500x500 matrix product, best of five, printed as
    * MFlops.
    */
   public static void main(String[] args)
   {
      int n = 500;
      double[][] a = new double[n][n], b = new double[n][n], c = new double[n][n];
      for(int i = 0; i < n; i++)
         for(int j = 0; j < n; j++)
         {
            a[i][j] = i + j;
            b[i][j] = i - j;
         }
      double best = 0;
      for(int run = 0; run < 5; run++)
      {
         long t0 = System.nanoTime();
         for(int i = 0; i < n; i++)
            for(int k = 0; k < n; k++)
            {
               double aik = a[i][k];
               for(int j = 0; j < n; j++)
                  c[i][j] += aik * b[k][j];
            }
         double mflops = 2.0 * n * n * n / ((System.nanoTime() - t0) / 1000.0);
         best = Math.max(best, mflops);
      }
      System.out.println("Speed: " + Math.round(best) + " MFlops (" + System.getProperty("java.version") + ", " + System.getProperty("java.vm.name") + ")");
   }

   private static String join(List l)
   {
      StringBuilder sb = new StringBuilder();
      for(Object o : l) sb.append(o).append("\n");
      return sb.toString();
   }

   private static List split(String s)
   {
      List l = new ArrayList();
      for(String line : s.split("\n"))
         if(line.trim().length() > 0) l.add(line.trim());
      return l;
   }
}
