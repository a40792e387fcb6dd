/*
 * Form for the JNLP settings of the current project. The constructor lays out sections, labels and
 * fields through FormLayout and then fills them with loadSettings. When no project is open, the
 * fields keep their built-in texts and saveSettings stores nothing. Settings are stored under
 * "JNLP_" keys. The getters return the current field text with the whitespace trimmed.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

/**
 * The settings of a configuration
 */
public final class JnlpSettingsPanel extends JPanel {

   /**
    * These initial texts stay only when no project is open; otherwise loadSettings replaces them
    * with the stored values or its own defaults.
    */
   private final JTextField codebaseField = new JTextField("http://www.myhomepage/javaapplications/", 30);
   private final JTextField homePageField = new JTextField("index.html", 20);
   private final JTextField vendorField = new JTextField("Vendor", 20);
   private final JTextField titleField = new JTextField("Title", 20);
   private final JTextField descriptionField = new JTextField("Description", 20);
   private final JTextField javaVersionField = new JTextField("1.6+", 20);


   /**
    * Creates the panel
    */
   public JnlpSettingsPanel() {
      super(new BorderLayout(0, 0));
      final JTextArea area = new JTextArea("If the application is signed, full permissions are automatically set.\nExternal jars are automatically loaded.\nXmx options are taken from project settings.");
      area.setEditable(false);
      area.setBorder(new EmptyBorder(5, 5, 5, 5));
      // The note gets the panel's background, so it reads as text rather than as an input box.
      area.setBackground(getBackground());
      add(area, BorderLayout.NORTH);
      JPanel fields = new JPanel();
      add(fields, BorderLayout.CENTER);

      FormLayout builder = new FormLayout(2, fields);
      setOpaque(false);
      setBorder(BorderFactory.createRaisedBevelBorder());
      builder.addTitledSection("Spec");
      builder.addLabel("Codebase");
      builder.addComponent(codebaseField);
      builder.addTitledSection("Information");
      builder.addLabel("HomePage (relative to codebase)");
      builder.addComponent(homePageField);
      builder.addLabel("Vendor");
      builder.addComponent(vendorField);
      builder.addLabel("Title");
      builder.addComponent(titleField);
      builder.addLabel("Description");
      builder.addComponent(descriptionField);
      builder.addTitledSection("Resources");
      builder.addLabel("Java J2SE version");
      builder.addComponentRow(javaVersionField, false);
      // Runs last, after every field has been created and added.
      loadSettings();
   }

   /**
    * Application root on the server
    */
   public String getCodebase() {
      String url = codebaseField.getText().trim();
      return url.length() > 0 && !url.endsWith("/") ? url + "/" : url;   // ends with "/", as saveSettings stores it
   }

   /**
    * @return the title
    */
   public String getTitle() {
      return titleField.getText().trim();
   }

   /**
    * @return the home page, relative to the codebase
    */
   public String getHomePage() {
      return homePageField.getText().trim();
   }

   /**
    * @return the vendor
    */
   public String getVendor() {
      return vendorField.getText().trim();
   }

   /**
    * @return Description
    */
   public String getDescription() {
      return descriptionField.getText().trim();
   }

   /**
    * @return the Java j2se version
    */
   public String getJavaVersion() {
      return javaVersionField.getText().trim();
   }

   /**
    * save settings into current project
    */
   public void saveSettings() {
      // Without a current project this returns without writing anything.
      if (!AppContext.hasProject()) {
         return;
      }
      ProjectSettings settings = AppContext.getCurrentProject();
      String url = codebaseField.getText();
      if (url.length() > 0 && !url.endsWith("/")) {
         url += "/";
      }
      settings.setSetting("JNLP_codebase", url);
      // The other fields are stored exactly as typed, with no trimming.
      settings.setSetting("JNLP_homepage", homePageField.getText());
      settings.setSetting("JNLP_vendor", vendorField.getText());
      settings.setSetting("JNLP_description", descriptionField.getText());
      settings.setSetting("JNLP_title", titleField.getText());
      settings.setSetting("JNLP_javaversion", javaVersionField.getText());
   }

   /**
    * Loads settings
    */
   private void loadSettings() {
      if (!AppContext.hasProject()) {
         return;
      }
      ProjectSettings settings = AppContext.getCurrentProject();
      codebaseField.setText(settings.getSetting("JNLP_codebase", "http://www.myhomepage/javaapplications/"));
      // Missing settings get defaults from the project name; for a project named "Demo" these are
      // the home page "Demo.html" and the title "Demo".
      homePageField.setText(settings.getSetting("JNLP_homepage", settings.getProjectName() + ".html"));
      vendorField.setText(settings.getSetting("JNLP_vendor", "Vendor"));
      descriptionField.setText(settings.getSetting("JNLP_description", settings.getProjectName() + " is a wonderful application"));
      titleField.setText(settings.getSetting("JNLP_title", settings.getProjectName()));
      // The default version is the running JVM's specification version plus "+", for example "1.8"
      // gives "1.8+", or "1.6+" when the property is absent.
      javaVersionField.setText(settings.getSetting("JNLP_javaversion", System.getProperty(
            "java.specification.version", "1.6") + "+"));
   }

}
