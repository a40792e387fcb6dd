/*
 * Caches javap-based class descriptions (JavapClassInfo) by fully qualified class name in one
 * shared instance. A lookup tries the cache first. It then tries a class indexed in a library
 * archive, which is copied to a temporary file and run through javap, then the project classes
 * directory, then the classes temp directory. Archive names are sorted into those whose classes
 * carried parameter names and those that did not, so callers can skip whole archives. Entries
 * built from project directories are tracked apart, so evictLoaded can drop just them.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Member;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * TODO currently loads/evict for entire classes, could be more granular, but more complicated
 */
public final class ParamCache {

   /**
    * Created lazily by getInstance. The constructor is private, so all callers share this one
    * cache.
    */
   static  ParamCache instance = null;

   /**
    * Class-name keys are held weakly by the WeakHashMap, so an entry can vanish once its key
    * string is no longer strongly referenced elsewhere, and a later lookup rebuilds it.
    */
   Map classes = new WeakHashMap();

   /**
    * Class names cached from the project classes directories; evictLoaded removes exactly these.
    */
   Set loadedNames = new HashSet();
   Set decompiledNames= new HashSet();
   /**
    * Archive names whose class came back without parameter names. With useSkipped, later lookups
    * for any class of such an archive return null without running javap.
    */
   Set skippedNames = new HashSet();
   boolean enabled = true;

    private ParamCache()
    {
        
    }

     public static ParamCache getInstance()
    {
        if(instance == null) {
            instance = new ParamCache();
        }
        return instance;
    }
     
     
     public void clearCache()
     {
         classes.clear();
         decompiledNames.clear();
         skippedNames.clear();
     }
     
     /**
      * Drops only project-directory entries, keeping archive entries so library classes need not
      * go through javap again.
      */
     public void evictLoaded()
     {

         for(Object loadedName : loadedNames)
         {
             classes.remove((String) loadedName);
         }
         loadedNames.clear();
     }
     
     /**
      * Looks up the member's declaring class by name and asks its info for the member. Returns
      * null when no class info could be built.
      */
     public MemberInfo getDecompiledMember(Member classMember, boolean useSkipped, boolean includePrivates)
     {
       JavapClassInfo clInfo = getDecompiledClass(classMember.getDeclaringClass().getName(), useSkipped, includePrivates);
       if(clInfo == null){
           return null;
       }
       
        return clInfo.findMember(classMember);
     }
     
     public JavapClassInfo getDecompiledClass(String fullClassName, boolean useSkipped, boolean includePrivates)
     {
         

        // A hit returns at once whatever useSkipped and includePrivates say, so an entry built
        // without privates is reused even when privates are requested.
        JavapClassInfo clInfo = (JavapClassInfo) classes.get(fullClassName);

        if (clInfo != null)
        {
            return clInfo;
        }

        SourceNode type = StaticImportResolver.findExactType(fullClassName);
        if (type != null)
        {

            if (type instanceof IndexedClass)
            {
                IndexedClass classInfo = (IndexedClass) type;
                
                if (useSkipped && skippedNames.contains(classInfo.getArchiveName()))
                {
                    return null;
                }
                
                InputStream is = null;
                try
                {
                    is = classInfo.openInputStream();

                    if (is != null)
                    {
                        {
                            
                            // Each library class is copied to a temporary file of its own, which
                            // javap reads by its path; it is deleted once javap has run.
                            File tempDir = new File(System.getProperty("java.io.tmpdir"));
                            // deleteOnExit backs up the explicit delete below, which is skipped if
                            // the copy or javap throws.
                            File injClass = File.createTempFile("Temp", ".class", tempDir);
                            injClass.deleteOnExit();
                            FileUtils.copyStreamToFile(is, injClass);
                            clInfo = new JavapClassInfo(injClass.getPath(), tempDir, AppContext.getSettings().getJavapFile(), includePrivates);
                            // The constructor has already run javap on the copy, so the file is no
                            // longer needed.
                            injClass.delete();
                            classes.put(fullClassName, clInfo);
                         }
                    } else
                    {
                        throw new Exception("null stream for " + classInfo);
                    }
                } catch (Exception ex)
                {
                    // A failure here is printed, and the lookup goes on to the project directories
                    // below.
                    ex.printStackTrace();
                }

                if(clInfo != null)
                {
                    String tag = classInfo.getArchiveName();
                    // One class decides the whole archive's tag. If its info has no parameter
                    // names, the archive joins skippedNames.
                    if(clInfo.noParamNames)
                    {
                        skippedNames.add(tag);
                    }else
                    {
                        decompiledNames.add(tag);
                    }
                }
            }

        } else
        {
            AppContext.logMessage("DecompileManager: no type found for " + fullClassName);
        }
        // Reached when nothing was cached: no indexed type, a type not from an archive, or an
        // archive attempt that failed.
        if (clInfo == null)
        {
            if (AppContext.getSettings().getClassesDir().exists())
            {
                try
                {
                     clInfo = new JavapClassInfo(fullClassName, AppContext.getSettings().getClassesDir(), AppContext.getSettings().getJavapFile(), includePrivates);

                     classes.put(fullClassName, clInfo);
                     loadedNames.add(fullClassName);
                } catch (Exception ex)
                {
                    AppContext.logError(ex);
                }
            }
            // Tried only if the classes directory gave no info. Only this branch checks that javap
            // exists.
            if (clInfo == null && AppContext.getSettings().getClassesTempDir().exists())
            {
                try
                {
                    File javap = AppContext.getSettings().getJavapFile();
                    if (!javap.exists())
                    {
                        AppContext.logMessage("Can't decompile, no javap !");

                        return null;
                    }
                    clInfo = new JavapClassInfo(fullClassName, AppContext.getSettings().getClassesTempDir(), javap, includePrivates);


                    classes.put(fullClassName, clInfo);
                    loadedNames.add(fullClassName);
                } catch (Exception ex)
                {
                    AppContext.logError(ex);
                }
            }
        }



        
        if(clInfo == null) {
            AppContext.logMessage("DecompiledClass not found for "+fullClassName);
            return null;
        }
        
       return clInfo;
     }
     
     
     
}
