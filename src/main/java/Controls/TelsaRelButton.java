/*
 * Wraps a JButton as a dialog control. The constructor reads style bits for multi-line text,
 * default-button behaviour and alignment, and option bits for which close result the button
 * produces. Each click records the button's name in the dialog box and pushes BUTTON_CLICKED. When
 * a close kind was chosen, it then records the close, pushes the matching close condition and
 * closes the window.
 */
package Controls;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

public class TelsaRelButton extends TelsaRelControl implements ActionListener
{
	/**
	 * The multi-line, default and alignment bits are read from style; the CLOSE_DIALOG bits are
	 * read from options.
	 */
	private static final int MULTILINE=0x2000;
	private static final int DEFAULT_BUTTON=0x0001;
	private static final int LEFT_HOZ_ALIGN=0x0100;
	private static final int RIGHT_HOZ_ALIGN=0x0200;
	private static final int TOP_VER_ALIGN=0x0400;
	private static final int BOTTOM_VER_ALIGN=0x0800;
	private static final int CLOSE_DIALOG_OK=0x0010;
	private static final int CLOSE_DIALOG_CANCEL=0x0020;
	private static final int CLOSE_DIALOG_OTHER=0x0040;

	public enum Close {
		ok,
		cancel,
		other
	}

	boolean mMultiline;
	boolean mDefaultButton;
	/**
	 * Null when no close option bit is set, in which case clicking never closes the dialog.
	 */
	Close mClose;

	public TelsaRelButton(CExtension ho, JComponent control, int options, int style, int styleEx, 
						String name, String text, CRect position, int tab, Font font) {
		super(ho, control, options, style, styleEx, name, text, position, tab, font);
		
		((JButton)control).setMargin(new Insets(2,2,2,2));
		
		if ((style & MULTILINE)!=0)
			mMultiline=true;
		
		setText(text);

		if ((style & DEFAULT_BUTTON)!=0)
			mDefaultButton=true;

		// Only one close kind is kept; if several option bits are set, ok wins over cancel and
		// cancel over other.
		if ((options & CLOSE_DIALOG_OK)!=0)
			mClose=Close.ok;
		else if ((options & CLOSE_DIALOG_CANCEL)!=0)
			mClose=Close.cancel;
		else if ((options & CLOSE_DIALOG_OTHER)!=0)
			mClose=Close.other;

		// With both bits set the count reaches two and ends at CENTER: for example, style 0x0300
		// sets LEFT, then RIGHT, then CENTER. With neither bit, the JButton keeps its own default.
		int Hcentre=0;		
		if ((style & LEFT_HOZ_ALIGN)!=0) {
			((JButton)control).setHorizontalAlignment(SwingConstants.LEFT);
			Hcentre++;
		}
		if ((style & RIGHT_HOZ_ALIGN)!=0) {
			((JButton)control).setHorizontalAlignment(SwingConstants.RIGHT);
			Hcentre++;
		}
		if (Hcentre==2)
			((JButton)control).setHorizontalAlignment(SwingConstants.CENTER);
		
		int Vcentre=0;	
		if ((style & TOP_VER_ALIGN)!=0) {
			((JButton)control).setVerticalAlignment(SwingConstants.TOP);
			Vcentre++;
		}
		if ((style & BOTTOM_VER_ALIGN)!=0) {
			((JButton)control).setVerticalAlignment(SwingConstants.BOTTOM);
			Vcentre++;
		}
		if (Vcentre==2)
			((JButton)control).setVerticalAlignment(SwingConstants.CENTER);
		
		((JButton)control).addActionListener(this);
	}	

	/**
	 * Multi-line text is wrapped in <html> tags so Swing renders it as HTML.
	 */
	public void setText(String text) {
		if (mMultiline)
			((JButton)mComponent).setText("<html>"+text+"</html>");
		else
			((JButton)mComponent).setText(text);
	}
	
	/**
	 * Undoes setText by skipping the 6-character <html> prefix and cutting at the last </html>;
	 * relies on mMultiline being unchanged since the text was set.
	 */
	public String getText() {
		String r;
		if (mMultiline) {
			r = ((JButton)mComponent).getText();
			r = r.substring(6, r.lastIndexOf("</html>"));
		}
		else {
			r = ((JButton)mComponent).getText();
		}
		return r;
	}
	
	/**
	 * The name is added to mClickedButtons before BUTTON_CLICKED is pushed. Each close flag is set
	 * before its event is pushed and before the window closes.
	 */
	public void actionPerformed(ActionEvent e)
	{
		((CRunTelsaRel)mHo.ext).mDialogBox.mClickedButtons.add(mComponent.getName());
		mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_BUTTON_CLICKED, mHo.getEventParam());

		if (mClose != null) {
			if (mClose==Close.ok) {
				((CRunTelsaRel)mHo.ext).mDialogBox.setClosedByOK(true);
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_CLOSEOK, mHo.getEventParam());
				((CRunTelsaRel)mHo.ext).mDialogBox.mWindow.Close();
			}
			else if (mClose==Close.cancel) {
				((CRunTelsaRel)mHo.ext).mDialogBox.setClosedByCancel(true);
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_CLOSECANCEL, mHo.getEventParam());
				((CRunTelsaRel)mHo.ext).mDialogBox.mWindow.Close();
			}
			else if (mClose==Close.other) {
				((CRunTelsaRel)mHo.ext).mDialogBox.setClosedByButton(mComponent.getName());
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_CLOSEBUTTON, mHo.getEventParam());
				((CRunTelsaRel)mHo.ext).mDialogBox.mWindow.Close();
			}
		}
	}
	
	@Override
	protected void finalize() throws Throwable {
		try
		{
			((JButton)mComponent).removeActionListener(this);
		}
		catch (Exception e){}
		super.finalize();
	}	
}
