package unnamed;

import javax.swing.Icon;

/** shared icon constant */
public final class ToolIcons {
    /**
     * One shared 14 by 14 icon showing the letter C.
     */
    public static final Icon icon = new TextIcon("C", false, 14, 14, true, Palette.textColor);
}  // end class ToolIcons
