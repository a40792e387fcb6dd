/*
 * Runs one compilation and blocks its thread until the external compiler process exits, writing
 * all progress and results into the compiler output document. When detectDeps is set, stale
 * sources first have their dependencies re-detected on a separate thread, joined with a 12-minute
 * limit. Uncompiled project sources are then added, and owner.addAllDependent extends the list
 * further. Otherwise the source selected in the tree may be added. Only sources whose compile
 * state is not CoverageState.Yes reach the compiler. Unless quiet, the compile flags of every
 * listed source and the class-files manager are updated once the process ends.
 */
package unnamed;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/** Task that compiles sources and reports the compiler output.
*    sources - contains sources that will be passed to compiler:
*       either explicitly provided, or extended by files not compiled, their dependencies
*       and the selected source for 'compile current'
*/
class CompileTask implements Runnable
{
   /**
    * Passed to the class-files manager's onCompileDone when not quiet; it plays no part in
    * choosing what to compile.
    */
   final SourceFile mainSource;
   final AppContext owner;
   /**
    * detectDeps selects the dependency-expanding path. quiet suppresses updates of compile flags,
    * the complete-build mark and the class-files manager. completeBuild changes the messages and,
    * on success, marks the project as completely built.
    */
   final boolean detectDeps, quiet, completeBuild;
   /**
    * The caller's list, mutated in place: uncompiled, dependent or selected sources are appended
    * to it, so the caller sees the extended list; every element is cast to SourceFile.
    */
   final List sources;
   
   CompileTask(
             final AppContext owner,
             final boolean detectDeps, final List sourcesToCompile, 
             final boolean completeBuild, final boolean quiet, 
             final SourceFile mainSource )
   {
      this.owner = owner;
      this.detectDeps = detectDeps;
      this.sources = sourcesToCompile;
      this.completeBuild = completeBuild;
      this.quiet = quiet;
      this.mainSource = mainSource;
   }

   public void run()
   {
      // Count returned by addAllDependent; it stays 0 when detectDeps is off and is only logged.
      int addedCount = 0;
      owner.outputTabs.showCompilerOutput().setText("");
      owner.outputTabs.setCompilingStatus();
      
      if( detectDeps )
      {  //first actualize/update dependencies for those maybe changed sources
         owner.outputTabs.compilerOutput.document.appendLine("Preparing compilation: detecting dependencies...\n");
         {
           // Sources whose dependency information may be out of date; when there are none, no
           // detection thread is started.
           List changedSources = owner.getStaleSources();
           if( !changedSources.isEmpty() ) 
              owner.outputTabs.compilerOutput.document.appendLine("Updating " + changedSources.size() + " dependencies...");

           if( !changedSources.isEmpty() )
           {
              AppContext.debugLog("\n" + changedSources.size() + " dependencies will be actualized" );
              // Names are logged only for at most 4 stale sources.
              if( changedSources.size()<5 )  AppContext.debugLog("dependencies: " + changedSources);
           
              final Thread thread = SourceParseTasks.startDependencyDetection(changedSources, false);
              thread.start();    //actualize dependencies for changed sources
        
              // Waits at most 12 minutes (720000 ms). On timeout, compilation goes on with
              // whatever was detected. An interrupt is rethrown unchecked and leaves run before
              // any compiler starts.
              try { thread.join(TimeUnit.MINUTES.toMillis(12)); }
              catch(InterruptedException e) { throw new RuntimeException(e); }
           }
         }

         //add those not compiled:
         {
            // Per the log message, these are the sources not yet compiled; each is appended only
            // if absent, so this step adds no duplicates.
            final List uncompiledSources = owner.project.projectTree.collectNodes(false);
            AppContext.debugLog("adding " + uncompiledSources.size() + " files not compiled (and their dependencies)");
            for(int c=0; c<uncompiledSources.size(); c++) {
               final SourceFile source = (SourceFile)uncompiledSources.get(c);
               if( !sources.contains(source) ) 
                  sources.add(source);
            }//for
         }
         
         // Adds the dependents of the listed sources; the returned count is logged as added
         // dependencies.
         addedCount = owner.addAllDependent(sources);
      }
      else {
         owner.outputTabs.compilerOutput.document.appendLine("Compilation of " + sources.size() + " sources...");
         // The selected source is added only for a non-complete build, only when the selection
         // is a SourceFile, and only once.
         if( !completeBuild && owner.sourcesPanel.getTree().getLastSelectedPathComponent() !=null 
                   && owner.sourcesPanel.getTree().getLastSelectedPathComponent() instanceof SourceFile
                   && !sources.contains(owner.sourcesPanel.getTree().getLastSelectedPathComponent()) )
            sources.add( (SourceFile)owner.sourcesPanel.getTree().getLastSelectedPathComponent() );   //add selected source
      }
      
      {
         // Only sources not already in state CoverageState.Yes are handed to the compiler, and
         // launchedSource is the first of them. For example, [A(Yes), B(No), C(No)] gives [B.file,
         // C.file] with launchedSource B.
         final List launchSource = new ArrayList();
         SourceFile launchedSource = null;
         for(int i=0; i<sources.size(); i++) {
           final SourceFile sour = (SourceFile)sources.get(i);
           if( sour.getCompileState() != CoverageState.Yes ) {
              launchSource.add( sour.file );
              if( launchedSource==null ) launchedSource = sour;
           }
         }
         
         // An empty launch list is shown as a success with 0 errors and 0 warnings; returning
         // before the try leaves compile flags and the class-files manager untouched.
         if( launchSource.isEmpty() ) {
           owner.outputTabs.compilerOutput.document.appendLine("No files to compile, use F9 to recompile the whole project.");
           owner.outputTabs.showCompileResult(true, 0, 0);
           return;
         }

         boolean success = true;
         
         try
         {
           AppContext.debugLog("Compiling "+launchSource.size()+" sources, added " + addedCount +" dependencies"); 
           
           owner.outputTabs.compilerOutput.document.appendLine("");
           String mess = "Compiling "+ launchSource.size() +" source"+(launchSource.size()==1?"":"s") +
                       (completeBuild ? " (complete build)":"") + ":";
           owner.outputTabs.compilerOutput.document.appendBoldLine(mess);
           // Flags the case where only the listed files are compiled, with neither dependency
           // detection nor a complete build.
           if( !detectDeps && !completeBuild )
              owner.outputTabs.compilerOutput.document.appendError("COMPILATION WITHOUT DEPENDENCIES: EXTREMELY DANGEROUS, WILL CREATE INCONSISTENT SET OF CLASSES ");
           
           if( AppContext.verbose ) if( launchSource.size() < 3 )  owner.outputTabs.compilerOutput.document.appendLine(""+launchSource);
           
           boolean ECJmode = false;
           // With the useECJCompiler setting on, ECJ mode is passed to the output parser, and the
           // tool jar, warning options (default -warn:-serial) and runtime are reported.
           if( AppContext.getSettings().getBooleanSetting("useECJCompiler", false) )   {
             ECJmode = true;
             owner.outputTabs.compilerOutput.document.appendWarning("SPECIAL MODE:: Eclipse batch compiler is used: " + AppContext.getSettings().getEclipseCompilerToolJar() ); 
             {  String warns=AppContext.getSettings().getSetting("warnECJOptions","-warn:-serial");
                if( !warns.isEmpty() )  owner.outputTabs.compilerOutput.document.appendWarning("  enabled warnings: " + warns);
            }
            final String javaRT = EcjLauncher.getRuntimeExecutable();
            owner.outputTabs.compilerOutput.document.appendWarning("  runtime: " + javaRT );            
         }


         final long startTime = System.currentTimeMillis();
         // Starts the external compiler with the project's javac, source and classes directories,
         // external jars, options and Java home; quiet is passed through.
         final Process compiler = CompilerLauncher.startCompiler(
                                                  owner.project.getJavacFile(),
                                                  launchSource, 
                                                  owner.project.getSourceDir(), 
                                                  owner.project.getClassesDir(),
                                                  owner.project.getExtJars(false,true), 
                                                  owner.project.getCompilerOptions(),
                                                  owner.project.getJavaHome().getAbsolutePath(), 
                                                  quiet );
         String procKey = "Compiling ";
         if( launchSource.size()==1 ) procKey += launchedSource.getDisplayName();
         else procKey += ""+ launchSource.size() + " files" + (completeBuild ? " (complete build)" : "");
          
         // The process key names the single file, e.g. "Compiling " plus its display name, or
         // gives a count such as "Compiling 12 files (complete build)".
         owner.getProcessMonitor().addProcess(procKey, compiler, true);
         
         // Created before waitFor; its error, warning and per-kind message counts are read once
         // the process has ended.
         final CompilerOutputParser parser = new CompilerOutputParser(compiler, owner.outputTabs.compilerOutput.document, ECJmode);
         
         parser.setOutputPane( owner.outputTabs.compilerOutput );
         
         // An interrupt while waiting here is handled by the InterruptedException handler below.
         final int compilerExitCode = compiler.waitFor();
         AppContext.debugLog("Comp done. (" + (System.currentTimeMillis() - startTime) + " ms)");

         // A non-zero exit with no parsed error means the compiler stopped without reporting one,
         // so it is shown as aborted.
         if( compilerExitCode!=0 && parser.getErrorCount()==0 ) {
             success = false;
             owner.outputTabs.compilerOutput.document.appendError("Compilation aborted.");
             AppContext.debugLog(" ** Aborted ** ");
         }

         
         final long msecs = System.currentTimeMillis() - startTime;
         // Failure means any parsed error or a non-zero exit. Unless quiet, every source in the
         // list, not only the launched ones, gets its compiled flag set to the outcome.
         if( parser.getErrorCount() > 0 || compilerExitCode!=0 ) 
         {  success = false;
           
           if( !quiet ) 
            for(int i=0; i<sources.size(); i++) {
              final SourceFile sour = (SourceFile)sources.get(i);
              sour.setCompiled(false);
            }
         } else {
           
           if( !quiet )
             for(int i=0; i<sources.size(); i++) {
               final SourceFile sour = (SourceFile)sources.get(i);
               sour.setCompiled(true);
           }
           // The complete build is marked only on success and never in quiet mode.
           if(completeBuild &&  !quiet ) owner.project.setCompleteBuild(true);  //when not error, mark the complete build done
         }
         
         // Repaints so the source tree reflects the compile flags just set.
         owner.sourcesPanel.repaint();
         
         {
           // Appends the per-kind counts on the current line in the key-set order of
           // messageCounts; for example, two kinds with counts 3 and 1 give " (A: 3, B: 1)".
           if( parser.messageCounts.size() > 0 ) {
             final Set keys = parser.messageCounts.keySet();
             owner.outputTabs.compilerOutput.document.appendText(" (");
             boolean first = true;
             for( final Iterator iter= keys.iterator(); iter.hasNext();) {
               final String key = (String)iter.next();
               if( !first ) owner.outputTabs.compilerOutput.document.appendText(", ");
               first = false;
               owner.outputTabs.compilerOutput.document.appendText(""+key+": "+parser.messageCounts.get(key) );
             }
             owner.outputTabs.compilerOutput.document.appendLine(")");
           }
         }
         
         // The duration is in whole seconds by integer division, so 1999 ms shows as 1 s.
         if( success )  owner.outputTabs.compilerOutput.document.appendBoldLine("Compilation done, duration = " + msecs/1000 + " s");
         else  owner.outputTabs.compilerOutput.document.appendError("Compilation failed, duration = " + msecs/1000 + " s");
         owner.outputTabs.showCompileResult(success, parser.getErrorCount(), parser.getWarningCount());
         
         owner.outputTabs.compilerOutput.scrollToEnd();
         
         // Queued on the event dispatch thread after the result lines are written; it clears the
         // compiler output pane and sets its status line.
         EventQueue.invokeLater( new CompileDoneNotifier(this) );

         if( success && owner.project.getClassFilesManager()==null )
            owner.outputTabs.compilerOutput.document.appendError("ClassFilesManager not fully loaded, try later...");
      }
      catch(InterruptedException e) {
         // An interruption is reported as an abort, and success=false reaches onCompileDone in the
         // finally block.
         success = false;
         owner.outputTabs.compilerOutput.document.appendError("Compilation aborted: " + e.getMessage());
      }
      catch(Exception e) {
         // Any other exception, e.g. the compiler failing to start, is printed and reported as a
         // launch error.
         success = false;
         e.printStackTrace();
         owner.outputTabs.compilerOutput.document.appendError("Compilation launch error: " + e.getMessage());
      }
      finally {
         // Runs after success, failure or a caught exception, but not after the early return
         // above.
         if( !quiet ) {
           if(owner.project.getClassFilesManager()==null) {
              owner.outputTabs.compilerOutput.document.appendError("ClassFilesManager not fully loaded, please recompile later.");
           }
           else
              owner.project.getClassFilesManager().onCompileDone(success, mainSource, sources);
         }
      }
     }//try sources list
   }//run
   
}
