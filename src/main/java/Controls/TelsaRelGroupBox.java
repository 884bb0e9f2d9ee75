/*
 * Shows a group box as a JLabel whose titled border carries the control's text, aligned left,
 * right or centre by style bits, while the label's own text is cleared.
 */
package Controls;

import Objects.CExtension;

import Services.CRect;

import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.TitledBorder;

public class TelsaRelGroupBox extends TelsaRelControl
{
	private static final int RIGHT 		=    512; // BS_RIGHT
	private static final int CENTRE 	=    768; // BS_CENTER

	public TelsaRelGroupBox(CExtension ho, JComponent control, int options, int style, int styleEx, String name, String text, CRect position, int tab, Font font)
	{
		super(ho, control, options, style, styleEx, name, text, position, tab, font);

	    setText("");
		((JLabel)control).setBorder(BorderFactory.createTitledBorder(null, text, TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, font));
				    
		// The two alignment bits are read together: 512 alone gives right, both bits (768) give
		// centre, and 0 or 256 keep the left title set above.
		if((style&CENTRE)==RIGHT)
			((JLabel)control).setBorder(BorderFactory.createTitledBorder(null, text, TitledBorder.RIGHT, TitledBorder.DEFAULT_POSITION, font));
		if((style&CENTRE)==CENTRE)
			((JLabel)control).setBorder(BorderFactory.createTitledBorder(null, text, TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION, font));
	}

	/**
	 * Changes the label's own text, not the border title, which stays as the constructor built it.
	 */
	public void setText(String text)
	{
		((JLabel)mComponent).setText(text);
	}
}
