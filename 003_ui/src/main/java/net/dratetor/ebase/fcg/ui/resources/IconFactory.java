/*
 * Loads images from the classpath as Swing icons and turns them into custom cursors. The
 * one-argument getIcon looks files up under this class's own resource package, the two-argument
 * form takes a full resource path and the caller's class loader, and getCursor builds on the
 * one-argument getIcon.
 */
package net.dratetor.ebase.fcg.ui.resources;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class IconFactory {
    private IconFactory(){

    }
    public static ImageIcon getIcon(String pFileName){
        Class clz = null;
        try {
            clz = Class.forName("net.dratetor.ebase.fcg.ui.resources.IconFactory");
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
        // Resource names are slash-separated and relative to the class loader root, so only a bare
        // file name belongs in pFileName.
        URL url = clz.getClassLoader().getResource("net/dratetor/ebase/fcg/ui/resources/"+pFileName);
        ImageIcon icon = new ImageIcon(url);
        return icon;
    }
    /**
     * @param pResource include path
     * @param pClassLoader class loader
     * @return ImageIcon
     */
    public static ImageIcon getIcon(String pResource,ClassLoader pClassLoader){
        URL url = pClassLoader.getResource(pResource);
        ImageIcon icon = new ImageIcon(url);
        return icon;
    }
    public static Cursor getCursor(String pFileName){
        ImageIcon curIc = getIcon(pFileName);
        // The hotspot is the image centre by integer division, e.g. 32x32 gives (16,16) and 15x15
        // gives (7,7); the file name doubles as the cursor name.
        Point hotSpot = new Point(curIc.getIconWidth()/2,
                curIc.getIconHeight()/2);
        Image curIm = curIc.getImage();
        return Toolkit.getDefaultToolkit().createCustomCursor(curIm,hotSpot,pFileName);
    }
}
