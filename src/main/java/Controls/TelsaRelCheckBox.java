/*
 * Wraps a JCheckBox, or a JToggleButton when the push-like style bit is set, as a dialog control.
 * The constructor decodes style bits into text placement and alignment. For plain check boxes it
 * emulates centre or right alignment by widening the gap between box and text, using getTextWidth
 * to measure the text as it would wrap. The private setters choose their cast from mPushLike, so
 * mPushLike must be set before any of them, or setText, runs. Clicks record the control's name in
 * the dialog box and push CHECKBOX_CLICKED.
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

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

@SuppressWarnings("serial")
public class TelsaRelCheckBox extends TelsaRelControl implements ActionListener
{
	private static final int PUSH_LIKE=0x1000;
	private static final int MULTILINE=0x2000;
	private static final int LEFTTEXT=0x0020;
	private static final int LEFT_HOZ_ALIGN=0x0100;
	private static final int RIGHT_HOZ_ALIGN=0x0200;
	private static final int TOP_VER_ALIGN=0x0400;
	private static final int BOTTOM_VER_ALIGN=0x0800;

	public enum HAlignment {
		left,
		right,
		centre
	}

	public enum VAlignment {
		top,
		bottom,
		centre
	}

	boolean mLeftText;
	boolean mPushLike;
	boolean mMultiLine;
	/**
	 * Null when neither alignment bit is set; centre when both are.
	 */
	HAlignment mHAlignment;
	VAlignment mVAlignment;

	public TelsaRelCheckBox(CExtension ho, JComponent component, int options, 
							   int style, int styleEx, String name, String text, CRect position, int tab, Font font) {
		super(ho, component, options, style, styleEx, name, text, position, tab, font);

		if ((style & PUSH_LIKE)!=0)
			mPushLike=true;
		
		// Both flags are set before setText, which uses them to choose the cast and whether to add
		// the <html> wrapping.
		if ((style & MULTILINE)!=0)
			mMultiLine=true;

		setText(text);

		int Hcentre=0;		
		if ((style & LEFT_HOZ_ALIGN)!=0) {
			mHAlignment = HAlignment.left;
			Hcentre++;
		}
		if ((style & RIGHT_HOZ_ALIGN)!=0) {
			mHAlignment = HAlignment.right;
			Hcentre++;
		}
		if (Hcentre==2)
			mHAlignment = HAlignment.centre;
		
		int Vcentre=0;	
		if ((style & TOP_VER_ALIGN)!=0) {
			mVAlignment = VAlignment.top;
			Vcentre++;
		}
		if ((style & BOTTOM_VER_ALIGN)!=0) {
			mVAlignment = VAlignment.bottom;
			Vcentre++;
		}
		if (Vcentre==2)
			mVAlignment = VAlignment.centre;
		
		// Push-like buttons get horizontal alignment only; Swing centres them by default, and
		// setIconTextGap does nothing for them.
		if (mPushLike) {
			((JToggleButton)component).addActionListener(this);

			if (mHAlignment != null) {
				if (mHAlignment == HAlignment.centre)
					setHorizontalAlignment(SwingConstants.CENTER);
				else if (mHAlignment == HAlignment.right)
					setHorizontalAlignment(SwingConstants.RIGHT);
				else if (mHAlignment == HAlignment.left)
					setHorizontalAlignment(SwingConstants.LEFT);
			}
		}
		else {
			((JCheckBox)component).addActionListener(this);			

			// Width from the position rectangle; the gap formulas below subtract the measured text
			// width from it.
			int controlWidth=position.right-position.left;
			
			// Text-left layout puts the box at the right with the text leading; right alignment
			// needs nothing more, and a null alignment takes the same formula as left. Example:
			// width 120 with text 40 px wide gives a gap of 120-25-40 = 55 for left or null, and
			// 60-4-20 = 36 for centre.
			if ((style & LEFTTEXT)!=0) {
				mLeftText=true;
				setHorizontalAlignment(SwingConstants.RIGHT);
				setHorizontalTextPosition(SwingConstants.LEADING);

				if (mHAlignment != HAlignment.right) {
					FontMetrics fm = ((JCheckBox)component).getFontMetrics(component.getFont());
					if (mHAlignment == HAlignment.centre) {
						setIconTextGap((controlWidth/2)-4-getTextWidth(fm, ((JCheckBox)component).getText(), controlWidth)/2);				
					}
					else {
						setIconTextGap(controlWidth-25-getTextWidth(fm, ((JCheckBox)component).getText(), controlWidth));					
					}
				}
			}
			else {
				// Text-right layout: left or no alignment keeps the default gap, while right and
				// centre use the same formulas as the text-left branch.
				setHorizontalAlignment(SwingConstants.LEFT);
				setHorizontalTextPosition(SwingConstants.TRAILING);

				FontMetrics fm = ((JCheckBox)component).getFontMetrics(component.getFont());
				if (mHAlignment == HAlignment.right) {
					setIconTextGap(controlWidth-25-getTextWidth(fm, ((JCheckBox)component).getText(), controlWidth));
				}
				else if (mHAlignment == HAlignment.centre) {
					setIconTextGap((controlWidth/2)-4-getTextWidth(fm, ((JCheckBox)component).getText(), controlWidth)/2);
				}
			}  
		}
		
		// Centre and null make no call, leaving the AbstractButton default vertical alignment of
		// CENTER.
		if (mVAlignment != null) {
			if (mVAlignment == VAlignment.top)
				setVerticalAlignment(SwingConstants.TOP);
			else if (mVAlignment == VAlignment.bottom)
				setVerticalAlignment(SwingConstants.BOTTOM);
		}
	}
	
	public void setText(String text) {
		if (mMultiLine) {
			if (mPushLike)
				((JToggleButton)mComponent).setText("<html>"+text+"</html>");
			else
				((JCheckBox)mComponent).setText("<html>"+text+"</html>");
		} else {
			if (mPushLike)
				((JToggleButton)mComponent).setText(text);		
			else
				((JCheckBox)mComponent).setText(text);
		}
	}
	
	/**
	 * Multi-line text has the 6-character <html> prefix and everything from the last </html> cut
	 * off.
	 */
	public String getText() {
		String r;
		if (mPushLike)
			r = ((JToggleButton)mComponent).getText();
		else
			r = ((JCheckBox)mComponent).getText();
		if (mMultiLine)
			r = r.substring(6, r.lastIndexOf("</html>"));
		return r;
	}

	private void setHorizontalAlignment(int align) {
		if (mPushLike)
			((JToggleButton)mComponent).setHorizontalAlignment(align);	
		else
			((JCheckBox)mComponent).setHorizontalAlignment(align);
	}

	private void setHorizontalTextPosition(int align) {
		if (mPushLike)
			((JToggleButton)mComponent).setHorizontalTextPosition(align);	
		else
			((JCheckBox)mComponent).setHorizontalTextPosition(align);
	}

	private void setVerticalAlignment(int align) {
		if (mPushLike)
			((JToggleButton)mComponent).setVerticalAlignment(align);
		else
			((JCheckBox)mComponent).setVerticalAlignment(align);
	}

	/**
	 * Push-like controls keep their gap unchanged.
	 */
	private void setIconTextGap(int gap) {
		if (!mPushLike)
			((JCheckBox)mComponent).setIconTextGap(gap);
	}

	/**
	 * Returns the pixel width of the widest line. Multi-line text is stripped of its html tags and
	 * wrapped greedily: each space-separated word gets a trailing space and joins the last line if
	 * the result fits in spaceForTextWidth, otherwise it starts a new line. A word wider than the
	 * limit still forms its own line. Single-line text is measured whole.
	 */
	private int getTextWidth(FontMetrics fm, String text, int spaceForTextWidth) {
		ArrayList<String> lines = new ArrayList<String>();
		
		if (mMultiLine) {
			text=text.substring(6);
			text=text.substring(0, text.lastIndexOf("</html>"));
			StringTokenizer t= new StringTokenizer(text, " ");
			int count = t.countTokens();

			for(int i =0;i<count;i++)
			{
				String nextToken = t.nextToken()+" ";
	
		    	if (lines.size()==0) {
		    		lines.add(nextToken);
		    	}
		    	else {
		    		if (fm.stringWidth(lines.get(lines.size()-1)+nextToken) <= spaceForTextWidth) {
		    			lines.set(lines.size()-1, lines.get(lines.size()-1)+nextToken);
		    		}
		    		else {
		    			lines.add(nextToken);
		    		}
		    	}
			}
		}
		else
			lines.add(text);
		
		int widest = 0;
    	
	    for (int i=0;i<lines.size();i++) {
    		if (fm.stringWidth(lines.get(i)) > widest) {
    			widest = fm.stringWidth(lines.get(i));
    		}
    	}
	    
	    return widest;
	}
	
	/**
	 * The name is recorded in mClickedCheckBoxes before CHECKBOX_CLICKED is pushed.
	 */
	public void actionPerformed(ActionEvent e)
	{
		((CRunTelsaRel)mHo.ext).mDialogBox.mClickedCheckBoxes.add(mComponent.getName());
		mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_CHECKBOX_CLICKED, mHo.getEventParam());
	}

	/**
	 * Reads selection from whichever Swing class mPushLike selects.
	 */
	public boolean isChecked() {
		if (mPushLike)
			return ((JToggleButton)mComponent).isSelected();
		return ((JCheckBox)mComponent).isSelected();
	}

	public void setChecked(boolean state)
	{
		if (mPushLike)
			((JToggleButton)mComponent).setSelected(state);
		else
			((JCheckBox)mComponent).setSelected(state);		
	}
	
	@Override
	protected void finalize() throws Throwable {
		try
		{
			if (mPushLike)
				((JToggleButton)mComponent).removeActionListener(this);
			else
				((JCheckBox)mComponent).removeActionListener(this);
		}
		catch (Exception e){}
		super.finalize();
	}
}
