/*
 * Sets up a JProgressBar from the shared control base: the VERTICAL style bit makes it vertical
 * and the BORDER bit gives it a lowered bevel border.
 */
package Controls;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.border.BevelBorder;

public class TelsaRelProgressBar extends TelsaRelControl {
    //Styles--------------------------------------------------------------------------------------
    private static final int VERTICAL = 0x4;
    private static final int BORDER = 0x00800000;

    /**
     * The constructor applies the styles straight to the component and leaves these flags false.
     */
    boolean mBorder, mVertical;


    public TelsaRelProgressBar (CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        if ((style & VERTICAL) != 0) ((JProgressBar)control).setOrientation(JProgressBar.VERTICAL);
        if ((style & BORDER) != 0) ((JProgressBar)control).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }
}
