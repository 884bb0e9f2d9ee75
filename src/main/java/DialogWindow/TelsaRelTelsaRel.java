/*
 * Builds a dialog window from option and style bit flags plus a client rectangle, places its
 * controls on the window or on the pages of a tab control, and holds event results that condition
 * methods poll by control name. The constructor decodes the flags, creates the window, and records
 * its starting outer size. loadControls runs once mControls is filled, and
 * rePositionORSizeControls later shifts controls by how far the window has grown past that
 * starting size. Event lists and flags are filled through the public lists and setters, read by
 * the query methods, and cleared by resetResults. Each name lookup scans mControls in order and
 * uses the first component whose name matches.
 */
package DialogWindow;

import Controls.TelsaRelCheckBox;
import Controls.TelsaRelComboBox;
import Controls.TelsaRelControl;
import Controls.TelsaRelListBox;
import Controls.TelsaRelProgressBar;
import Controls.TelsaRelRadioButton;
import Controls.TelsaRelScrollBar;
import Controls.TelsaRelSlider;
import Controls.TelsaRelSpinControl;
import Controls.TelsaRelTabControl;
import Controls.savedControl;

import Objects.CExtension;

import Services.CFontInfo;
import Services.CRect;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

public class TelsaRelTelsaRel 
{
	/**
	 * Bits of the options argument; the constructor turns each one into a boolean field.
	 */
	private static final int DISABLE_ESC	=1;
	private static final int DISABLE_ENTER=2;
	private static final int GLOBAL_OBJECT=4;
	private static final int AUTO_OPEN=8;
	private static final int AUTO_CLOSE=16;
	private static final int INTERCEPT_SYSBTNEVENTS=0x40;
	private static final int WS_POPUP                       =0x80000000;
	private static final int WS_CHILD                       =0x40000000;
	private static final int WS_MINIMIZE                    =0x20000;
	private static final int WS_VISIBLE                     =0x10000000;
	private static final int WS_CLIPSIBLINGS                =0x04000000;
	private static final int WS_CLIPCHILDREN                =0x02000000;
	private static final int WS_MAXIMIZE                    =0x10000;
	private static final int WS_CAPTION                     =0x00C00000;     // WS_BORDER | WS_DLGFRAME  
	private static final int WS_BORDER                      =0x00800000;
	private static final int WS_DLGFRAME                    =0x00400000;
	private static final int WS_VSCROLL                     =0x00200000;
	private static final int WS_HSCROLL                     =0x00100000;
	private static final int WS_SYSMENU                     =0x00080000;
	private static final int WS_THICKFRAME                  =0x00040000;
	private static final int WS_GROUP                       =0x00020000;
	private static final int WS_TABSTOP                     =0x00010000;
	private static final int DS_CENTER						= 0x0800;
	private static final int WS_EX_RIGHT					= 0x1000;
	private static final int WS_EX_RTLREADING				= 0x2000;
	private static final int DS_MODALFRAME					= 0x80;
	// ex styles
	private static final int WS_EX_TOOLWINDOW				= 0x80;
	private static final int WS_EX_CLIENTEDGE				= 0x200;
	private static final int WS_EX_STATICEDGE				= 0x00020000;
	private static final int WS_EX_APPWINDOW				= 0x00040000;
	// to work out if we have a title bar
	private static final int TITLEBAR=WS_BORDER | WS_DLGFRAME;
	/**
	 * Wraps either a JFrame or a JDialog, chosen in the constructor from the style bits.
	 */
	public TelsaRelWindow mWindow;
	boolean mTitleBar;
	CFontInfo mFont;
	String mTitle;
	/**
	 * Set by the minimize or maximize style bit and cleared again by the tool-window extended
	 * style.
	 */
	boolean mUseJFrameInstead;
	public enum Border
	{thin, resizing, dialogframe};
	Border mBorder;
	public boolean mVisible;
	boolean mCentre;
	public boolean mGlobal;
	public boolean mOpenAtStart;
	public boolean mCloseAtEnd;
	boolean mDisableESCClose;
	boolean mDisableEnter;
	boolean mInterceptSystemButtons;
	/**
	 * Must be set before loadControls or any name query; only getControl checks it for null, and
	 * the other scans call size() on it directly.
	 */
	public ArrayList<TelsaRelControl> mControls;
	public ArrayList<savedControl> mSavedInMemory;
	private boolean mClickedOK;
	private boolean mClickedCancel;
	private String mClosedButtonName;
	/**
	 * Outer size at construction, used as the base for the growth deltas in
	 * rePositionORSizeControls.
	 */
	private int mOriginWidth,mOriginHeight;
	/**
	 * Names of controls whose events were recorded; the matching query methods test membership,
	 * and resetResults empties every list.
	 */
	public ArrayList<String> mClickedButtons = new ArrayList<String>();
	public ArrayList<String> mClickedCheckBoxes = new ArrayList<String>();
	public ArrayList<String> mChangedSelectionComboBoxes = new ArrayList<String>();
	public ArrayList<String> mChangedTextEditBoxes = new ArrayList<String>();
	public ArrayList<String> mChangedPositionScrollbars = new ArrayList<String>();
	public ArrayList<String> mChangedSelectionListBoxes = new ArrayList<String>();
	public ArrayList<String> mClickedRadioButtons = new ArrayList<String>();
	public ArrayList<String> mChangedPositionSliders = new ArrayList<String>();
	public ArrayList<String> mChangedPositionSpinners = new ArrayList<String>();
	private boolean mTabIndexChanged;
	/**
	 * Counts resetResults calls that found any result still pending.
	 */
	private int resetCount;
	public TelsaRelTelsaRel(CExtension ho, int options, int style, int styleEx, String title, CFontInfo font, CRect size)
	{
		mTitle=title;
		mFont=font;
		if ((options & DISABLE_ESC)!=0)
			mDisableESCClose=true;
		if ((options & DISABLE_ENTER)!=0)
			mDisableEnter=true;
		if ((options & GLOBAL_OBJECT)!=0)
			mGlobal=true;
		if ((options & AUTO_OPEN)!=0)
			mOpenAtStart=true;
		if ((options & AUTO_CLOSE)!=0)
			mCloseAtEnd=true;
		if ((options & INTERCEPT_SYSBTNEVENTS)!=0)
			mInterceptSystemButtons=true;
		if ((style & WS_MINIMIZE)!=0)
			mUseJFrameInstead=true;
		if ((style & WS_VISIBLE)!=0)
			mVisible=true;
		if ((style & WS_MAXIMIZE)!=0)
			mUseJFrameInstead=true;
		if ((style & DS_CENTER)!=0)
			mCentre=true;
		mBorder=Border.thin;
		// A thick frame takes precedence when the modal-frame bit is set as well.
		if ((style & WS_THICKFRAME)!=0)
			mBorder=Border.resizing;
		else if ((style & DS_MODALFRAME)!=0)
			mBorder=Border.dialogframe;
		// TITLEBAR combines two bits and the test is non-zero, so WS_BORDER alone is enough to set
		// mTitleBar.
		if ((style & TITLEBAR)!=0)
			mTitleBar=true;
		// Checked last, so a style with WS_MAXIMIZE plus a WS_EX_TOOLWINDOW extended style still
		// gets a JDialog.
		if ((styleEx & WS_EX_TOOLWINDOW)!=0)
			mUseJFrameInstead=false;
		if (mUseJFrameInstead)
			mWindow=new TelsaRelWindow(ho, new JFrame(mTitle));
		else
			mWindow=new TelsaRelWindow(ho, new JDialog(ho.getJFrame() , mTitle));
		mWindow.getMe().setLocation(4000, 4000); // so it isn't visible for now
		// Decoration insets read as zero until the window is displayable, so it is shown
		// off-screen, measured, and then hidden.
		mWindow.getMe().setVisible(true);
		Insets ins=mWindow.getMe().getInsets();
		mWindow.getMe().setVisible(false);
		// The client rectangle plus the decorations; for example, left 0 and right 200 with insets
		// of 4 on each side gives a w of 208.
		int w=size.right-size.left+ins.left+ins.right;
		int h=size.bottom-size.top+ins.top+ins.bottom;
		
		mWindow.getMe().setMinimumSize(new Dimension(w, h)); // so we can't make them too small
		mWindow.getMe().setSize(w, h);
		mOriginWidth=w; 
		mOriginHeight=h;
		// Only the thick-frame style leaves the window resizable.
		if (mBorder!=Border.resizing)
			mWindow.setResizable(false);
		mWindow.getMe().setIconImage(ho.getJFrame().getIconImage());
		// With ESC close disabled, the window's own close request is also ignored; otherwise
		// closing hides the window.
		if (mDisableESCClose)
			mWindow.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		else
			mWindow.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		mWindow.setDisableESC(mDisableESCClose);
		mWindow.setDisableEnter(mDisableEnter);
		mWindow.setInterceptSystemButtons(mInterceptSystemButtons);
	}
	/**
	 * Returns the first control whose component has this name, or null when none matches or
	 * mControls is unset.
	 */
	public TelsaRelControl getControl(String byName)
	{
		if (mControls!=null)
		{
			for (int i=0; i<mControls.size(); i++)
			{
				TelsaRelControl c=mControls.get(i);
				if (c.mComponent.getName().equals(byName))
					return c;
			}
		}
		return null;
	}
	/**
	 * tabControl and numberOfTabs end up holding the last tab control met in the list. In this
	 * first pass, a control goes onto the window when no tab control has been seen yet, when its
	 * mTab is -1, or when its mTab is past the last page.
	 */
	public void loadControls()
	{
		int numberOfTabs=0;
		TelsaRelTabControl tabControl=null;
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.getClass()==TelsaRelTabControl.class)
			{
				numberOfTabs=((JTabbedPane)c.mComponent).getTabCount();	
				tabControl=(TelsaRelTabControl)c;
			}
			if ((tabControl==null) || (c.mTab==-1) || (c.mTab>numberOfTabs-1))
			{
				// Spin controls are placed in the third pass, where their two buttons are added
				// instead of mComponent.
				if (c.getClass()!=TelsaRelSpinControl.class)
					mWindow.add(c); 
			}
		}
		// Second pass: each non-spin control whose mTab names an existing page is added to that
		// page, and fixPositionForTab adjusts its position for the tab control.
		if ((tabControl!=null) && (numberOfTabs>0))
		{
			for (int i=0; i<mControls.size(); i++)
			{
				TelsaRelControl c=mControls.get(i);
				if (c.mTab<numberOfTabs && c.mTab>=0)
				{
					if (c.getClass()!=TelsaRelSpinControl.class)
					{
						tabControl.mTabs.get(c.mTab).add(c.mComponent);
						c.fixPositionForTab(tabControl);
					}
				}
			}
		}
		// Third pass: a spin control follows the page of the control it is attached to, and uses
		// its own mTab only when mAttachedTo matches no control. For example, a spin with mTab -1
		// attached to an edit on page 1 of a three-page tab control goes on page 1.
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.getClass()==TelsaRelSpinControl.class)
			{
				TelsaRelSpinControl spinC=(TelsaRelSpinControl)c;
				int tabTester;
				TelsaRelControl foundControl=getControl(spinC.mAttachedTo);
				if (foundControl!=null)
				{
					spinC.addAndAttachTo(foundControl);
					tabTester=foundControl.mTab;					
				}
				else
				{
					spinC.addAndAttachTo(null);
					tabTester=spinC.mTab;
				}					
				// An out-of-range page, or no tab control, puts both buttons directly on the
				// window.
				if ((tabControl!=null) && (tabTester>=0 && tabTester<numberOfTabs))
				{
					tabControl.mTabs.get(tabTester).add(spinC.mTopLeftButton);
					tabControl.mTabs.get(tabTester).add(spinC.mBottomRightButton);
					spinC.fixPositionForTab(tabControl);
				}
				else
				{
					mWindow.add(spinC.mTopLeftButton);
					mWindow.add(spinC.mBottomRightButton);				
				}
			}
		}		
	}
	/**
	 * Controls marked move are shifted by the window's growth, and controls marked resize have
	 * their width or height set from it. For example, with originA 150 and the width grown from
	 * 300 to 360, a moving control gets x 210. An axis with neither setting keeps its current
	 * bounds.
	 */
	public void rePositionORSizeControls()
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			Rectangle oldBounds=c.mComponent.getBounds();
			if (c.mHorizontalAutoResize==TelsaRelControl.AutoResize.move)
				oldBounds.x=c.originA+(mWindow.getMe().getWidth()-mOriginWidth);
			else if (c.mHorizontalAutoResize==TelsaRelControl.AutoResize.resize) 
				oldBounds.width=c.originA+(mWindow.getMe().getWidth()-mOriginWidth);
			if (c.mVerticalAutoResize==TelsaRelControl.AutoResize.move) 
				oldBounds.y=c.originB+(mWindow.getMe().getHeight()-mOriginHeight);
			else if (c.mVerticalAutoResize==TelsaRelControl.AutoResize.resize)
				oldBounds.height=c.originB+(mWindow.getMe().getHeight()-mOriginHeight);
			c.mComponent.setBounds(oldBounds);
		}
	}
	/**
	 * With mCentre set, the window is centred over the application frame. For example, a frame at
	 * 100,50 sized 800x600 and a 200x100 window give a location of 400,300. Otherwise the object's
	 * x and y are used as offsets from the frame's origin.
	 */
	public void position(CExtension ho)
	{
		int w=mWindow.getMe().getSize().width;
		int h=mWindow.getMe().getSize().height;
		int ox=ho.getJFrame().getX();
		int oy=ho.getJFrame().getY();
		int ow=ho.getJFrame().getWidth();
		int oh=ho.getJFrame().getHeight();
		if (mCentre)
		{
			mWindow.getMe().setLocation(ox+ow/2-w/2, oy+oh/2-h/2);
		}
		else
			mWindow.getMe().setLocation(ox+ho.getX(), oy+ho.getY());
	}
	public boolean closedByOK()
	{
		return mClickedOK;
	}
	public void setClosedByOK(boolean state)
	{
		mClickedOK=state;
	}
	public boolean closedByCancel()
	{
		return mClickedCancel;
	}
	public void setClosedByCancel(boolean state)
	{
		mClickedCancel=state;
	}
	/**
	 * Returns false when no closing button name is recorded.
	 */
	public boolean closedByButton(String buttonName)
	{
		if (mClosedButtonName==null)
			return false;
		if (mClosedButtonName.equals(buttonName))
			return true;
		return false;
	}
	public void setClosedByButton(String buttonName)
	{
		mClosedButtonName=buttonName;
	}
	/**
	 * Each call that finds anything pending adds one to resetCount, and the second such call
	 * clears everything and restarts the count. A call that finds nothing pending leaves the count
	 * as it is, so a result recorded on one call survives until the next one.
	 */
	public void resetResults()
	{
		// this one is a bit tricky because we have to make sure that ALL conditions have been ran in events
		// so after 2 frame loops, reset everything, but if anything changes in that 2 frame loop then keep going until everything is done with it
		if (mClickedOK || mClickedCancel || mClosedButtonName!=null || mClickedButtons.size()>0 ||
				mClickedCheckBoxes.size()>0 || mChangedSelectionComboBoxes.size()>0 ||
				mChangedTextEditBoxes.size()>0 || mChangedPositionScrollbars.size()>0 ||
				mChangedSelectionListBoxes.size()>0 || mClickedRadioButtons.size()>0 ||
				mChangedPositionSliders.size()>0 || mChangedPositionSpinners.size()>0 || mTabIndexChanged)
		{
			resetCount++;
		}
		if (resetCount==2)
		{
			mClickedOK=false;
			mClickedCancel=false;
			mClosedButtonName=null;
			mClickedButtons.clear();
			mClickedCheckBoxes.clear();
			mChangedSelectionComboBoxes.clear();
			mChangedTextEditBoxes.clear();
			mChangedPositionScrollbars.clear();
			mChangedSelectionListBoxes.clear();
			mClickedRadioButtons.clear();
			mChangedPositionSliders.clear();
			mChangedPositionSpinners.clear();
			mTabIndexChanged=false;
			resetCount=0;
		}
	}
	/**
	 * Returns false both for a hidden control and for an unknown name.
	 */
	public boolean isVisible(String controlName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.mComponent.getName().equals(controlName))
			{
				return c.mComponent.isVisible();
			}
		}
		return false;
	}
	/**
	 * Returns false both for a disabled control and for an unknown name.
	 */
	public boolean isEnabled(String controlName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.mComponent.getName().equals(controlName))
			{
				return c.mComponent.isEnabled();
			}
		}
		return false;
	}
	/**
	 * Returns false when no control has this name.
	 */
	public boolean hasFocus(String controlName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.mComponent.getName().equals(controlName))
			{
				// An edit box or list box has the focus in its view, a spin control in its arrows.
				if (c.mComponent instanceof JScrollPane)
					return ((JScrollPane)c.mComponent).getViewport().getView().isFocusOwner();
				if (c.getClass()==TelsaRelSpinControl.class)
					return ((TelsaRelSpinControl)c).mTopLeftButton.isFocusOwner() || ((TelsaRelSpinControl)c).mBottomRightButton.isFocusOwner();
				return c.mComponent.isFocusOwner();
			}
		}
		return false;
	}
	/**
	 * Stays true from the moment the name is recorded until resetResults clears the list.
	 */
	public boolean buttonClicked(String buttonName)
	{
		for (int i=0; i<mClickedButtons.size(); i++)
		{
			String name=mClickedButtons.get(i);
			if (name.equals(buttonName))
				return true;
		}
		return false;
	}
	public boolean checkboxClicked(String checkboxName)
	{
		for (int i=0; i<mClickedCheckBoxes.size(); i++)
		{
			String name=mClickedCheckBoxes.get(i);
			if (name.equals(checkboxName))
				return true;
		}
		return false;
	}
	/**
	 * Compares the exact class, so an instance of a subclass of TelsaRelCheckBox never matches; an
	 * unknown name returns false.
	 */
	public boolean checkboxChecked(String checkboxName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelCheckBox.class && c.mComponent.getName().equals(checkboxName))
			{
				return ((TelsaRelCheckBox)c).isChecked();
			}
		}
		return false;
	}
	public boolean comboboxSelectedItemChanged(String comboboxName)
	{
		for (int i=0; i<mChangedSelectionComboBoxes.size(); i++)
		{
			String name=mChangedSelectionComboBoxes.get(i);
			if (name.equals(comboboxName))
				return true;
		}
		return false;
	}
	/**
	 * Returns -1 when no combo box has this name.
	 */
	public int comboboxGetSelectedItem(String comboboxName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelComboBox.class && c.mComponent.getName().equals(comboboxName))
			{
				return ((TelsaRelComboBox)c).getSelectedIndex();
			}
		}
		return -1;
	}
	public boolean editboxTextChanged(String editboxName)
	{
		for (int i=0; i<mChangedTextEditBoxes.size(); i++)
		{
			String name=mChangedTextEditBoxes.get(i);
			if (name.equals(editboxName))
				return true;
		}
		return false;
	}
	public boolean scrollbarPositionChanged(String scrollbarName)
	{
		for (int i=0; i<mChangedPositionScrollbars.size(); i++)
		{
			String name=mChangedPositionScrollbars.get(i);
			if  (name.equals(scrollbarName))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns 0 for an unknown name, which cannot be told apart from a bar at position 0.
	 */
	public int scrollbarGetPosition(String scrollbarName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelScrollBar.class && c.mComponent.getName().equals(scrollbarName))
			{
				return ((JScrollBar)c.mComponent).getValue();
			}
		}
		return 0;
	}
	public boolean listboxSelectedItemChanged(String listboxName)
	{
		for (int i=0; i<mChangedSelectionListBoxes.size(); i++)
		{
			String name=mChangedSelectionListBoxes.get(i);
			if  (name.equals(listboxName))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns -1 when no list box has this name.
	 */
	public int listboxGetSelectedItem(String listboxName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelListBox.class && c.mComponent.getName().equals(listboxName))
			{
				return ((TelsaRelListBox)c).mList.getSelectedIndex();
			}
		}
		return -1;
	}
	
	public boolean radiobuttonClicked(String radiobuttonName)
	{
		for (int i=0; i<mClickedRadioButtons.size(); i++)
		{
			String name=mClickedRadioButtons.get(i);
			if (name.equals(radiobuttonName))
				return true;
		}
		return false;
	}
	
	/**
	 * Matches only the exact class TelsaRelRadioButton; an unknown name returns false.
	 */
	public boolean radiobuttonChecked(String radiobuttonName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelRadioButton.class && c.mComponent.getName().equals(radiobuttonName))
			{
				return ((TelsaRelRadioButton)c).isChecked();
			}
		}
		return false;
	}
	public boolean sliderPositionChanged(String sliderName)
	{
		for (int i=0; i<mChangedPositionSliders.size(); i++)
		{
			String name=mChangedPositionSliders.get(i);
			if  (name.equals(sliderName))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns 0 for an unknown name, the same as a slider at position 0.
	 */
	public int sliderGetPosition(String sliderName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelSlider.class && c.mComponent.getName().equals(sliderName))
			{
				return ((JSlider)c.mComponent).getValue();
			}
		}
		return 0;
	}
	/**
	 * Returns 0 when no progress bar has this name, the same as a bar at position 0.
	 */
	public int progressbarGetPosition(String progressBarName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelProgressBar.class && c.mComponent.getName().equals(progressBarName))
			{
				return ((JProgressBar)c.mComponent).getValue();
			}
		}
		return 0;
	}
	public boolean spinPositionChanged(String spinName)
	{
		for (int i=0; i<mChangedPositionSpinners.size(); i++)
		{
			String name=mChangedPositionSpinners.get(i);
			if  (name.equals(spinName))
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Reads the spin control's own mValue field; an unknown name returns 0.
	 */
	public int spinGetPosition(String spinName)
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if  (c.getClass()==TelsaRelSpinControl.class && c.mComponent.getName().equals(spinName))
			{
				return ((TelsaRelSpinControl)c).mValue;
			}
		}
		return 0;
	}
	
	/**
	 * Cleared together with the event lists by resetResults.
	 */
	public void setTabIndexChanged(boolean state)
	{
		mTabIndexChanged=state;
	}
	public boolean getTabIndexChanged()
	{
		return mTabIndexChanged;
	}
	/**
	 * Returns the first tab control in the list, whereas loadControls fills the pages of the last
	 * one it meets; returns null when there is none.
	 */
	public TelsaRelTabControl getTheTabControl()
	{
		for (int i=0; i<mControls.size(); i++)
		{
			TelsaRelControl c=mControls.get(i);
			if (c.getClass()==TelsaRelTabControl.class)
			{
				return (TelsaRelTabControl)c;
			}
		}
		return null;
	}
	
}
