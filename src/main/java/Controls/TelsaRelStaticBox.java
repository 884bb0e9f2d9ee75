package Controls;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;

import javax.swing.JComponent;

/**
 * Static box: a myJPanel showing the picture chosen in the editor. wImage is the picture's handle
 * in the engine's image bank, 0 for no picture.
 */
public class TelsaRelStaticBox extends TelsaRelControl {

    public TelsaRelStaticBox (int wImage, CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        ((myJPanel)control).setImage(ho.getImage(wImage));
    }
}
