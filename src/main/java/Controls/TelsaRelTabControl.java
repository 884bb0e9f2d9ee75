package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tab control shown by a JTabbedPane. Each tab is a JPanel named by its title, on which the
 * controls of that tab keep their own bounds.
 */
public class TelsaRelTabControl extends TelsaRelControl implements ChangeListener {
    public ArrayList<JPanel> mTabs = new ArrayList<JPanel>();


    public TelsaRelTabControl (CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font fo) {
        super(ho, control, options, style, styleEx, name, text, position, tab, fo);
    }


    /**
     * The titles are separated by "\r\n". The listener is attached last, so loading raises no
     * change event.
     */
    public void loadData(String data) {
        StringTokenizer t=new StringTokenizer(data, "\r\n");
        while (t.hasMoreTokens()) {
            String title=t.nextToken();
            JPanel tab=new JPanel();
            tab.setName(title);
            tab.setLayout(new GroupLayout(tab));
            mTabs.add(tab);
            ((JTabbedPane)mComponent).addTab(title, tab);
        }
        ((JTabbedPane)mComponent).addChangeListener(this);
    }


    public void stateChanged(ChangeEvent e) {
        ((CRunTelsaRel)mHo.ext).mDialogBox.setTabIndexChanged(true);
        mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_TABCTRL_SELCHANGED, mHo.getEventParam());
    }

}
