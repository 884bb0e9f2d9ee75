/*
 * Configures a JScrollBar with the given orientation and reports finished position changes to the
 * dialog box. With a maximum of 101 and a visible amount of 1, the value runs from 0 to 100 and
 * moves by 1 per block step.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

public class TelsaRelScrollBar extends TelsaRelControl implements AdjustmentListener {
    public TelsaRelScrollBar(int orientation, CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);

        ((JScrollBar)control).setOrientation(orientation);
        
        ((JScrollBar)control).setMinimum(0);
        ((JScrollBar)control).setMaximum(101);

        ((JScrollBar)control).setBlockIncrement(1);
        ((JScrollBar)control).setVisibleAmount(1);

        ((JScrollBar)control).addAdjustmentListener(this);
    }


    /**
     * Events sent while the thumb is being dragged are skipped, so a drag reports once, at
     * release. The name goes into the dialog box's changed-position list before the condition is
     * pushed, and any exception is dropped.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        try {
            if (!e.getValueIsAdjusting()) {
                ((CRunTelsaRel)mHo.ext).mDialogBox.mChangedPositionScrollbars.add(mComponent.getName());
                mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_SCROLLBAR_POSCHANGED, mHo.getEventParam());
            }
        } catch (Exception ex) {}
    }


    @Override protected void finalize () throws Throwable {
        try {
            ((JScrollBar)mComponent).removeAdjustmentListener(this);
        } catch (Exception e) {}
        super.finalize();
    }
}
