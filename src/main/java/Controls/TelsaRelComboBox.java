/*
 * Configures a JComboBox from dialog style bits, fills it from text whose items are separated by
 * CR and LF, and reports selection changes to the dialog. The constructor sets editability,
 * sorting, case folding and right alignment. loadData builds the model from those flags, and only
 * loadData registers this object as the action listener. actionPerformed then keeps
 * mLastSelectedIndex, which getSelectedIndex returns. It also records the control's name in the
 * dialog's changed list before pushing the selection event.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

public class TelsaRelComboBox extends TelsaRelControl implements ActionListener
{
    private static final int DROPDOWN_LIST 	=       3; // CBS_DROPDOWNLIST
    private static final int SORT 			=     256; // CBS_SORT
    private static final int UPPERCASE 		=    8192;
    private static final int LOWERCASE 		=   16384;
    private static final int RIGHTALIGNED 	=    4096;

    /**
     * Every token loadData has accepted, in load order and already case-folded; it is never
     * cleared, so a second loadData call appends to the first list and the new model holds both.
     */
    private ArrayList<String> mData=new ArrayList<String>();
    boolean mSort;
    boolean mUppercase;
    boolean mLowercase;
    /**
     * -1 means no selection; actionPerformed compares the combo box's current index against it so
     * only a real change is reported.
     */
    private int mLastSelectedIndex=-1;

    public TelsaRelComboBox(CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font font)
    {
        super(ho, control, options, style, styleEx, name, text, position, tab, font);

        // Both low bits must be set for a drop-down list: style 3 makes the box read-only, while 1
        // or 2 alone leave it editable.
        if((style&DROPDOWN_LIST)==DROPDOWN_LIST)
            ((JComboBox)control).setEditable(false);
        else
            ((JComboBox)control).setEditable(true);

        if((style&SORT)!=0)
            mSort=true;

        if((style&UPPERCASE)!=0)
            mUppercase=true;

        if((style&LOWERCASE)!=0)
            mLowercase=true;

        // Right alignment comes from the extended style, unlike the other flags, and needs both
        // the orientation and a renderer that right-aligns each list cell's label.
        if((styleEx&RIGHTALIGNED)!=0)
        {
            ((JComboBox)control).setComponentOrientation( ComponentOrientation.RIGHT_TO_LEFT );
            ((JComboBox)control).setRenderer(new DefaultListCellRenderer()
            {
                @Override
                public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus)
                {
                    JLabel label=(JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                    return label;
                }
            });
        }
    }

    public void setText(String text)
    {
        ((JComboBox)mComponent).getEditor().setItem(text);
    }

    public String getText()
    {
        // The editor item is read even for a non-editable box; null becomes an empty string so
        // callers never get null.
        Object o=((JComboBox)mComponent).getEditor().getItem();
        if(o==null)
            return "";
        return o.toString();
    }

    public void loadData(String data)
    {
        // Each blank line, a CR-LF pair directly after another, gets a single space inserted so
        // StringTokenizer, which skips runs of delimiters, still yields an item for it: a, CR-LF,
        // CR-LF, b gives the items a, a single space and b.
        for(int i=0; i<data.length(); i++)
        {
            if(i+4<=data.length() && data.substring(i, i+4).equals("\r\n\r\n"))
            {
                data=data.substring(0, i+2)+" "+data.substring(i+2);
                // Skipping past the inserted space lets the next check start at the second pair,
                // so three CR-LF pairs in a row get a space before each of the last two.
                i+=2;
            }
        }
        // CR and LF are separate delimiters, so a bare CR or a bare LF also ends an item.
        StringTokenizer t=new StringTokenizer(data, "\r\n");
        int count=t.countTokens();
        for(int i=0; i<count; i++)
        {
            String token=t.nextToken();

            // If both case flags are set, lower-casing runs first and upper-casing wins.
            if(mLowercase)
                token=token.toLowerCase();

            if(mUppercase)
                token=token.toUpperCase();

            mData.add(token);
        }

        // Sorting uses the natural String order, which is case-sensitive, so with no case flag B
        // sorts before a.
        if(mSort)
            ((JComboBox)mComponent).setModel(new DefaultComboBoxModel<>(sort(mData.toArray())));
        else
            ((JComboBox)mComponent).setModel(new DefaultComboBoxModel<>(mData.toArray()));
        ((JComboBox)mComponent).setSelectedIndex(-1);
        mLastSelectedIndex=-1;

        ((JComboBox)mComponent).addActionListener(this);
    }

    private Object[] sort(Object[] old)
    {
        Arrays.sort(old);

        return old;
    }

    /**
     * Rebuilds the model from its current items in sorted order, casting each item to String.
     */
    private void sort()
    {
        int size=((JComboBox)mComponent).getModel().getSize();
        String[] old=new String[size];

        for(int i=0; i<size; i++)
            old[i]=(String)((JComboBox)mComponent).getModel().getElementAt(i);

        Arrays.sort(old);

        ((JComboBox)mComponent).setModel(new DefaultComboBoxModel<>(old));
    }

    public void actionPerformed(ActionEvent e)
    {
        // Re-choosing the current item can still fire an action event; comparing with the cached
        // index filters those out.
        if(((JComboBox)mComponent).getSelectedIndex()!=mLastSelectedIndex)
        {
            mLastSelectedIndex=((JComboBox)mComponent).getSelectedIndex();

            ((CRunTelsaRel)mHo.ext).mDialogBox.mChangedSelectionComboBoxes.add(mComponent.getName());
            mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_COMBOBOX_SELCHANGED, mHo.getEventParam());
        }
    }

    /**
     * Returns the index cached by the last reported change, not the live selection, so it stays -1
     * until an action event arrives after loadData.
     */
    public int getSelectedIndex()
    {
        return mLastSelectedIndex;
    }

    public void setSelectedIndex(int i)
    {
        // Out-of-range indices, including -1, are ignored, so this never clears the selection.
        if(i>=0 && i<((JComboBox)mComponent).getItemCount())
            ((JComboBox)mComponent).setSelectedItem(((JComboBox)mComponent).getItemAt(i));
    }

    public ArrayList<String> getItems()
    {
        ArrayList<String> r=new ArrayList<String>();
        int count=((JComboBox)mComponent).getItemCount();

        for(int i=0; i<count; i++)
        {
            // items added by setItems are wrapper objects, so use their text
            Object item=((JComboBox)mComponent).getItemAt(i);
            // toString gives back the plain text for both String items and the wrappers from
            // setItems; null items stay null.
            r.add(item==null ? null : item.toString());
        }
        return r;
    }
    public void setItems(ArrayList<String>items)
    {
    	clear();
        for(int i=0; i<items.size(); i++)
            ((JComboBox)mComponent).addItem(makeObj(items.get(i)));
    }
    /**
     * Each item becomes a distinct object whose toString is the text, so two equal strings stay
     * separate items and setSelectedItem picks the exact one rather than the first equal one.
     */
    private Object makeObj(final String item)  
    {
       return new Object() {  
           @Override
           public String toString() { return item; }
       };
    }
    
    public void clear()
    {
        ((JComboBox)mComponent).removeAllItems();
    }

    /**
     * Removes the action listener when the object is collected; any exception is ignored so
     * super.finalize still runs.
     */
    @Override
    protected void finalize() throws Throwable
    {
        try
        {
            ((JComboBox)mComponent).removeActionListener(this);
        }
        catch(Exception e)
        {}
        super.finalize();
    }
}
