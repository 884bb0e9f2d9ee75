package Controls;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Static text shown by a JLabel, on top like a Windows static control. The SS_CENTER and SS_RIGHT
 * style bits align it; with neither it stays on the left.
 */
public class TelsaRelStaticText extends TelsaRelControl {
    //Styles--------------------------------------------------------------------------------------
    private static final int CENTER = 0x1; // SS_CENTER
    private static final int RIGHT = 0x2; // SS_RIGHT


    public TelsaRelStaticText (CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        setText(text);
        ((JLabel)control).setVerticalAlignment(SwingConstants.TOP);
        if ((style & CENTER) != 0) ((JLabel)control).setHorizontalAlignment(SwingConstants.CENTER);
        else if ((style & RIGHT) != 0) ((JLabel)control).setHorizontalAlignment(SwingConstants.RIGHT);
    }


    public void setText(String text) {
        ((JLabel)mComponent).setText(text);
    }
}
