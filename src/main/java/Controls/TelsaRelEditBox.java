/*
 * Builds a text input inside the given JScrollPane, a JPasswordField for password style and a
 * JTextArea otherwise, and routes every insertion and replacement through one DocumentFilter. The
 * filter cuts single-line input at the first line break and rejects text too wide for the box. It
 * also folds case, keeps only a leading run of digits and minus signs when a spin control is
 * attached, and trims to mLimitedText. Non-empty filtered edits record the control's name in the
 * dialog's changed edit-box list and push the changed event. With a spin control attached, an edit
 * is applied only if the spin control accepts the resulting number.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.BevelBorder;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class TelsaRelEditBox extends TelsaRelControl
{
    private static final int MULTILINE 		=          4; // ES_MULTILINE
    private static final int AUTOHSCROLL 	=        128; // ES_AUTOHSCROLL
    private static final int HSCROLLBAR 	=    1048576; // WS_HSCROLL
    private static final int VSCROLLBAR 	=    2097152; // WS_VSCROLL
    private static final int BORDER 		=    8388608; // WS_BORDER

    private static final int UPPERCASE 		=          8; // ES_UPPERCASE	0x0008L
    private static final int LOWERCASE 		=         16; // ES_LOWERCASE	0x0010L	
    private static final int READONLY 		=       2048; // ES_READONLY		0x0800L
    private static final int PASSWORD 		=         32; // ES_PASSWORD	0x0020L

    boolean mMultiline;
    boolean mAutoHScroll;
    boolean mUppercase;
    boolean mLowercase;
    boolean mReadOnly;
    boolean mPassword;
    /**
     * The text component shown in the scroll pane; its class decides which cast getText, setText,
     * limitText and the filter use.
     */
    JComponent mTextArea;
    /**
     * When set, the filter only admits digit and minus input and asks this spin control to accept
     * the whole resulting number.
     */
    public TelsaRelSpinControl mAttached;
    /**
     * -1 means no limit; limitText sets it and the filter reads it on every edit.
     */
    public int mLimitedText=-1;

    public TelsaRelEditBox(CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font font)
    {
        super(ho, control, options, style, styleEx, name, text, position, tab, font);

        // The flags must be set before the filter is built, since the filter copies them when it
        // is constructed.
        if((style&MULTILINE)!=0)
            mMultiline=true;
        if((style&UPPERCASE)!=0)
            mUppercase=true;
        if((style&LOWERCASE)!=0)
            mLowercase=true;
        if((style&PASSWORD)!=0)
            mPassword=true;

        if((style&AUTOHSCROLL)!=0)
            mAutoHScroll=true;

        // Only the JTextArea branch applies the word-wrap settings; a password box gets none of
        // them.
        if(mPassword)
        {
            mTextArea=new JPasswordField();
            ((AbstractDocument)((JPasswordField)mTextArea).getDocument()).setDocumentFilter(new multilineFilter(this));

            // The filter is already installed, so the initial text is filtered like typed input: a
            // single-line box keeps only its first line and case folding applies. The box has no
            // width yet, so the width check lets it through.
            setText(text);

            if((style&READONLY)!=0)
                ((JPasswordField)mTextArea).setEditable(false);
        }
        else
        {
            mTextArea=new JTextArea();
            ((AbstractDocument)((JTextArea)mTextArea).getDocument()).setDocumentFilter(new multilineFilter(this));

            setText(text);

            ((JTextArea)mTextArea).setWrapStyleWord(true);

            // Without auto horizontal scroll, long lines wrap at word boundaries; with it they
            // stay unwrapped and the scroll pane scrolls.
            if(!mAutoHScroll)
                ((JTextArea)mTextArea).setLineWrap(true);

            if((style&READONLY)!=0)
                ((JTextArea)mTextArea).setEditable(false);
        }

        mTextArea.setFont(font);

        ((JScrollPane)control).setViewportView(mTextArea);
        // The text component takes the focus, so it passes it on without a tab stop.
        mTextArea.addFocusListener(this);
        // Tab and Shift+Tab leave the box, as the window's other controls do.
        mTextArea.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        mTextArea.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);

        // Scroll bars are forced always visible only when their style bit is set; otherwise the
        // scroll pane's default policy applies.
        if((style&HSCROLLBAR)!=0)
            ((JScrollPane)control).setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        if((style&VSCROLLBAR)!=0)
            ((JScrollPane)control).setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        if((style&BORDER)!=0)
            ((JScrollPane)control).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    }

    public String getText()
    {
        // getPassword returns a char array, turned into a String here.
        if(mPassword)
            return new String(((JPasswordField)mTextArea).getPassword());
        else
            return ((JTextArea)mTextArea).getText();
    }

    public void setText(String text)
    {
        if(mPassword)
            ((JPasswordField)mTextArea).setText(text);
        else
            ((JTextArea)mTextArea).setText(text);
    }

    /**
     * The limit must be zero or more, or substring throws. For example, "abcdef" with a limit of 4
     * becomes "abcd". The limit is then stored in mLimitedText, and the filter keeps typing and
     * pasting within it.
     */
    public void limitText(int limit)
    {
        if(mPassword)
        {
            String old=new String(((JPasswordField)mTextArea).getPassword());

            if(old.length()>limit)
                old=old.substring(0, limit);

            ((JPasswordField)mTextArea).setText(old);
        }
        else
        {
            String old=((JTextArea)mTextArea).getText();
            if(old.length()>limit)
                old=old.substring(0, limit);
            ((JTextArea)mTextArea).setText(old);
        }
        this.mLimitedText=limit;
    }

    /**
     * The filter copies the multiline and case flags, the text component and its font metrics when
     * it is built; mLimitedText and mAttached are read live from the parent on each edit.
     */
    private class multilineFilter extends javax.swing.text.DocumentFilter
    {
        private TelsaRelEditBox mParent;
        private boolean mMultiline;
        private JComponent control;
        private FontMetrics fm;
        private boolean mUpper;
        private boolean mLower;

        public multilineFilter(TelsaRelEditBox parent)
        {
            mParent=parent;
            mMultiline=parent.mMultiline;

            control=parent.mTextArea;

            mUpper=parent.mUppercase;
            mLower=parent.mLowercase;

            fm=control.getFontMetrics(control.getFont());
        }

        /**
         * Single-line boxes keep only the text before the first LF, then before any CR in it: ab,
         * CR-LF, cd gives ab. Text with a CR but no LF passes unchanged, as does anything in a
         * multiline box, and null.
         */
        private String fixForMultiline(String source)
        {
            if(mMultiline)
                return source;

            if(source==null)
                return source;

            if(!(source.contains("\n") || source.contains("\r\n")))
                return source;

            source=source.substring(0, source.indexOf("\n"));
            if(source.contains("\r"))
                source=source.substring(0, source.indexOf("\r"));
            return source;
        }

        /**
         * For a single-line box, the whole insertion is rejected, returning "", if the current
         * text, less the replaceLength characters replaced at offset, plus the new text plus one
         * space would be wider than the inner width. Nothing is partly inserted. A box not laid
         * out yet has no width, and takes any text.
         */
        private String shorten(String source, int offset, int replaceLength)
        {
            if(mMultiline)
                return source;

            if(source==null || control.getWidth()==0)
                return source;

            Insets insets=control.getInsets();
            int insetWidth=insets.left+insets.right;

            if(control.getClass()==JTextArea.class)
            {
                // Measures the new text, the current text with the replaced range removed, and one
                // space together, using the font metrics captured when the filter was built.
                if(fm.stringWidth(source+new StringBuilder(((JTextArea)control).getText()).delete(offset, offset+replaceLength)+" ")>control.getWidth()-insetWidth)
                    return "";
            }
            else
            {
                if(fm.stringWidth(source+new StringBuilder(new String(((JPasswordField)control).getPassword())).delete(offset, offset+replaceLength)+" ")>control.getWidth()-insetWidth)
                    return "";
            }

            return source;
        }

        /**
         * Cuts the new text to the room that mLimitedText leaves once replaceLength characters of
         * the document are replaced. There is no limit while it is -1.
         */
        private String limit(String source, FilterBypass filterBypass, int replaceLength)
        {
            if(mParent.mLimitedText<0 || source==null)
                return source;

            // Room is the limit minus what stays after the replacement: limit 10, length 8 and 2
            // replaced leave room 4, so abcdef becomes abcd. If the document already exceeds the
            // limit, room is negative and the text becomes empty.
            int room=mParent.mLimitedText-(filterBypass.getDocument().getLength()-replaceLength);
            if(source.length()>room)
                return source.substring(0, Math.max(room, 0));
            return source;
        }

        private String UpperLower(String source)
        {
            // Lower case is checked first, so with both flags set lower case wins, the opposite of
            // the combo box.
            if(mLower)
                return source.toLowerCase();
            else if(mUpper)
                return source.toUpperCase();
            else
                return source;
        }

        /**
         * With a spin control attached, keeps characters from the start while they are digits or
         * minus signs and drops everything from the first other one: 12a3 gives 12, -5 stays -5.
         */
        private String ForSpin(String source)
        {
            if(mParent.mAttached!=null)
            {
                String r="";

                for(int i=0; i<source.length(); i++)
                {
                    if(source.getBytes()[i]>=48 && source.getBytes()[i]<=57)  // 0-9
                        r+=source.substring(i, i+1);
                    else if(source.getBytes()[i]==45)  // -
                        r+=source.substring(i, i+1);
                    else
                    {
                        i=source.length();
                    }
                }

                return r;
            }

            return source;
        }

        /**
         * Rebuilds the full text the edit would produce and lets the spin control accept or veto
         * it through changeValue: text 12 with 5 inserted at offset 1 gives 152. Text that does
         * not parse as an integer, such as a lone minus sign or empty text, returns false and the
         * edit is dropped. Without a spin control every edit is allowed.
         */
        private boolean CallBackSpin(String newString, int offset, int replaceLength)
        {
            if(mParent.mAttached!=null)
            {
                try
                {
                    String half1=((JTextArea)control).getText().substring(0, offset);
                    String half2="";

                    try
                    {
                        // If the replaced length runs past the end, the inner catch leaves the
                        // tail empty instead of failing the whole check.
                        half2=((JTextArea)control).getText().substring(offset).substring(replaceLength);
                    }
                    catch(Exception e)
                    {}

                    if(mParent.mAttached.changeValue(new Integer(half1+newString+half2)))
                        return true;
                    else
                        return false;
                }
                catch(Exception e)
                {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void insertString(FilterBypass filterBypass, int offset, String string, javax.swing.text.AttributeSet attributes) throws BadLocationException
        {
            // The order is: cut to one line, width check, case folding, digit filtering, then the
            // length limit. The name is recorded and event 14 pushed before the spin check, so
            // this happens even when the spin control then rejects the edit.
            String fixed=limit(ForSpin(UpperLower(shorten(fixForMultiline(string), offset, 0))), filterBypass, 0);

            // An empty result, whether from empty input or from input the filter steps trimmed
            // away, records nothing and pushes no event.
            if(fixed.length()>0)
            {
                // Errors while reaching the dialog or pushing the event are swallowed, so the edit
                // itself still goes ahead.
                try
                {
                    ((CRunTelsaRel)this.mParent.mHo.ext).mDialogBox.mChangedTextEditBoxes.add(mParent.mComponent.getName());
                    this.mParent.mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_EDITBOX_CHANGED, this.mParent.mHo.getEventParam());
                }
                catch(Exception e)
                {}
            }

            // Only the spin check can stop the insert, and the document receives the filtered
            // text, not the original.
            if(CallBackSpin(fixed, offset, 0))
                super.insertString(filterBypass, offset, fixed, attributes);
        }

        @Override
        public void replace(FilterBypass filterBypass, int offset, int length, String text, AttributeSet attributes) throws BadLocationException
        {
            // Same steps as insertString, but the replaced length is passed on so the width and
            // length checks count the removed characters as freed room.
            String fixed=limit(ForSpin(UpperLower(shorten(fixForMultiline(text), offset, length))), filterBypass, length);

            // Replacing a selection with nothing pushes no change event here.
            if(fixed.length()>0)
            {
                try
                {
                    ((CRunTelsaRel)this.mParent.mHo.ext).mDialogBox.mChangedTextEditBoxes.add(mParent.mComponent.getName());
                    this.mParent.mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_EDITBOX_CHANGED, mParent.mHo.getEventParam());
                }
                catch(Exception e)
                {}
            }

            if(CallBackSpin(fixed, offset, length))
                super.replace(filterBypass, offset, length, fixed, attributes);
        }
    }
}
