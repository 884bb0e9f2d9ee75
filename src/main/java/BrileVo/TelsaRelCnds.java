/*
 * Answers condition queries for a dialog-box extension object: get maps a condition number to a
 * private check, reading any control name from the condition's first parameter expression. Each
 * check reads state from the CRunTelsaRel passed to the constructor, mostly through its mDialogBox
 * and that box's mWindow. Click and change conditions return flags the dialog box keeps. Value
 * conditions, such as a slider position, wrap the current value in a CValue and let the condition
 * compare it with its own parameter. Controls pass the public constants to pushEvent when they
 * raise these conditions, so the numbers must stay in step with those callers.
 */
package BrileVo;

import Conditions.CCndExtension;

import Controls.TelsaRelTabControl;

import TelsaRel.CRunTelsaRel;

import Expressions.CValue;

import javax.swing.JTabbedPane;

public class TelsaRelCnds {
	
	/**
	 * Numbers 0 to 35 select a condition in get; 9 and 10 have no constant, so get returns false
	 * for them.
	 */
	static final int CND_CONDITION_DIALOG_ISOPENED=0;
	static final int CND_CONDITION_DIALOG_ISVISIBLE=1;
	static final int CND_CONDITION_DIALOG_ISENABLED=2;
	/**
	 * Public constants are pushed as events from outside this class: TelsaRelButton pushes
	 * CLOSEOK, CLOSECANCEL, CLOSEBUTTON and BUTTON_CLICKED, and TelsaRelCheckBox pushes
	 * CHECKBOX_CLICKED.
	 */
	public static final int CND_CONDITION_DIALOG_CLOSEOK=3;
	public static final int CND_CONDITION_DIALOG_CLOSECANCEL=4;
	public static final int CND_CONDITION_DIALOG_CLOSEBUTTON=5;
	
	static final int CND_CONDITION_CONTROL_ISVISIBLE=6;
	static final int CND_CONDITION_CONTROL_ISENABLED=7;
	static final int CND_CONDITION_CONTROL_HASFOCUS=8;
	
	public static final int CND_CONDITION_BUTTON_CLICKED=11;
	public static final int CND_CONDITION_CHECKBOX_CLICKED=12;
	public static final int CND_CONDITION_RADIOBUTTON_CLICKED=13;
	public static final int CND_CONDITION_EDITBOX_CHANGED=14;
	public static final int CND_CONDITION_LISTBOX_SELCHANGED=15;
	public static final int CND_CONDITION_COMBOBOX_SELCHANGED=16;
	public static final int CND_CONDITION_SCROLLBAR_POSCHANGED=17;
	public static final int CND_CONDITION_SLIDER_POSCHANGED=18;
	public static final int CND_CONDITION_TABCTRL_SELCHANGED=19;
	public static final int CND_CONDITION_SPIN_POSCHANGED=20;

	/**
	 * Value conditions from here to 29 compare a control's current value with a later parameter,
	 * rather than reading a flag set by a click or change.
	 */
	static final int CND_CONDITION_CHECKBOX_CHECKED=21;
	static final int CND_CONDITION_RADIOBUTTON_CHECKED=22;
	static final int CND_CONDITION_COMBOBOX_SELITEM=23;
	static final int CND_CONDITION_LISTBOX_SELITEM=24;
	static final int CND_CONDITION_SCROLLBAR_POS=25;
	static final int CND_CONDITION_SLIDER_POS=26;
	static final int CND_CONDITION_PROGRESSBAR_POS=27;
	static final int CND_CONDITION_TABCTRL_SELTAB=28;
	static final int CND_CONDITION_SPIN_POS=29;

	public static final int CND_CONDITION_DIALOG_SYSBTN_MAXIMIZE=30;
	public static final int CND_CONDITION_DIALOG_SYSBTN_MINIMIZE=31;
	public static final int CND_CONDITION_DIALOG_SYSBTN_RESTORE=32;
	public static final int CND_CONDITION_DIALOG_SYSBTN_CLOSE=33;
	static final int CND_CONDITION_DIALOG_ISMINIMIZED=34;
	static final int CND_CONDITION_DIALOG_ISMAXIMIZED=35;
	
	/**
	 * Runtime object through which every check reaches mDialogBox, and whose rh is used to
	 * evaluate parameters; set once by the constructor.
	 */
	CRunTelsaRel thisObject;
	
	public TelsaRelCnds(CRunTelsaRel object) {
		thisObject=object;
	}

	/**
	 * For most control conditions, parameter 0 is evaluated as a string naming the control.
	 * TABCTRL_SELCHANGED and TABCTRL_SELTAB take no control name. A number with no case falls
	 * through to return false.
	 */
	public boolean get(int num, CCndExtension cnd) {
		switch(num) {
			case CND_CONDITION_DIALOG_ISOPENED:
				return Condition_Dialog_IsOpened();
			case CND_CONDITION_DIALOG_ISVISIBLE:
				return Condition_Dialog_IsVisible();
			case CND_CONDITION_DIALOG_ISENABLED:
				return Condition_Dialog_IsEnabled();
			case CND_CONDITION_DIALOG_CLOSEOK:
				return Condition_Dialog_CloseOK();
			case CND_CONDITION_DIALOG_CLOSECANCEL:
				return Condition_Dialog_CloseCancel();
			case CND_CONDITION_DIALOG_CLOSEBUTTON:
				return Condition_Dialog_CloseButton(cnd.getParamExpString(thisObject.rh, 0));

			case CND_CONDITION_CONTROL_ISVISIBLE:
				return Condition_Control_IsVisible(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_CONTROL_ISENABLED:
				return Condition_Control_IsEnabled(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_CONTROL_HASFOCUS:
				return Condition_Control_HasFocus(cnd.getParamExpString(thisObject.rh, 0));

			case CND_CONDITION_BUTTON_CLICKED:
				return Condition_Button_Clicked(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_CHECKBOX_CLICKED:
				return Condition_CheckBox_Clicked(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_RADIOBUTTON_CLICKED:
				return Condition_RadioButton_Clicked(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_EDITBOX_CHANGED:
				return Condition_EditBox_Changed(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_LISTBOX_SELCHANGED:
				return Condition_ListBox_SelChanged(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_COMBOBOX_SELCHANGED:
				return Condition_ComboBox_SelChanged(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_SCROLLBAR_POSCHANGED:
				return Condition_ScrollBar_PosChanged(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_SLIDER_POSCHANGED:
				return Condition_Slider_PosChanged(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_TABCTRL_SELCHANGED:
				return Condition_TabCtrl_SelChanged();
			case CND_CONDITION_SPIN_POSCHANGED:
				return Condition_Spin_PosChanged(cnd.getParamExpString(thisObject.rh, 0));

			case CND_CONDITION_CHECKBOX_CHECKED:
				return Condition_CheckBox_Checked(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_RADIOBUTTON_CHECKED:
				return Condition_RadioButton_Checked(cnd.getParamExpString(thisObject.rh, 0));
			case CND_CONDITION_COMBOBOX_SELITEM:
				// Value comparisons also pass cnd on, so the check can evaluate parameter 1 with
				// the comparison the condition carries.
				return Condition_ComboBox_SelItem(cnd.getParamExpString(thisObject.rh, 0), cnd);
			case CND_CONDITION_LISTBOX_SELITEM:
				return Condition_ListBox_SelItem(cnd.getParamExpString(thisObject.rh, 0), cnd);
			case CND_CONDITION_SCROLLBAR_POS:
				return Condition_ScrollBar_Pos(cnd.getParamExpString(thisObject.rh, 0), cnd);
			case CND_CONDITION_SLIDER_POS:
				return Condition_Slider_Pos(cnd.getParamExpString(thisObject.rh, 0), cnd);
			case CND_CONDITION_PROGRESSBAR_POS:
				return Condition_ProgressBar_Pos(cnd.getParamExpString(thisObject.rh, 0), cnd);
			case CND_CONDITION_TABCTRL_SELTAB:
				return Condition_TabCtrl_SelTab(cnd);
			case CND_CONDITION_SPIN_POS:
				return Condition_Spin_Pos(cnd.getParamExpString(thisObject.rh, 0), cnd);

			case CND_CONDITION_DIALOG_SYSBTN_MAXIMIZE:
				return Condition_Dialog_SysBtn_Maximize();
			case CND_CONDITION_DIALOG_SYSBTN_MINIMIZE:
				return Condition_Dialog_SysBtn_Minimize();
			case CND_CONDITION_DIALOG_SYSBTN_RESTORE:
				return Condition_Dialog_SysBtn_Restore();
			case CND_CONDITION_DIALOG_SYSBTN_CLOSE:
				return Condition_Dialog_SysBtn_Close();
			case CND_CONDITION_DIALOG_ISMINIMIZED:
				return Condition_Dialog_IsMinimized();
			case CND_CONDITION_DIALOG_ISMAXIMIZED:
				return Condition_Dialog_IsMaximized();
		}
		return false;
	}

	private boolean Condition_Dialog_IsOpened() {
		return thisObject.mDialogBox.mWindow.isOpen();
	}
	private boolean Condition_Dialog_IsVisible() {
		return thisObject.mDialogBox.mWindow.isVisible();
	}
	/**
	 * Enabled state comes from the window's underlying component via getMe, not from mWindow
	 * itself.
	 */
	private boolean Condition_Dialog_IsEnabled() {
		return thisObject.mDialogBox.mWindow.getMe().isEnabled();
	}
	/**
	 * True when bit 0x0002 of ho.hoFlags is set, when mWindow reports a close by ENTER, or when
	 * the dialog box recorded an OK close; the checks run in that order and stop at the first true
	 * one.
	 */
	private boolean Condition_Dialog_CloseOK() {
		if((thisObject.ho.hoFlags & 0x0002)!=0)
			return true;
		if(thisObject.mDialogBox.mWindow.closedByENTER())
			return true;
		return thisObject.mDialogBox.closedByOK();
	}
	/**
	 * Same order as CloseOK, with ESC and the Cancel flag in place of ENTER and OK; when bit
	 * 0x0002 is set, both conditions are true at once.
	 */
	private boolean Condition_Dialog_CloseCancel() {
		if((thisObject.ho.hoFlags & 0x0002)!=0)
			return true;
		if(thisObject.mDialogBox.mWindow.closedByESC())
			return true;
		return thisObject.mDialogBox.closedByCancel();
	}
	/**
	 * TelsaRelButton records a CLOSE_DIALOG_OTHER button's component name through
	 * setClosedByButton, and that name is what parameter 0 is matched against here.
	 */
	private boolean Condition_Dialog_CloseButton(String buttonName) {
		return thisObject.mDialogBox.closedByButton(buttonName);
	}
	private boolean Condition_Control_IsVisible(String controlName) {
		return thisObject.mDialogBox.isVisible(controlName);
	}
	private boolean Condition_Control_IsEnabled(String controlName) {
		return thisObject.mDialogBox.isEnabled(controlName);
	}
	private boolean Condition_Control_HasFocus(String controlName) {
		return thisObject.mDialogBox.hasFocus(controlName);
	}
	/**
	 * Clicked conditions ask mDialogBox for a flag by control name; TelsaRelButton adds its name
	 * to mClickedButtons before pushing BUTTON_CLICKED.
	 */
	private boolean Condition_Button_Clicked(String buttonName) {
		return thisObject.mDialogBox.buttonClicked(buttonName);
	}
	private boolean Condition_CheckBox_Clicked(String checkboxName) {
		return thisObject.mDialogBox.checkboxClicked(checkboxName);
	}
	private boolean Condition_CheckBox_Checked(String checkboxName) {
		return thisObject.mDialogBox.checkboxChecked(checkboxName);
	}
	private boolean Condition_ComboBox_SelChanged(String comboboxName) {
		return thisObject.mDialogBox.comboboxSelectedItemChanged(comboboxName);
	}
	/**
	 * The selected combo box item is wrapped in a CValue and compared with parameter 1, using the
	 * comparison stored in cnd; parameter 0 has already supplied the control name.
	 */
	private boolean Condition_ComboBox_SelItem(String comboboxName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.comboboxGetSelectedItem(comboboxName)));
	}
	private boolean Condition_EditBox_Changed(String editboxName) {
		return thisObject.mDialogBox.editboxTextChanged(editboxName);
	}
	private boolean Condition_ScrollBar_PosChanged(String scrollbarName) {
		return thisObject.mDialogBox.scrollbarPositionChanged(scrollbarName);
	}
	private boolean Condition_ScrollBar_Pos(String scrollbarName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.scrollbarGetPosition(scrollbarName)));
	}
	private boolean Condition_ListBox_SelChanged(String listboxName) {
		return thisObject.mDialogBox.listboxSelectedItemChanged(listboxName);
	}
	private boolean Condition_ListBox_SelItem(String listboxName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.listboxGetSelectedItem(listboxName)));
	}
	private boolean Condition_RadioButton_Clicked(String radiobuttonName) {
		return thisObject.mDialogBox.radiobuttonClicked(radiobuttonName);
	}
	private boolean Condition_RadioButton_Checked(String radiobuttonName) {
		return thisObject.mDialogBox.radiobuttonChecked(radiobuttonName);
	}
	private boolean Condition_Slider_PosChanged(String sliderName) {
		return thisObject.mDialogBox.sliderPositionChanged(sliderName);
	}
	private boolean Condition_Slider_Pos(String sliderName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.sliderGetPosition(sliderName)));
	}
	private boolean Condition_ProgressBar_Pos(String progressBarName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.progressbarGetPosition(progressBarName)));
	}
	private boolean Condition_Spin_PosChanged(String spinName) {
		return thisObject.mDialogBox.spinPositionChanged(spinName);
	}
	private boolean Condition_Spin_Pos(String spinName, CCndExtension cnd) {
		return cnd.compareValues(thisObject.rh, 1, new CValue(thisObject.mDialogBox.spinGetPosition(spinName)));
	}
	/**
	 * Takes no control name: the dialog box keeps a single tab-index-changed flag.
	 */
	private boolean Condition_TabCtrl_SelChanged() {
		return thisObject.mDialogBox.getTabIndexChanged();
	}
	/**
	 * When getTheTabControl returns null, the condition is false instead of throwing. Otherwise
	 * the selected index of the wrapped JTabbedPane is compared with parameter 0, because this
	 * condition has no name parameter; JTabbedPane reports -1 when no tab is selected.
	 */
	private boolean Condition_TabCtrl_SelTab(CCndExtension cnd) {
		TelsaRelTabControl c=thisObject.mDialogBox.getTheTabControl();
		if(c==null)
			return false;
		return cnd.compareValues(thisObject.rh, 0,
				new CValue(((JTabbedPane)c.mComponent).getSelectedIndex()));
	}
	/**
	 * These four read mWindow's record of what just happened, while IsMinimized and IsMaximized
	 * below read its current state.
	 */
	private boolean Condition_Dialog_SysBtn_Maximize() {
		return thisObject.mDialogBox.mWindow.justMaximized();
	}
	private boolean Condition_Dialog_SysBtn_Minimize() {
		return thisObject.mDialogBox.mWindow.justMinimized();
	}
	private boolean Condition_Dialog_SysBtn_Restore() {
		return thisObject.mDialogBox.mWindow.justRestored();
	}
	private boolean Condition_Dialog_SysBtn_Close() {
		return thisObject.mDialogBox.mWindow.justClosed();
	}
	private boolean Condition_Dialog_IsMinimized() {
		return thisObject.mDialogBox.mWindow.isMinimized();
	}
	private boolean Condition_Dialog_IsMaximized() {
		return thisObject.mDialogBox.mWindow.isMaximized();
	}
	
}
