// Stand-in for the yEd graph editor (yed.jar), which cannot be had here. It does the part tIDE's
// GSD dialog calls: `java -jar yed.jar <file.graphml>` opens a window showing the graph's nodes,
// each with the nodes that point to it (for GSD: each singleton with the classes using it).
// Build: javac -d classes Yed.java && jar cfe yed.jar Yed -C classes .
import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Yed {

    public static void main(String[] args) throws Exception {
        File file = new File(args[0]);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
        Map<String, DefaultMutableTreeNode> nodes = new TreeMap<String, DefaultMutableTreeNode>();
        NodeList nl = doc.getElementsByTagName("node");
        for (int i = 0; i < nl.getLength(); i++) {
            Element n = (Element) nl.item(i);
            StringBuilder label = new StringBuilder(n.getAttribute("id"));
            NodeList data = n.getElementsByTagName("data");
            for (int j = 0; j < data.getLength(); j++) {
                Element d = (Element) data.item(j);
                if ("kind".equals(d.getAttribute("key"))) label.append("  [").append(d.getTextContent()).append("]");
            }
            nodes.put(n.getAttribute("id"), new DefaultMutableTreeNode(label.toString()));
        }
        NodeList el = doc.getElementsByTagName("edge");
        for (int i = 0; i < el.getLength(); i++) {
            Element e = (Element) el.item(i);
            DefaultMutableTreeNode target = nodes.get(e.getAttribute("target"));
            if (target != null) target.add(new DefaultMutableTreeNode("used by " + e.getAttribute("source")));
        }
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(file.getName() + " (" + nodes.size() + " nodes, " + el.getLength() + " edges)");
        for (DefaultMutableTreeNode n : nodes.values()) root.add(n);
        JFrame frame = new JFrame("yEd stand-in: " + file.getName());
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.add(new JScrollPane(new JTree(root)));
        frame.setSize(600, 500);
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
