package BrileVo;

import Controls.TelsaRelButton;
import Controls.TelsaRelCheckBox;
import Controls.TelsaRelComboBox;
import Controls.TelsaRelControl;
import Controls.TelsaRelEditBox;
import Controls.TelsaRelRadioButton;

import TelsaRel.CRunTelsaRel;

import Expressions.CValue;

/**
 * Evaluates this object's expressions. get maps an expression number to its value.
 */
public class TelsaRelExpr {
	
	/**
	 * These values are the expression numbers passed to get.
	 */
	static final int EXP_EXPRESSION_DIALOG_GETTITLE=0;
	static final int EXP_EXPRESSION_DIALOG_GETX=1;
	static final int EXP_EXPRESSION_DIALOG_GETY=2;
	static final int EXP_EXPRESSION_DIALOG_GETWIDTH=3;
	static final int EXP_EXPRESSION_DIALOG_GETHEIGHT=4;
	static final int EXP_EXPRESSION_CONTROL_GETTEXT=5;
	
	CRunTelsaRel thisObject;
	
	public TelsaRelExpr(CRunTelsaRel object) {
		thisObject=object;
	}

	/**
	 * Unknown numbers give 0.
	 */
	public CValue get(int num) {
		switch(num) {
			case EXP_EXPRESSION_DIALOG_GETTITLE:
				return Expression_Dialog_GetTitle();
			case EXP_EXPRESSION_DIALOG_GETX:
				return Expression_Dialog_GetX();
			case EXP_EXPRESSION_DIALOG_GETY:
				return Expression_Dialog_GetY();
			case EXP_EXPRESSION_DIALOG_GETWIDTH:
				return Expression_Dialog_GetWidth();
			case EXP_EXPRESSION_DIALOG_GETHEIGHT:
				return Expression_Dialog_GetHeight();
			case EXP_EXPRESSION_CONTROL_GETTEXT:
				// The control's name is the expression's parameter.
				return Expression_Control_GetText(thisObject.ho.getExpParam().getString());
		}
		return new CValue(0);
	}

	private CValue Expression_Dialog_GetTitle() {
		return new CValue(thisObject.mDialogBox.mWindow.getTitle());
	}
	private CValue Expression_Dialog_GetX() {
		return new CValue(thisObject.mDialogBox.mWindow.getPosition().x);
	}
	private CValue Expression_Dialog_GetY() {
		return new CValue(thisObject.mDialogBox.mWindow.getPosition().y);
	}
	private CValue Expression_Dialog_GetWidth() {
		return new CValue(thisObject.mDialogBox.mWindow.getSize().width);
	}
	private CValue Expression_Dialog_GetHeight() {
		return new CValue(thisObject.mDialogBox.mWindow.getSize().height);
	}
	/**
	 * Only buttons, check boxes, radio buttons, combo boxes and edit boxes have a text here; any
	 * other control, or an unknown name, gives an empty string.
	 */
	private CValue Expression_Control_GetText(String controlName) {
		TelsaRelControl c=thisObject.mDialogBox.getControl(controlName);
		if(c==null)
			return new CValue("");
		if(c.getClass()==TelsaRelButton.class)
			return new CValue(((TelsaRelButton)c).getText());
		if(c.getClass()==TelsaRelCheckBox.class)
			return new CValue(((TelsaRelCheckBox)c).getText());
		if(c.getClass()==TelsaRelRadioButton.class)
			return new CValue(((TelsaRelRadioButton)c).getText());
		if(c.getClass()==TelsaRelComboBox.class)
			return new CValue(((TelsaRelComboBox)c).getText());
		if(c.getClass()==TelsaRelEditBox.class)
			return new CValue(((TelsaRelEditBox)c).getText());
		return new CValue("");
	}
}
