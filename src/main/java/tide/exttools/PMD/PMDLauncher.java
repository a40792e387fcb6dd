package tide.exttools.PMD;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AppContext;
import unnamed.FileUtils;
import unnamed.MessageStore;
import unnamed.PmdMessage;
import unnamed.PmdRuleNode;
import unnamed.PmdSettingsDialog;
import unnamed.ProgressDialog2;
import unnamed.ProjectSettings;
import unnamed.ProjectUtils;
import unnamed.ProcessUtils;
import unnamed.RulesetNode;
import unnamed.SourceFile;

/**
 * Runs PMD (an external process: the jar of the project setting PMD_path and the jars beside it)
 * on sources, reads its rulesets, and writes the ruleset XML of the rules chosen in the PMD
 * settings (PMD_UsedRules). Violations go to the MessageStore as PmdMessages.
 */
public final class PMDLauncher
{
   /**
    * XML ruleset for the stored rules, comma separated: "java-basic" (a ruleset short name),
    * "rulesets/java/basic.xml" or "rulesets/java/basic.xml/EmptyCatchBlock" (one rule).
    */
   public static String buildRuleset(String storedRules)
   {
      StringBuilder sb = new StringBuilder();
      sb.append("<?xml version=\"1.0\"?>\n");
      sb.append("<ruleset name=\"tIDE rules\"\n    xmlns=\"http://pmd.sourceforge.net/ruleset/2.0.0\"\n");
      sb.append("    xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\n");
      sb.append("    xsi:schemaLocation=\"http://pmd.sourceforge.net/ruleset/2.0.0 http://pmd.sourceforge.net/ruleset_2_0_0.xsd\">\n");
      sb.append("  <description>Rules chosen in the PMD settings of the project</description>\n");
      for(String rule : storedRules.split(","))
      {
         rule = rule.trim();
         if(rule.length() == 0) continue;
         // short names as java-basic stand for rulesets/java/basic.xml
         if(rule.matches("[a-z]+-[a-zA-Z0-9]+"))
            rule = "rulesets/" + rule.replace('-', '/') + ".xml";
         sb.append("  <rule ref=\"" + rule.replace("&", "&amp;").replace("\"", "&quot;") + "\"/>\n");
      }
      sb.append("</ruleset>\n");
      return sb.toString();
   }

   /**
    * Reads the rulesets (rulesets/ and category/ xml entries) of the PMD jar into a tree: a root
    * node with one node per ruleset file holding its rules. javaOnly keeps the java rulesets only.
    */
   public static RulesetNode readRulesets(File pmdJar, boolean javaOnly) throws Exception
   {
      RulesetNode root = new RulesetNode("" + pmdJar, "PMD rulesets", "" + pmdJar.getName());
      DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
      JarFile jf = new JarFile(pmdJar);
      try
      {
         for(Enumeration<JarEntry> en = jf.entries(); en.hasMoreElements();)
         {
            JarEntry je = en.nextElement();
            String name = je.getName();
            if(!name.endsWith(".xml") || !(name.startsWith("rulesets/") || name.startsWith("category/"))) continue;
            if(javaOnly && !name.contains("/java/")) continue;
            Document doc;
            InputStream is = jf.getInputStream(je);
            try
            {
               doc = db.parse(is);
            }
            finally
            {
               is.close();
            }
            Element rs = doc.getDocumentElement();
            if(!"ruleset".equals(rs.getNodeName())) continue;
            RulesetNode rsNode = new RulesetNode(name, rs.getAttribute("name"), childText(rs, "description"));
            NodeList rules = rs.getElementsByTagName("rule");
            for(int i = 0; i < rules.getLength(); i++)
            {
               Element r = (Element) rules.item(i);
               PmdRuleNode rn = new PmdRuleNode();
               String ref = r.getAttribute("ref");
               rn.setRuleName(r.hasAttribute("name") ? r.getAttribute("name") : ref.substring(ref.lastIndexOf('/') + 1));
               if(ref.length() > 0) rn.setReference(ref);
               rn.setRuleMessage(r.getAttribute("message"));
               rn.setDescription(childText(r, "description"));
               String p = childText(r, "priority");
               rn.setPriority(p.length() > 0 ? p : "3");
               rsNode.insertRule(rn);
            }
            root.insertRuleset(rsNode);
         }
      }
      finally
      {
         jf.close();
      }
      return root;
   }

   /**
    * Runs PMD on the files with the project's chosen rules and options, replacing their previous
    * PMD messages. skipIgnored drops the messages of the categories declared irrelevant.
    */
   public static void analyze(boolean skipIgnored, ProgressDialog2 progress, SourceFile[] files) throws Exception
   {
      ProjectSettings ps = AppContext.getProjectSettings();
      File pmdJar = new File(ps.getSetting("PMD_path", PmdSettingsDialog.defaultPmdPath));
      if(!pmdJar.exists()) throw new Exception("PMD not found: " + pmdJar);
      if(files.length == 0) return;

      File rules = File.createTempFile("pmdrules", ".xml");
      rules.deleteOnExit();
      File report = File.createTempFile("pmdreport", ".xml");
      report.deleteOnExit();
      FileUtils.writeStringToFile(buildRuleset(PmdSettingsDialog.toStoredRules(ps.getSetting("PMD_UsedRules", "java-unusedcode,java-basic,java-imports"))), rules);

      Map<String, SourceFile> byPath = new HashMap<String, SourceFile>();
      StringBuilder paths = new StringBuilder();
      for(SourceFile sf : files)
      {
         String path = sf.getFile().getCanonicalPath();
         byPath.put(path, sf);
         if(paths.length() > 0) paths.append(",");
         paths.append(path);
      }

      // PMD 7 comes with a command line jar (pmd-cli) beside its other jars
      boolean pmd7 = false;
      File[] jars = pmdJar.getParentFile().listFiles();
      if(jars != null) for(File f : jars) if(f.getName().startsWith("pmd-cli")) pmd7 = true;

      List<String> cmd = new ArrayList<String>();
      cmd.add(ps.getJavaFile().getAbsolutePath());
      cmd.add("-Xmx512m");
      cmd.add("-cp");
      cmd.add(pmdJar.getParent() + File.separator + "*");
      if(pmd7)
      {
         cmd.add("net.sourceforge.pmd.cli.PmdCli");
         cmd.add("check");
         cmd.add("--no-cache");
      }
      else
      {
         cmd.add("net.sourceforge.pmd.PMD");
      }
      cmd.add("-d");
      cmd.add(paths.toString());
      cmd.add("-f");
      cmd.add("xml");
      cmd.add("-R");
      cmd.add(rules.getAbsolutePath());
      // the report goes to a file: PMD logs its warnings into the console output
      cmd.add("-r");
      cmd.add(report.getAbsolutePath());
      for(Object o : ProjectUtils.splitArguments(ps.getSetting("PMD_Options", ""), false))
         cmd.add("" + o);

      if(progress != null) progress.setMessage("PMD analysis of " + files.length + " file" + (files.length == 1 ? "" : "s"));
      AppContext.log("PMD: " + cmd);
      String out = ProcessUtils.runCommand(cmd, 30 * 60 * 1000L);
      String rep = FileUtils.readFileText(report, "UTF-8");
      int start = rep.indexOf("<?xml");
      if(start < 0) throw new Exception("No PMD report:\n" + out);
      int end = rep.lastIndexOf("</pmd>");
      String xml = rep.substring(start, end < 0 ? rep.length() : end + 6);

      for(SourceFile sf : files)
         MessageStore.getInstance().removeByFileAndClass(sf.getQualifiedName(), PmdMessage.class);

      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new java.io.ByteArrayInputStream(xml.getBytes("UTF-8")));
      NodeList fileNodes = doc.getElementsByTagName("file");
      int count = 0;
      for(int i = 0; i < fileNodes.getLength(); i++)
      {
         Element fe = (Element) fileNodes.item(i);
         SourceFile sf = byPath.get(new File(fe.getAttribute("name")).getCanonicalPath());
         if(sf == null) continue;
         NodeList vs = fe.getElementsByTagName("violation");
         for(int j = 0; j < vs.getLength(); j++)
         {
            Element v = (Element) vs.item(j);
            String msg = "Violation: " + v.getAttribute("rule") + " (priority " + v.getAttribute("priority") + ") " + v.getTextContent().trim();
            PmdMessage.create(sf.getQualifiedName(), msg, parseInt(v.getAttribute("beginline")), parseInt(v.getAttribute("begincolumn")), skipIgnored);
            count++;
         }
      }
      AppContext.log("PMD: " + count + " violations in " + files.length + " files");
      MessageStore.getInstance().refreshViews();
   }

   private static int parseInt(String s)
   {
      try
      {
         return Integer.parseInt(s.trim());
      }
      catch(Exception e)
      {
         return 0;
      }
   }

   private static String childText(Element e, String tag)
   {
      for(Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
         if(tag.equals(n.getNodeName())) return n.getTextContent().trim();
      return "";
   }
}
