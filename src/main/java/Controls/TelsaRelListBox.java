/*
 * Shows text items in a single-selection JList inside the control's JScrollPane, and reports
 * selection changes to the dialog box. The constructor turns style bits into scroll bar policies,
 * a bevel border and right-aligned text. loadData splits CRLF-separated text into items, sorts
 * them when the SORT bit is set, installs them as a ListModel and only then starts listening for
 * selection. Each selection change adds the control's name to the dialog box's changed-selection
 * list and pushes the list box condition.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TelsaRelListBox extends TelsaRelControl implements ListSelectionListener {
    //Styles--------------------------------------------------------------------------------------
    private static final int SORT = 0x0002;
    private static final int HORSCROLL = 0x00100000;
    private static final int VERSCROLL = 0x00200000;
    private static final int DISABLENOSCROLL = 0x00001000;
    private static final int BORDER = 0x00800000;
    //StylesEx------------------------------------------------------------------------------------
    private static final int RIGHTALIGNEDEX = 0x00001000;

    /**
     * Of these flags the constructor sets only mSort; the other styles go straight onto the scroll
     * pane and the list.
     */
    boolean mSort, mHorizontalScroll, mVerticalScroll, mDisableNoScroll, mBorder,
    mRightAlignedText;


    /**
     * Items as loaded, in source order; sorting works on a copy, so this list keeps load order.
     */
    ArrayList<String> mData = new ArrayList();
    public JList mList = new JList();


    public TelsaRelListBox(CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
        ((JScrollPane)control).setViewportView(mList);
        // The list takes the focus, so it passes it on without a tab stop.
        mList.addFocusListener(this);

        mList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        if ((style & SORT) != 0) mSort=true;

        ((JScrollPane)control).setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        ((JScrollPane)control).setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        // Both bars start at NEVER, so a bar appears only when its own style bit is set.
        if ((style & HORSCROLL) != 0) ((JScrollPane)control).setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        if ((style & VERSCROLL) != 0) ((JScrollPane)control).setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // This must follow the two lines above: it turns only bars already set to AS_NEEDED into
        // ALWAYS, so DISABLENOSCROLL on its own shows no bar.
        if ((style & DISABLENOSCROLL) != 0) {
            if (((JScrollPane)control).getHorizontalScrollBarPolicy() == JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED)
                ((JScrollPane)control).setHorizontalScrollBarPolicy (JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            if (((JScrollPane)control).getVerticalScrollBarPolicy() == JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED)
                ((JScrollPane)control).setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        }

        if ((style & BORDER) != 0) ((JScrollPane)control).setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));

        // Right-to-left orientation alone does not move the text, so the renderer also
        // right-aligns each cell's label.
        if ((styleEx & RIGHTALIGNEDEX) != 0) {
            mList.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            mList.setCellRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value,
                        int index, boolean isSelected, boolean cellHasFocus) {

                    JLabel label = (JLabel) super.getListCellRendererComponent(list,value, index, isSelected,cellHasFocus);
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                    return label;
                }
            });
        }
    }


    public void loadData(String data) {
        // StringTokenizer merges adjacent delimiters, so a blank line would vanish; a space is put
        // between each pair of CRLFs to keep the blank line as an item. For "a\r\n\r\nb" the text
        // becomes "a\r\n \r\nb", giving "a", " ", "b". Skipping two characters lands on the next
        // CRLF, so a third CRLF in a row is matched again.
        for (int i=0; i<data.length(); i++) {
            if (i+4<=data.length() && data.substring(i, i+4).equals("\r\n\r\n")) {
                data=data.substring(0, i+2)+" "+data.substring(i+2);
                i+=2;
            }
        }

        // CR and LF are each a delimiter on their own, so lines split the same way whichever of
        // the two ends them.
        StringTokenizer t=new StringTokenizer(data, "\r\n");
        final int count=t.countTokens();
        for (int i=0; i<count; i++)
            mData.add(t.nextToken());

        // toArray returns a new array, so sorting it leaves mData in load order.
        if (mSort)
            mList.setModel(new ListModel(sort(mData.toArray())));
        else
            mList.setModel(new ListModel(mData.toArray()));

        // The selection is cleared before the listener is added, so loading never pushes a
        // selection event.
        mList.setSelectedIndex(-1);
        mList.addListSelectionListener(this);
    }


    /**
     * Sorts in place by String natural order, which is case-sensitive, and returns the same array.
     */
    private Object[] sort(Object[] old) {
        Arrays.sort(old);
        return old;
    }


    /**
     * Rebuilds the model from a sorted copy of the items the list currently shows.
     */
    private void sort() {
        int size=mList.getModel().getSize();
        String[] old=new String[size];
        for (int i=0; i<size; i++)
            old[i]=(String)mList.getModel().getElementAt(i);

        Arrays.sort(old);

        mList.setModel(new ListModel(old));
    }


    /**
     * Each edit copies the array into a list, changes it and stores a new array, then fires the
     * matching interval event so the JList repaints. An empty string is stored as a single space,
     * matching what loadData produces for blank lines.
     */
    public class ListModel extends AbstractListModel {
        Object[] strings;

        public ListModel(Object[] strings) {
            this.strings=strings;
        }

        public int getSize() {
            return strings.length;
        }

        public Object getElementAt(int i) {
            return strings[i];
        }

        public void insertElement(String data, int i) {
            ArrayList<String> items=new ArrayList(); for (int j=0; j<strings.length; j++) items.add((String)strings[j]);

            if (data.equals(""))
                data=" "; //an empty item is stored as a single space

            items.add(i, data);
            strings=items.toArray();
            super.fireIntervalAdded(this, i, i);
        }

        public void addElement(String data) {
            ArrayList<String> items=new ArrayList(); for (int j=0; j<strings.length; j++) items.add((String)strings[j]);

            if (data.equals(""))
                data=" "; //an empty item is stored as a single space

            items.add(data);
            strings=items.toArray();
            super.fireIntervalAdded(this, strings.length-1, strings.length-1);
        }

        /**
         * An index outside 0..size-1 makes ArrayList.remove throw before the array or any listener
         * changes.
         */
        public void removeElement(int i) {
            ArrayList<String> items=new ArrayList(); for (int j=0; j<strings.length; j++) items.add((String)strings[j]);

            items.remove(i);
            strings=items.toArray();
            super.fireIntervalRemoved(this, i, i);
        }

        /**
         * The removal event is fired only when there were items, since an empty model has no range
         * to report.
         */
        public void clear() {
            int oldLength=strings.length;
            strings=new String[0];
            if (oldLength>0) super.fireIntervalRemoved(this, 0, oldLength-1);
        }

        public ArrayList<String> getStringCollection() {
            ArrayList<String> items=new ArrayList<String>();
            for (int i=0; i<strings.length; i++)
                items.add((String)strings[i]);
            return items;
        }

        /**
         * Takes a new array from data, so later changes to data do not reach the list; unlike the
         * add methods, it keeps empty strings as they are.
         */
        public void setStringCollection(ArrayList<String> data) {
            clear();
            strings=data.toArray();
            if (data.size()>0) super.fireIntervalAdded(this, 0, data.size()-1);
        }
    }


    /**
     * Every selection event, adjusting or not, records this control's name and pushes the
     * selection-changed condition.
     */
    public void valueChanged(ListSelectionEvent e) {
        ((CRunTelsaRel)mHo.ext).mDialogBox.mChangedSelectionListBoxes.add(mComponent.getName());
        mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_LISTBOX_SELCHANGED, mHo.getEventParam());
    }


    /**
     * Unhooks the selection listener, ignoring any exception, before the base finalizer runs.
     */
    @Override protected void finalize () throws Throwable {
        try {
            mList.removeListSelectionListener(this);
        } catch (Exception e) {}
        super.finalize();
    }
}
