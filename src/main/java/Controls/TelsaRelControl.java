/*
 * Holds the state and setup shared by dialog controls. The constructor applies name, font, bounds,
 * visibility, enabled state, tab stop, border and auto-resize settings to the given Swing
 * component, reading them from style and option bit masks. Subclasses call this constructor first,
 * then cast mComponent for their own setup. The object listens for focus on its component, so a
 * control without a tab stop passes keyboard traversal on. isOnATab and fixPositionForTab tie a
 * control to the dialog's tab control through mTab.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

public class TelsaRelControl implements FocusListener
{
    public enum AutoResize
    {
        none, move, resize
    };

    private static final int WS_VISIBLE=0x10000000;
    private static final int WS_DISABLED=0x08000000;
    private static final int WS_TABSTOP=0x10000;

    private static final int WS_EX_CLIENTEDGE=0x00000200;
    private static final int WS_EX_STATICEDGE=0x00020000;
    
    private static final int AUTORESIZE_HORZ_MOVE=0x00000001;
    private static final int AUTORESIZE_HORZ_RESIZE=0x00000002;
    private static final int AUTORESIZE_VERT_MOVE=0x00000004;
    private static final int AUTORESIZE_VERT_RESIZE=0x00000008;

    /**
     * The Swing component this object configures; subclasses cast it to their own component type.
     */
    public JComponent mComponent;
    /**
     * originA and originB keep the starting value for auto-resize: the left or top edge for move,
     * the width or height for resize. Each stays 0 when its axis has neither bit.
     */
    public int originA;
    public int originB;
    public CExtension mHo;
    public int mType;
    public int mTab;
    public String mText;
    public AutoResize mHorizontalAutoResize;
    public AutoResize mVerticalAutoResize;
    /**
     * Read by focusGained; false makes keyboard traversal skip past this control.
     */
    public boolean mTabStop;

    public TelsaRelControl(){
    }
    
    public TelsaRelControl(CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font font)
    {
        mHo=ho;
        mComponent=control;

        // The name set here is what the subclasses later add to the dialog's changed lists.
        mComponent.setName(name);
        mComponent.setFont(font);

        mTab=tab;
        mText=text;
        // CRect holds edges while Swing wants a size: left 10, top 20, right 110, bottom 45 gives
        // bounds (10, 20, 100, 25).
        mComponent.setBounds(position.left, position.top, position.right-position.left, position.bottom-position.top);

        mComponent.addFocusListener(this);

        mHorizontalAutoResize=AutoResize.none;
        mVerticalAutoResize=AutoResize.none;
        // Move is checked first, so if both move and resize bits are set for an axis, move wins
        // and the origin is the edge rather than the size.
        if((options&AUTORESIZE_HORZ_MOVE)!=0)
        {
            mHorizontalAutoResize=AutoResize.move;
            originA=position.left;
        }
        else if((options&AUTORESIZE_HORZ_RESIZE)!=0)
        {
            mHorizontalAutoResize=AutoResize.resize;
            originA=position.right-position.left;
        }
        if((options&AUTORESIZE_VERT_MOVE)!=0)
        {
            mVerticalAutoResize=AutoResize.move;
            originB=position.top;
        }
        else if((options&AUTORESIZE_VERT_RESIZE)!=0)
        {
            mVerticalAutoResize=AutoResize.resize;
            originB=position.bottom-position.top;
        }

        if((style&WS_VISIBLE)!=0)
            mComponent.setVisible(true);
        else
            mComponent.setVisible(false);

        if((style&WS_DISABLED)!=0)
            mComponent.setEnabled(false);
        else
            mComponent.setEnabled(true);

        if((style&WS_TABSTOP)!=0)
            mTabStop=true;

        // Client edge gives a lowered bevel, static edge alone another lowered bevel, and both
        // together nest two lowered bevels; with neither bit the component keeps its own border.
        if((styleEx&WS_EX_CLIENTEDGE)!=0)
        {
            if((styleEx&WS_EX_STATICEDGE)!=0)
                mComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), 
                    														BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
            else
                mComponent.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED), 
                														null));
        }
        else if((styleEx&WS_EX_STATICEDGE)!=0)
            mComponent.setBorder(BorderFactory.createCompoundBorder(null, BorderFactory.createBevelBorder(BevelBorder.LOWERED)));
    }

    public void fixPositionForTab(TelsaRelTabControl parent)
    {
        // Makes the bounds relative to the tab control by subtracting its position: a control at
        // (120, 80) on a tab control at (20, 30) moves to (100, 50). A second call subtracts
        // again.
        Rectangle old=mComponent.getBounds();

        old.x-=parent.mComponent.getBounds().x;
        old.y-=parent.mComponent.getBounds().y;

        mComponent.setBounds(old);
    }

    public boolean isOnATab()
    {
        // The tab control comes from the dialog; without one, no control counts as on a tab.
        TelsaRelTabControl ttc=((CRunTelsaRel)mHo.ext).mDialogBox.getTheTabControl();
        
        if(ttc!=null)
        {
            // A spin control counts as on a tab when its attached control's tab index is in range.
            // Otherwise its own mTab must lie from 0 to the number of tabs minus 1, as for every
            // other control, so -1 means not on a tab.
            if(getClass()==TelsaRelSpinControl.class 
            	&& ((TelsaRelSpinControl)this).mPostAttachedControl!=null 
            	&& ((TelsaRelSpinControl)this).mPostAttachedControl.mTab>=0 
            	&& ((TelsaRelSpinControl)this).mPostAttachedControl.mTab<ttc.mTabs.size())
                return true;
            else
            if(mTab>=0 && mTab<ttc.mTabs.size())
                return true;
        }
        return false;
    }

    @Override
    public void focusGained(FocusEvent e)
    {
        // controls without a tab stop pass the focus on in the traversal direction
        KeyboardFocusManager focusManager=KeyboardFocusManager.getCurrentKeyboardFocusManager();
        // Causes other than keyboard traversal, such as a click, leave the focus here.
        FocusEvent.Cause cause=e.getCause();

        if(!mTabStop)
        {
            if(cause==FocusEvent.Cause.TRAVERSAL_FORWARD)
                focusManager.focusNextComponent();
            else if(cause==FocusEvent.Cause.TRAVERSAL_BACKWARD)
                focusManager.focusPreviousComponent();
        }
    }

    @Override
    public void focusLost(FocusEvent e)
    {
    }

    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            // Removes the focus listener on collection; exceptions are ignored so super.finalize
            // still runs.
            mComponent.removeFocusListener(this);
        }
        catch(Exception e)
        {}
        super.finalize();
    }
}
