/*
 * Builds a radio button, or a push-like toggle button, from style bits, and makes the buttons of
 * one group exclusive without a ButtonGroup. The constructor sets the text, wrapped in HTML when
 * multiline, works out the alignment and widens the icon-text gap to place the text. It then
 * assigns the button to a group through the static mGroups list. Groups follow construction order:
 * a button with the GROUP bit starts a new group named after itself and starts checked, and each
 * later button joins the most recent group. actionPerformed records the click, pushes the clicked
 * condition and unchecks the other members of the group.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

public class TelsaRelRadioButton extends TelsaRelControl implements ActionListener {
    public enum HAlignment {left, right, centre};
    public enum VAlignment { top, bottom, centre};
    //Styles--------------------------------------------------------------------------------------
    private static final int PUSH_LIKE = 0x1000;
    private static final int MULTILINE = 0x2000;
    private static final int LEFTTEXT = 0x20;
    private static final int GROUP = 0x00020000;
    private static final int LEFT_HOZ_ALIGN = 0x0100;
    private static final int RIGHT_HOZ_ALIGN = 0x0200;
    private static final int TOP_VER_ALIGN = 0x0400;
    private static final int BOTTOM_VER_ALIGN = 0x0800;

    boolean mLeftText, mPushLike, mMultiLine, mGroup;
    HAlignment mHAlignment;
    VAlignment mVAlignment;

    /**
     * Names of the groups started so far, shared by all instances and created by the first
     * constructor call. It begins with a fixed marker, so buttons built before any GROUP button
     * share one base group.
     */
    static ArrayList<String> mGroups;
    /**
     * Group name taken at construction; actionPerformed compares it to find siblings, so two
     * groups with the same name act as one.
     */
    String mBelongsToGroup;


    public TelsaRelRadioButton (CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        if (mGroups==null) { //if run for first time
            mGroups=new ArrayList();
            mGroups.add("!@#BASE123");
        }

        if ((style & PUSH_LIKE) != 0) mPushLike=true;
        // mPushLike and mMultiLine must be set before setText, which chooses the component cast
        // and the HTML wrapping from them.
        if ((style & MULTILINE) != 0) mMultiLine=true;

        setText(text);

        // Setting both the left and right bits means centred: for style 0x0300 the count reaches
        // 2. With neither bit set, mHAlignment stays null and the component's defaults stand.
        int Hcentre=0;
        if ((style & LEFT_HOZ_ALIGN) != 0) {mHAlignment=HAlignment.left; ++Hcentre;}
        if ((style & RIGHT_HOZ_ALIGN) != 0) {mHAlignment=HAlignment.right; ++Hcentre;}
        if (Hcentre==2) mHAlignment=HAlignment.centre;

        // The same rule applies to top and bottom; a centred vertical value sets nothing below, so
        // the Swing default of CENTER stays.
        int Vcentre=0;
        if ((style & TOP_VER_ALIGN) != 0) {mVAlignment=VAlignment.top; ++Vcentre;}
        if ((style & BOTTOM_VER_ALIGN) != 0) {mVAlignment=VAlignment.bottom; ++Vcentre;}
        if (Vcentre==2) mVAlignment=VAlignment.centre;

        if (mPushLike) {
            ((JToggleButton)control).addActionListener(this);

            // Push-like buttons are placed by alignment alone, because setIconTextGap does nothing
            // for them.
            if (mHAlignment!=null) {
                if (mHAlignment==HAlignment.centre)
                    setHorizontalAlignment(SwingConstants.CENTER);
                else if (mHAlignment==HAlignment.right)
                    setHorizontalAlignment(SwingConstants.RIGHT);
                else if (mHAlignment==HAlignment.left)
                    setHorizontalAlignment(SwingConstants.LEFT);
            }
        }

        else {
            ((JRadioButton)control).addActionListener(this);

            // The gaps below widen the space between the radio icon and the text to push the text
            // into place. For a control 120 wide with text 40 wide, left-aligned text gets a gap
            // of 120-25-40 = 55, and centred text gets 60-4-20 = 36.
            final int controlWidth=position.right-position.left;

            // With LEFTTEXT the text sits before the icon and the whole content is right-aligned,
            // so a right alignment needs no change to the gap.
            if ((style & LEFTTEXT) != 0) {
                mLeftText=true;

                setHorizontalAlignment(SwingConstants.RIGHT); //default
                setHorizontalTextPosition(SwingConstants.LEADING); //default

                if (mHAlignment!=HAlignment.right) {
                    FontMetrics fm=((JRadioButton)control).getFontMetrics(control.getFont());

                    if (mHAlignment==HAlignment.centre) //move text over from the right to centred text
                        setIconTextGap(controlWidth/2-4-getTextWidth(fm, ((JRadioButton)control).getText(), controlWidth)/2);
                    else //move text over from the right to left aligned text
                        setIconTextGap(controlWidth-25-getTextWidth(fm, ((JRadioButton)control).getText(), controlWidth));
                }
            } else {
                setHorizontalAlignment(SwingConstants.LEFT); //default
                setHorizontalTextPosition(SwingConstants.TRAILING); //default

                // Without LEFTTEXT the text follows a left-aligned icon, so left alignment keeps
                // the default gap.
                FontMetrics fm=((JRadioButton)control).getFontMetrics(control.getFont());

                if (mHAlignment==HAlignment.right) //move text over from the left to right aligned text
                    setIconTextGap(controlWidth-25-getTextWidth(fm, ((JRadioButton)control).getText(), controlWidth));
                else if (mHAlignment==HAlignment.centre) //move text over from the left to centred text
                    setIconTextGap(controlWidth/2-4-getTextWidth(fm, ((JRadioButton)control).getText(), controlWidth)/2);
            }
        }

        if (mVAlignment!=null) {
            if (mVAlignment==VAlignment.top)
                setVerticalAlignment(SwingConstants.TOP);
            else if (mVAlignment==VAlignment.bottom)
                setVerticalAlignment(SwingConstants.BOTTOM);
        }

        // The first button of a group starts checked. Its name is added before the lookup below,
        // so it belongs to the group it starts.
        if ((style & GROUP) != 0) {
            if (mPushLike) ((JToggleButton)control).setSelected(true);
            else ((JRadioButton)control).setSelected(true);
            mGroups.add(name);
        }

        mBelongsToGroup=mGroups.get(mGroups.size()-1);
    }


    public void setText(String text) {
        if (mMultiLine) {
            if (mPushLike)
                ((JToggleButton)mComponent).setText("<html>"+text+"</html>");
            else
                ((JRadioButton)mComponent).setText("<html>"+text+"</html>");
        } else {
            if (mPushLike)
                ((JToggleButton)mComponent).setText(text);
            else
                ((JRadioButton)mComponent).setText(text);
        }
    }


    /**
     * When multiline, the six-character "<html>" prefix and the last "</html>" are stripped, so
     * this relies on the text having been set through setText.
     */
    public String getText() {
        String r;
        if (mPushLike)
            r=((JToggleButton)mComponent).getText();
        else
            r=((JRadioButton)mComponent).getText();

        if (mMultiLine)
            r=r.substring(6, r.lastIndexOf("</html>"));

        return r;
    }


    private void setHorizontalAlignment(int align) {
        if (mPushLike)
            ((JToggleButton)mComponent).setHorizontalAlignment(align);
        else
            ((JRadioButton)mComponent).setHorizontalAlignment(align);
    }

    private void setHorizontalTextPosition(int align) {
        if (mPushLike)
            ((JToggleButton)mComponent).setHorizontalTextPosition(align);
        else
            ((JRadioButton)mComponent).setHorizontalTextPosition(align);
    }


    private void setVerticalAlignment(int align) {
        if (mPushLike)
            ((JToggleButton)mComponent).setVerticalAlignment(align);
        else
            ((JRadioButton)mComponent).setVerticalAlignment(align);
    }


    /**
     * Only the radio form uses the gap; for push-like buttons the call does nothing.
     */
    private void setIconTextGap(int gap) {
        if (!mPushLike)
            ((JRadioButton)mComponent).setIconTextGap(gap);
    }


    /**
     * Returns the pixel width of the widest line the text would take. Multiline text has its HTML
     * tags stripped and its words packed greedily, each with a trailing space, onto lines no wider
     * than spaceForTextWidth; a word wider than that still gets a line of its own. Single-line
     * text is measured whole.
     */
    private int getTextWidth(FontMetrics fm, String text, int spaceForTextWidth) {
        ArrayList<String> lines=new ArrayList();

        if (mMultiLine) {
            text=text.substring(6); //"<html>"
            text=text.substring(0, text.lastIndexOf("</html>"));

            StringTokenizer t=new StringTokenizer(text, " ");
            final int count=t.countTokens();
            for (int i=0; i<count; i++) {
                String nextToken=t.nextToken()+" ";

                if (lines.size()==0) lines.add(nextToken);
                else if (fm.stringWidth(lines.get(lines.size()-1)+nextToken)<=spaceForTextWidth)
                    lines.set(lines.size()-1, lines.get(lines.size()-1)+nextToken);
                else lines.add(nextToken);
            }
        } else lines.add(text);

        int widest=0;
        for (int i=0; i<lines.size(); i++)
            if (fm.stringWidth(lines.get(i))>widest)
                widest=fm.stringWidth(lines.get(i));

        return widest;
    }


    /**
     * Runs after Swing has already toggled the button. If the click unchecked it, it is checked
     * again, so clicking a checked button keeps it checked and leaves the group alone. Otherwise
     * every other control of exactly this class in the same group is unchecked. setChecked(false,
     * false) calls setSelected, which fires no action event, so the loop does not recurse.
     */
    public void actionPerformed(ActionEvent e) {
        ((CRunTelsaRel)mHo.ext).mDialogBox.mClickedRadioButtons.add(mComponent.getName());
        mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_RADIOBUTTON_CLICKED, mHo.getEventParam());

        ArrayList<TelsaRelControl> controls=((CRunTelsaRel)mHo.ext).mDialogBox.mControls;
        String myGroup=mBelongsToGroup;

        if (mPushLike) {
            if (!((JToggleButton)mComponent).isSelected())
                ((JToggleButton)mComponent).setSelected(true);
            else
                for (int i=0; i<controls.size(); i++)
                    if (controls.get(i)!=this && controls.get(i).getClass()==TelsaRelRadioButton.class)
                        if (((TelsaRelRadioButton)controls.get(i)).mBelongsToGroup.equals(myGroup))
                            ((TelsaRelRadioButton)controls.get(i)).setChecked(false, false);
        } else {
            if (!((JRadioButton)mComponent).isSelected())
                ((JRadioButton)mComponent).setSelected(true);
            else
                for (int i=0; i<controls.size(); i++)
                    if (controls.get(i)!=this && controls.get(i).getClass()==TelsaRelRadioButton.class)
                        if (((TelsaRelRadioButton)controls.get(i)).mBelongsToGroup.equals(myGroup))
                            ((TelsaRelRadioButton)controls.get(i)).setChecked(false, false);
        }
    }


    public boolean isChecked() {
        if (mPushLike)
            return ((JToggleButton)mComponent).isSelected();
        else
            return ((JRadioButton)mComponent).isSelected();
    }


    /**
     * Checking with click true goes through doClick, so actionPerformed checks this button,
     * unchecks the rest of its group, records the click and pushes the event. Unchecking just
     * unchecks.
     */
    public void setChecked(boolean state, boolean click) {
        if (mPushLike) {
            if (click && state) ((JToggleButton)mComponent).doClick();
            else ((JToggleButton)mComponent).setSelected(state);
        } else {
            if (click && state) ((JRadioButton)mComponent).doClick();
            else ((JRadioButton)mComponent).setSelected(state);
        }
    }


    /**
     * Removes the action listener from whichever button type this control uses, ignoring any
     * exception, before the base finalizer runs.
     */
    @Override protected void finalize () throws Throwable {
        try {
            if (mPushLike)
                ((JToggleButton)mComponent).removeActionListener(this);
            else
                ((JRadioButton)mComponent).removeActionListener(this);
        } catch (Exception e) {}
        super.finalize();
    }
}
