/*
 * Builds display data for one documentation folder, cutting the title, version and first package
 * from overview-summary.html when that file exists. With no title, the folder name is used,
 * climbing to parents while the name is a generic one such as api or docs. The title is then
 * HTML-escaped with a -doc style suffix dropped, or set to ? when null.
 */
package unnamed;

import java.io.File;

class JavadocEntry {
    final File dir;
    String version = "";
    String title = null;
    String firstPackage = "";
    long modifiedTime = -1;

    public JavadocEntry(File dir) {
        this.dir = dir;
        // The folder's time is only a fallback; it is replaced by the overview file's time once
        // that file has been read.
        this.modifiedTime = dir.lastModified();
        File overViewFile = new File(dir, "overview-summary.html");
        if (overViewFile.exists()) {
            try {
                // &nbsp; is replaced first so the lookups below match plain spaces.
                String overviewText = FileUtils.readFileText(overViewFile).replace("&nbsp;", " ");
                this.title = TextUtil.substringBetween(overviewText, "<h1>", "</h1>");
                this.modifiedTime = overViewFile.lastModified();
                this.version = TextUtil.substringBetween(overviewText, "version ", " ");
                this.firstPackage = TextUtil.substringBetween(overviewText, "package-summary.html\">", "</");
                if (this.title == null || this.title.isEmpty()) {
                    this.title = TextUtil.substringBetween(overviewText, "<H1>", "</H1>");
                    if (this.title != null && this.title.isEmpty()) {
                        ;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.title == null || this.title.isEmpty()) {
            File dir3 = dir;
            this.title = dir3.getName();
            // Example: for /x/foo/docs/api the title goes api, docs, foo and stops; if no parent
            // is left, the last generic name stays.
            while (TextUtil.equalsAny(this.title, true, "api", "doc", "pub", "out", "javadoc", "manual", "docs")) {
                dir3 = dir3.getParentFile();
                if (dir3 == null) {
                    break;
                }
                this.title = dir3.getName();
            }
        }
        if (this.title != null) {
            this.title = HtmlEscaper.escape(this.title.trim());
            this.title = TextUtil.removeAnySuffix(this.title, true, new String[]{"-doc", "-docs", "_javadoc", "_javadocs"});
        } else {
            this.title = "?";
        }
    }
}
