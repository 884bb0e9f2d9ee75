package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * Spin control shown as two arrow buttons, beside the control it is attached to or on its own
 * rectangle. The JSpinner only carries the name and bounds. The up or right arrow raises the
 * value by one and the other arrow lowers it, inside the range.
 */
public class TelsaRelSpinControl extends TelsaRelControl implements ActionListener {
    //Styles--------------------------------------------------------------------------------------
    private static final int ALIGNLEFT = 0x08; // UDS_ALIGNLEFT
    private static final int HORZ = 0x40; // UDS_HORZ

    public String mAttachedTo;
    public TelsaRelControl mPostAttachedControl;
    public boolean mHorizontal;
    boolean mAlignLeft;
    public int mValue;
    int mMin=0, mMax=100;
    public JButton mTopLeftButton;
    public JButton mBottomRightButton;
    // True while the attached edit box's filter is editing its document.
    private boolean mBoxEditing;


    public TelsaRelSpinControl (String attached, CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        mAttachedTo=attached;
        if ((style & HORZ) != 0) mHorizontal=true;
        if ((style & ALIGNLEFT) != 0) mAlignLeft=true;

        mTopLeftButton=arrow(mHorizontal ? SwingConstants.WEST : SwingConstants.NORTH);
        mBottomRightButton=arrow(mHorizontal ? SwingConstants.EAST : SwingConstants.SOUTH);
        mTopLeftButton.addActionListener(this);
        mBottomRightButton.addActionListener(this);
        // The arrows take the focus, so they pass it on without a tab stop.
        mTopLeftButton.addFocusListener(this);
        mBottomRightButton.addFocusListener(this);
        setVisible(control.isVisible());
        setEnabled(control.isEnabled());
    }


    /**
     * An arrow button that can take the focus; a click still leaves the focus where it is.
     */
    private static JButton arrow(int direction) {
        return new BasicArrowButton(direction) {
            @Override public boolean isFocusTraversable() {
                return true;
            }
        };
    }


    /**
     * Places the buttons beside c, on its right or with ALIGNLEFT on its left, as wide as the spin
     * and as high as c. With null they split the spin's own rectangle in halves. An attached edit
     * box shows the value and from then on only takes numbers.
     */
    public void addAndAttachTo(TelsaRelControl c) {
        mPostAttachedControl=c;
        Rectangle r=mComponent.getBounds();
        if (c!=null) {
            Rectangle b=c.mComponent.getBounds();
            r=new Rectangle(mAlignLeft ? b.x-r.width : b.x+b.width, b.y, r.width, b.height);
        }
        if (mHorizontal) {
            mTopLeftButton.setBounds(r.x, r.y, r.width/2, r.height);
            mBottomRightButton.setBounds(r.x+r.width/2, r.y, r.width/2, r.height);
        } else {
            mTopLeftButton.setBounds(r.x, r.y, r.width, r.height/2);
            mBottomRightButton.setBounds(r.x, r.y+r.height/2, r.width, r.height/2);
        }

        if (c!=null && c.getClass()==TelsaRelEditBox.class) {
            // The value is shown with the box's filter off, so attaching raises no event. The
            // box's filter then runs inside one that tells changeValue the box is being edited.
            final AbstractDocument doc=(AbstractDocument)((JTextComponent)((TelsaRelEditBox)c).mTextArea).getDocument();
            final DocumentFilter boxFilter=doc.getDocumentFilter();
            doc.setDocumentFilter(null);
            ((TelsaRelEditBox)c).setText(Integer.toString(mValue));
            doc.setDocumentFilter(new DocumentFilter() {
                @Override public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                    mBoxEditing=true;
                    try { boxFilter.insertString(fb, offset, s, a); } finally { mBoxEditing=false; }
                }

                @Override public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                    mBoxEditing=true;
                    try { boxFilter.replace(fb, offset, length, s, a); } finally { mBoxEditing=false; }
                }
            });
            ((TelsaRelEditBox)c).mAttached=this;
        }
    }


    /**
     * Returns false for a value outside the range. An attached edit box is given the value as
     * its text, and its filter calls back here with the box being edited: only then is the value
     * stored, the name recorded and the event pushed, and the box inserts the text itself.
     */
    public boolean changeValue(int v) {
        if (v<mMin || v>mMax)
            return false;
        if (!mBoxEditing && mPostAttachedControl!=null && mPostAttachedControl.getClass()==TelsaRelEditBox.class) {
            ((TelsaRelEditBox)mPostAttachedControl).setText(Integer.toString(v));
            return mValue==v;
        }
        mValue=v;
        ((CRunTelsaRel)mHo.ext).mDialogBox.mChangedPositionSpinners.add(mComponent.getName());
        mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_SPIN_POSCHANGED, mHo.getEventParam());
        return true;
    }


    /**
     * A value outside the new range is brought to its nearest end.
     */
    public void setRange(int min, int max) {
        mMin=min;
        mMax=max;
        if (mValue<min) changeValue(min);
        else if (mValue>max) changeValue(max);
    }


    public void setVisible(boolean state) {
        mComponent.setVisible(state);
        mTopLeftButton.setVisible(state);
        mBottomRightButton.setVisible(state);
    }


    public void setEnabled(boolean state) {
        mComponent.setEnabled(state);
        mTopLeftButton.setEnabled(state);
        mBottomRightButton.setEnabled(state);
    }


    /**
     * Buttons placed beside an attached control already stand in its tab's coordinates; buttons
     * on the spin's own rectangle are moved like any control.
     */
    @Override public void fixPositionForTab(TelsaRelTabControl parent) {
        if (mPostAttachedControl!=null)
            return;
        Rectangle tab=parent.mComponent.getBounds();
        mTopLeftButton.setLocation(mTopLeftButton.getX()-tab.x, mTopLeftButton.getY()-tab.y);
        mBottomRightButton.setLocation(mBottomRightButton.getX()-tab.x, mBottomRightButton.getY()-tab.y);
    }


    /**
     * The up arrow and the right arrow raise the value.
     */
    public void actionPerformed(ActionEvent e) {
        boolean raise=(e.getSource()==mTopLeftButton)!=mHorizontal;
        changeValue(raise ? mValue+1 : mValue-1);
    }
}
