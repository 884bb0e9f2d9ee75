/*
 * Configures a JSlider from style bits and reports its settled position to the dialog box. ticks
 * sets the major tick spacing, but ticks are drawn only with the HASTICKS bit; VERTICAL turns the
 * slider upright and BORDER adds a lowered bevel border.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class TelsaRelSlider extends TelsaRelControl implements ChangeListener {
    //Styles--------------------------------------------------------------------------------------
    private static final int BORDER = 0x00800000;
    private static final int VERTICAL = 0x2;
    private static final int HASTICKS = 0x1;


    public TelsaRelSlider (int ticks, CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        ((JSlider)control).setMajorTickSpacing(ticks);
        if ((style & BORDER) != 0) ((JSlider)control).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        if ((style & VERTICAL) != 0) ((JSlider)control).setOrientation(JSlider.VERTICAL);
        if ((style & HASTICKS) != 0) ((JSlider)control).setPaintTicks(true);
        ((JSlider)control).addChangeListener(this);
    }


    /**
     * Reads the adjusting flag from the slider itself, so nothing is pushed while the knob is
     * dragged. Once it settles, the name is added to the dialog box's changed-position sliders and
     * the condition is pushed; any exception is dropped.
     */
    public void stateChanged(ChangeEvent e) {
        try {
            if (!((JSlider)mComponent).getValueIsAdjusting()) {
                ((CRunTelsaRel)mHo.ext).mDialogBox.mChangedPositionSliders.add(mComponent.getName());
                mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_SLIDER_POSCHANGED, mHo.getEventParam());
            }
        } catch (Exception ex) {}
    }


    /**
     * Detaches the change listener, ignoring any failure, before the base finalizer runs.
     */
    @Override protected void finalize () throws Throwable {
        try {
            ((JSlider)mComponent).removeChangeListener(this);
        } catch (Exception e) {}
        super.finalize();
    }
}
