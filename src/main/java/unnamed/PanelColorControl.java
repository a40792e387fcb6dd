/*
 * Connects a color swatch panel to the shape editor. The chosen colors are stored on the editor's
 * background panel: DrawingPanel fills the path with its background and outlines it with its
 * foreground. The canvas is repainted after each change.
 */
package unnamed;

import java.awt.Color;

import javax.swing.JPanel;

class PanelColorControl extends ColorSwatchPanel2{

    final ShapeWindow editor;

    PanelColorControl(ShapeWindow shapeEditor, JPanel toolBar){
        super(toolBar);
        editor = shapeEditor;
    }

    @Override
    final void updateBackground(Color color){
        editor.backgroundPanel.setBackground(color);
        // A null color makes the panel transparent.
        editor.backgroundPanel.setOpaque(color!=null);
        editor.canvas.repaint();
    }
    @Override
    final void updateForeground(Color color){
        editor.backgroundPanel.setForeground(color);
        editor.canvas.repaint();
    }
    @Override
    final void setAlpha(int alpha){
        Color c = editor.backgroundPanel.getBackground();
        // With no background there is nothing to change; an unchanged alpha skips the copy and the
        // repaint.
        if (c == null) return;
        if (c.getAlpha() == alpha) return;
        c = NamedColors.withAlpha(c, alpha);
        editor.backgroundPanel.setBackground(c);
        editor.canvas.repaint();
    }
    @Override
    final Color getBackgroundColor(){
        return editor.backgroundPanel.getBackground();
    }
    @Override
    final Color getForegroundColor(){
        return editor.backgroundPanel.getForeground();
    }

}
