/*
 * Carries out numbered actions on a dialog box and its controls for a CRunTelsaRel runtime object.
 * action() reads each action's parameters from the CActExtension, evaluating them against
 * thisObject.rh, and passes them to one private handler. Control handlers look up a control by
 * name through mDialogBox.getControl, return quietly when it is absent, and act only when the
 * control's exact class fits the action. Spin controls are driven through their two buttons rather
 * than a single component. Settings actions turn every control into a savedControl record, keep
 * the list in a serialized file or in mDialogBox.mSavedInMemory, and later reapply it by position
 * in mControls. Text, list and combo actions read lines through ho.openHFile and write files with
 * java.io streams.
 */
package BrileVo;

import Actions.CActExtension;

import Controls.TelsaRelButton;
import Controls.TelsaRelCheckBox;
import Controls.TelsaRelComboBox;
import Controls.TelsaRelControl;
import Controls.TelsaRelEditBox;
import Controls.TelsaRelGroupBox;
import Controls.TelsaRelListBox;
import Controls.TelsaRelProgressBar;
import Controls.TelsaRelRadioButton;
import Controls.TelsaRelScrollBar;
import Controls.TelsaRelSlider;
import Controls.TelsaRelSpinControl;
import Controls.TelsaRelStaticText;
import Controls.TelsaRelTabControl;
import Controls.savedControl;

import TelsaRel.CRunTelsaRel;

import Services.CFile;

import java.awt.Rectangle;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;

/**
 * Keeps no state of its own besides thisObject, so every action from one instance reads and
 * changes the same dialog held in thisObject.mDialogBox.
 */
public class TelsaRelActs {
	/**
	 * Action IDs matched by the switch in action(); each value reaches exactly one case there, so
	 * renumbering one changes which handler that ID runs.
	 */
	static final int ACT_ACTION_DIALOGBOX_OPENMODAL = 0;
	static final int ACT_ACTION_DIALOGBOX_OPEN = 1;
	static final int ACT_ACTION_DIALOGBOX_CLOSE = 2;
	static final int ACT_ACTION_DIALOGBOX_SHOW = 3;
	static final int ACT_ACTION_DIALOGBOX_ENABLE = 4;
	static final int ACT_ACTION_DIALOGBOX_SETTITLE = 5;
	static final int ACT_ACTION_DIALOGBOX_SETPOS = 6;
	static final int ACT_ACTION_DIALOGBOX_SETSIZE = 7;
	static final int ACT_ACTION_CONTROL_SHOW = 8;
	static final int ACT_ACTION_CONTROL_ENABLE = 9;
	static final int ACT_ACTION_CONTROL_SETFOCUS = 10;
	static final int ACT_ACTION_CONTROL_SETTEXT = 11;
	static final int ACT_ACTION_CONTROL_SETPOS = 12;
	static final int ACT_ACTION_CONTROL_SETSIZE = 13;
	static final int ACT_ACTION_CHECKBOX_SETCHECK = 14;
	static final int ACT_ACTION_RADIOBUTTON_SETCHECK = 15;
	static final int ACT_ACTION_EDITBOX_LIMITTEXT = 16;
	static final int ACT_ACTION_COMBOBOX_RESET = 17;
	static final int ACT_ACTION_COMBOBOX_INSERTITEM = 18;
	static final int ACT_ACTION_COMBOBOX_DELETEITEM = 19;
	static final int ACT_ACTION_COMBOBOX_SELECTITEM = 20;
	static final int ACT_ACTION_LISTBOX_RESET = 21;
	static final int ACT_ACTION_LISTBOX_INSERTITEM = 22;
	static final int ACT_ACTION_LISTBOX_DELETEITEM = 23;
	static final int ACT_ACTION_LISTBOX_SELECTITEM = 24;
	static final int ACT_ACTION_SCROLLBAR_SETVALUE = 25;
	static final int ACT_ACTION_SCROLLBAR_SETRANGE = 26;
	static final int ACT_ACTION_SLIDER_SETVALUE = 27;
	static final int ACT_ACTION_SLIDER_SETRANGE = 28;
	static final int ACT_ACTION_PROGRESSBAR_SETVALUE = 29;
	static final int ACT_ACTION_PROGRESSBAR_SETRANGE = 30;
	static final int ACT_ACTION_SETTINGS_LOAD = 31;
	static final int ACT_ACTION_SETTINGS_SAVE = 32;
	static final int ACT_ACTION_SETTINGS_LOADMEM = 33;
	static final int ACT_ACTION_SETTINGS_SAVEMEM = 34;
	static final int ACT_ACTION_TABCTRL_SELECTTAB = 35;
	static final int ACT_ACTION_SPIN_SETVALUE = 36;
	static final int ACT_ACTION_SPIN_SETRANGE = 37;
	static final int ACT_ACTION_EDITBOX_LOADTEXT = 38;
	static final int ACT_ACTION_EDITBOX_SAVETEXT = 39;
	static final int ACT_ACTION_LISTBOX_LOAD = 40;
	static final int ACT_ACTION_LISTBOX_SAVE = 41;
	static final int ACT_ACTION_COMBOBOX_LOAD = 42;
	static final int ACT_ACTION_COMBOBOX_SAVE = 43;
	static final int ACT_ACTION_DIALOGBOX_MINIMIZE = 44;
	static final int ACT_ACTION_DIALOGBOX_MAXIMIZE = 45;
	static final int ACT_ACTION_DIALOGBOX_RESTORE = 46;
	static final int ACT_ACTION_TABCTRL_SETTABTEXT = 47;
    	
	/**
	 * Runtime object that supplies rh for evaluating parameters, ho for the frame and file access,
	 * and mDialogBox, which holds the window, the controls and the in-memory settings.
	 */
	CRunTelsaRel thisObject;
	
	public TelsaRelActs(CRunTelsaRel object) {
		thisObject = object;
	}
	
	/** Called when an action must be performed.
	 * This method redirects to the different actions according to the action ID.
	 *
	 * @param num   Identifies the action to perform.
	 */
	public void action(int num, CActExtension act) {
		// Parameters are read by position and passed in that order, so the index given to each
		// getParam call must match the parameter order the action declares. An ID with no case
		// here falls out of the switch and does nothing.
		switch(num) {
			case ACT_ACTION_DIALOGBOX_OPENMODAL:
				Action_DialogBox_OpenModal();
				break;
			case ACT_ACTION_DIALOGBOX_OPEN:
				Action_DialogBox_Open(); 
				break;
			case ACT_ACTION_DIALOGBOX_CLOSE:
				Action_DialogBox_Close(); 
				break;
			case ACT_ACTION_DIALOGBOX_SHOW:
				// The integer is compared with 1 in the handler; any other value, such as 0 or 2,
				// hides the dialog.
				Action_DialogBox_Show(act.getParamExpression(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_DIALOGBOX_ENABLE:
				Action_DialogBox_Enable(act.getParamExpression(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_DIALOGBOX_SETTITLE:
				Action_DialogBox_SetTitle(act.getParamExpString(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_DIALOGBOX_SETPOS:
				// Parameter 0 is x and parameter 1 is y; the size case below reads width then
				// height in the same way.
				Action_DialogBox_SetPosition(act.getParamExpression(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_DIALOGBOX_SETSIZE:
				Action_DialogBox_SetSize(act.getParamExpression(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;				
			case ACT_ACTION_CONTROL_SHOW:
				// Control actions take the control's name as parameter 0 and their values after
				// it.
				Action_Control_Show(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_CONTROL_ENABLE:
				Action_Control_Enable(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_CONTROL_SETFOCUS:
				Action_Control_SetFocus(act.getParamExpString(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_CONTROL_SETTEXT:
				Action_Control_SetText(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpString(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_CONTROL_SETPOS:
				Action_Control_SetPosition(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_CONTROL_SETSIZE:
				Action_Control_SetSize(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_CHECKBOX_SETCHECK:
				Action_CheckBox_SetCheck(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_RADIOBUTTON_SETCHECK:
				Action_RadioButton_SetCheck(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_EDITBOX_LIMITTEXT:
				Action_EditBox_SetLimitText(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_COMBOBOX_RESET:
				Action_Combo_Reset(act.getParamExpString(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_COMBOBOX_INSERTITEM:
				Action_Combo_InsertItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpString(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_COMBOBOX_DELETEITEM:
				Action_Combo_DeleteItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_COMBOBOX_SELECTITEM:
				Action_Combo_SelectItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;					
			case ACT_ACTION_LISTBOX_RESET:
				Action_ListBox_Reset(act.getParamExpString(thisObject.rh, 0)); 
				break;
			case ACT_ACTION_LISTBOX_INSERTITEM:
				Action_ListBox_InsertItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpString(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_LISTBOX_DELETEITEM:
				Action_ListBox_DeleteItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_LISTBOX_SELECTITEM:
				Action_ListBox_SelectItem(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_SCROLLBAR_SETVALUE:
				Action_ScrollBar_SetValue(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_SCROLLBAR_SETRANGE:
				Action_ScrollBar_SetRange(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_SLIDER_SETVALUE:
				Action_Slider_SetValue(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_SLIDER_SETRANGE:
				Action_Slider_SetRange(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;
			case ACT_ACTION_PROGRESSBAR_SETVALUE:
				Action_ProgressBar_SetValue(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1)); 
				break;
			case ACT_ACTION_PROGRESSBAR_SETRANGE:
				Action_ProgressBar_SetRange(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;											
			case ACT_ACTION_SETTINGS_LOAD:
				// File actions read their path with getParamFilename, while control names are read
				// as plain strings.
				Action_Settings_Load(act.getParamFilename(thisObject.rh, 0)); 
				break;				
			case ACT_ACTION_SETTINGS_SAVE:
				Action_Settings_Save(act.getParamFilename(thisObject.rh, 0)); 
				break;	
			case ACT_ACTION_SETTINGS_LOADMEM:
				Action_Settings_LoadMem(); 
				break;	
			case ACT_ACTION_SETTINGS_SAVEMEM:
				Action_Settings_SaveMem(); 
				break;	
			case ACT_ACTION_TABCTRL_SELECTTAB:
				Action_TabCtrl_SelectTab(act.getParamExpression(thisObject.rh, 0)); 
				break;	
			case ACT_ACTION_SPIN_SETVALUE:
				Action_Spin_SetValue(act.getParamExpString(thisObject.rh, 0), act.getParamExpression(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_SPIN_SETRANGE:
				Action_Spin_SetRange(act.getParamExpString(thisObject.rh, 0), 
						act.getParamExpression(thisObject.rh, 1), act.getParamExpression(thisObject.rh, 2)); 
				break;	
			case ACT_ACTION_EDITBOX_LOADTEXT:
				Action_EditBox_LoadText(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;				
			case ACT_ACTION_EDITBOX_SAVETEXT:
				Action_EditBox_SaveText(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_LISTBOX_LOAD:
				Action_ListBox_Load(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_LISTBOX_SAVE:
				Action_ListBox_Save(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_COMBOBOX_LOAD:
				Action_ComboBox_Load(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_COMBOBOX_SAVE:
				Action_ComboBox_Save(act.getParamExpString(thisObject.rh, 0), act.getParamFilename(thisObject.rh, 1)); 
				break;	
			case ACT_ACTION_DIALOGBOX_MINIMIZE:
				Action_DialogBox_Minimize(); 
				break;
			case ACT_ACTION_DIALOGBOX_MAXIMIZE:
				Action_DialogBox_Maximize(); 
				break;
			case ACT_ACTION_DIALOGBOX_RESTORE:
				Action_DialogBox_Restore(); 
				break;
			case ACT_ACTION_TABCTRL_SETTABTEXT:
				// The tab index comes first and the text second, the reverse of the control
				// actions, where the name comes first.
				Action_TabCtrl_SetTabText(act.getParamExpression(thisObject.rh, 0), 
						act.getParamExpString(thisObject.rh, 1)); 
				break;	
		}
	}

	/******************************************************************************
	* General
	*******************************************************************************/	
	
	private void Action_DialogBox_OpenModal() {
		// Closing first means an already open dialog is shut and placed again before it reopens,
		// instead of Open being called on a window that is still showing.
		thisObject.mDialogBox.mWindow.Close();
		thisObject.mDialogBox.position(thisObject.ho);
		// The first argument to Open is true here and false in Action_DialogBox_Open; apart from
		// that the two handlers are the same.
		thisObject.mDialogBox.mWindow.Open(true, thisObject.ho.getJFrame());
	}
	
	private void Action_DialogBox_Open() {
		thisObject.mDialogBox.mWindow.Close();
		thisObject.mDialogBox.position(thisObject.ho);
		thisObject.mDialogBox.mWindow.Open(false, thisObject.ho.getJFrame());
	}
	
	private void Action_DialogBox_Close() {
		thisObject.mDialogBox.mWindow.Close();
	}	
	
	private void Action_DialogBox_Show(int io) {
		// Only the value 1 counts as true; 0, 2 or -1 all hide the window.
		if (io == 1) {
			thisObject.mDialogBox.mWindow.setVisibility(true);
		}
		else {
			thisObject.mDialogBox.mWindow.setVisibility(false);
		}
	}
	
	private void Action_DialogBox_Enable(int io) {
		if (io == 1) {
			// Enabling goes through the object that getMe returns rather than through mWindow
			// itself.
			thisObject.mDialogBox.mWindow.getMe().setEnabled(true);
		}
		else {
			thisObject.mDialogBox.mWindow.getMe().setEnabled(false);
		}
	}
	
	private void Action_DialogBox_SetTitle(String title) {
		thisObject.mDialogBox.mWindow.setTitle(title);
	}
    
	private void Action_DialogBox_SetPosition(int x, int y) {
		thisObject.mDialogBox.mWindow.setPosition(x, y);
	}
	
	private void Action_DialogBox_SetSize(int w, int h) {
		thisObject.mDialogBox.mWindow.setSize(w, h);
	}
	
	private void Action_Control_Show(String controlName, int io) {
		// A name that matches no control returns null, and the action is then skipped without any
		// error.
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		
		// The exact class is compared, so a subclass of TelsaRelSpinControl would take the
		// mComponent branch. A spin control is shown or hidden through its own setVisible, because
		// it is built from two buttons.
		if (c.getClass() != TelsaRelSpinControl.class) {	
			if (io == 1) {
				c.mComponent.setVisible(true);
			}
			else {
				c.mComponent.setVisible(false);
			}
		}
		else {
			if (io == 1) {
				((TelsaRelSpinControl)c).setVisible(true);
			}
			else {
				((TelsaRelSpinControl)c).setVisible(false);
			}
		}
	}
	
	/**
	 * Follows the same rule as Action_Control_Show: io equal to 1 enables the control, and any
	 * other value disables it.
	 */
	private void Action_Control_Enable(String controlName, int io) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		
		if (c.getClass() != TelsaRelSpinControl.class) {	
			if (io == 1) {
				c.mComponent.setEnabled(true);
			}
			else {
				c.mComponent.setEnabled(false);
			}
		}
		else {
			if (io == 1) {
				((TelsaRelSpinControl)c).setEnabled(true);
			}
			else {
				((TelsaRelSpinControl)c).setEnabled(false);
			}
		}
	}	
	
	/**
	 * Focus goes to the component inside a scroll pane, to mComponent for ordinary controls, and
	 * to the top-left button for a spin control.
	 */
	private void Action_Control_SetFocus(String controlName) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		if (c.mComponent instanceof JScrollPane) {
			// An edit box or list box takes the focus in the view inside its scroll pane.
			((JScrollPane)c.mComponent).getViewport().getView().requestFocusInWindow();
		}
		else if (c.getClass() != TelsaRelSpinControl.class) {			
			c.mComponent.requestFocusInWindow();
		}
		else {
			((TelsaRelSpinControl)c).mTopLeftButton.requestFocusInWindow();
		}
	}	

	private void Action_Control_SetText(String controlName, String text) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		
		// Only these seven exact classes accept text. A list box, scroll bar, slider, progress
		// bar, spin or tab control keeps its content and the call does nothing.
		if (c.getClass() == TelsaRelButton.class) {			
			((TelsaRelButton)c).setText(text);
		}
		else if (c.getClass() == TelsaRelCheckBox.class) {			
			((TelsaRelCheckBox)c).setText(text);
		}
		else if (c.getClass() == TelsaRelComboBox.class) {			
			((TelsaRelComboBox)c).setText(text);
		}
		else if (c.getClass() == TelsaRelEditBox.class) {			
			((TelsaRelEditBox)c).setText(text);
		}
		else if (c.getClass() == TelsaRelGroupBox.class) {			
			((TelsaRelGroupBox)c).setText(text);
		}
		else if (c.getClass() == TelsaRelRadioButton.class) {			
			((TelsaRelRadioButton)c).setText(text);
		}
		else if (c.getClass() == TelsaRelStaticText.class) {			
			((TelsaRelStaticText)c).setText(text);
		}
	}
	
	private void Action_Control_SetPosition(String controlName, int x, int y) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		
		if (c.getClass() != TelsaRelSpinControl.class) {				
			// Coordinates arrive relative to the dialog, but a control on a tab is placed inside
			// the tab control, so the tab control's origin is subtracted. For example, with the
			// tab control at (20, 30) a request for (100, 50) becomes (80, 20).
			if (c.isOnATab()) {
				TelsaRelTabControl tb = thisObject.mDialogBox.getTheTabControl();
				x -= tb.mComponent.getBounds().x;
				y -= tb.mComponent.getBounds().y;
			}	
			
			// getBounds returns a copy, so only x and y are changed on it and the width and height
			// are kept when it is set back.
			Rectangle oldBounds = c.mComponent.getBounds();
			oldBounds.x = x;
			oldBounds.y = y;
			c.mComponent.setBounds(oldBounds);	
		}
		else {
			// A spin control with mPostAttachedControl set is not moved by this action; only a
			// free-standing spin has its buttons placed here.
			if (((TelsaRelSpinControl)c).mPostAttachedControl == null) {
				if (c.isOnATab()) {
					TelsaRelTabControl tb = thisObject.mDialogBox.getTheTabControl();
					x -= tb.mComponent.getBounds().x;
					y -= tb.mComponent.getBounds().y;
				}				
				
				// The top-left button takes the requested point, and the other button is then
				// placed against it, so the two stay joined.
				Rectangle leftBounds = ((TelsaRelSpinControl)c).mTopLeftButton.getBounds();
				leftBounds.x = x;
				leftBounds.y = y;
				((TelsaRelSpinControl)c).mTopLeftButton.setBounds(leftBounds);	
				
				Rectangle rightBounds = ((TelsaRelSpinControl)c).mBottomRightButton.getBounds();	
				// A horizontal spin puts the second button to the right of the first, and a
				// vertical one puts it below. For example, a left button at (10, 10) that is 15
				// wide puts the right button at (25, 10).
				if (((TelsaRelSpinControl)c).mHorizontal) {
					rightBounds.x = leftBounds.x + leftBounds.width;
					rightBounds.y = leftBounds.y;
				}
				else {
					rightBounds.x = leftBounds.x;
					rightBounds.y = leftBounds.y + leftBounds.height;
				}
				((TelsaRelSpinControl)c).mBottomRightButton.setBounds(rightBounds);											
			}	
		}
	}
	
	private void Action_Control_SetSize(String controlName, int w, int h) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(controlName);
		if (c == null) return;
		
		if (c.getClass() != TelsaRelSpinControl.class) {	
			// Only the width and height are replaced, so the control stays where it was.
			Rectangle oldBounds = c.mComponent.getBounds();
			oldBounds.width = w;
			oldBounds.height = h;
			c.mComponent.setBounds(oldBounds);	
		}	
		else {
			Rectangle leftBounds = ((TelsaRelSpinControl)c).mTopLeftButton.getBounds();
			Rectangle rightBounds = ((TelsaRelSpinControl)c).mBottomRightButton.getBounds();
			// The size is split between the two buttons by integer division. A horizontal spin of
			// width 41 and height 20 gets two 20 by 20 buttons, the right one starting 20 pixels
			// after the left, so one pixel of the request is lost. A vertical spin splits the
			// height the same way.
			if (((TelsaRelSpinControl)c).mHorizontal) {
				leftBounds.width = w/2;
				leftBounds.height = h;
				rightBounds.x = leftBounds.x + leftBounds.width;
				rightBounds.width = w/2;
				rightBounds.height = h;
			}
			else {
				leftBounds.width = w;
				leftBounds.height = h/2;
				rightBounds.width = w;
				rightBounds.y = leftBounds.y + leftBounds.height;
				rightBounds.height = h/2;
			}
			((TelsaRelSpinControl)c).mTopLeftButton.setBounds(leftBounds);
			((TelsaRelSpinControl)c).mBottomRightButton.setBounds(rightBounds);
		}
	}
	
	
	/******************************************************************************
	* Check box
	*******************************************************************************/
	
	private void Action_CheckBox_SetCheck(String checkboxName, int io) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(checkboxName);
		if (c == null) return;
		
		// Acts only on an exact TelsaRelCheckBox; io equal to 1 checks it and any other value
		// unchecks it.
		if (c.getClass() == TelsaRelCheckBox.class) {	
			if (io == 1) {
				((TelsaRelCheckBox)c).setChecked(true);
			}
			else {
				((TelsaRelCheckBox)c).setChecked(false);
			}
		}
	}
	
	
	/******************************************************************************
	* Radio button
	*******************************************************************************/
	
	private void Action_RadioButton_SetCheck(String radiobuttonName, int io) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(radiobuttonName);
		if (c == null) return;
		
		// Same rule as the check box, except that setChecked also receives true as a second
		// argument in both branches.
		if (c.getClass() == TelsaRelRadioButton.class) {	
			if (io == 1) {
				((TelsaRelRadioButton)c).setChecked(true, true);
			}
			else {
				((TelsaRelRadioButton)c).setChecked(false, true);
			}
		}
	}	


	/******************************************************************************
	* Edit box
	*******************************************************************************/
	
	private void Action_EditBox_SetLimitText(String editboxName, int length) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(editboxName);
		if (c == null) return;
		
		// The length is passed through unchanged; how zero or negative limits behave depends on
		// limitText.
		if (c.getClass() == TelsaRelEditBox.class) {	
			((TelsaRelEditBox)c).limitText(length);
		}
	}	
	
	
	/******************************************************************************
	* Combo box
	*******************************************************************************/
	
	private void Action_Combo_Reset(String comboboxName) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
		if (c == null) return;
		
		// Acts only on a combo box; for other control types, and for unknown names, nothing
		// changes.
		if (c.getClass() == TelsaRelComboBox.class) {	
			((TelsaRelComboBox)c).clear();
		}
	}	
	
	
	private void Action_Combo_InsertItem(String comboboxName, String text, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelComboBox.class) {
			// The count is taken before inserting, to decide between appending and inserting at a
			// position.
			count = ((JComboBox)c.mComponent).getItemCount();	
			
			// An index outside 0 to count-1 appends to the end. With 3 items, i = 5 or i = -1 adds
			// a fourth item at the end, while i = 1 puts the new item at position 1 and moves the
			// old items 1 and 2 down.
			if (i < 0 || i >= count) {
				((JComboBox)c.mComponent).addItem(makeObj(text));
			}
			else {
				((JComboBox)c.mComponent).insertItemAt(makeObj(text), i);
			}
		}
	}
	
	//Wraps the text in an object whose toString() returns it
    private Object makeObj(final String item) {
        // Items are stored as wrappers rather than as the strings themselves. Each call makes a
        // new object that does not override equals, so two items with the same text are still
        // different entries.
        return new Object() { public String toString() { return item; } };
    }	
	
	private void Action_Combo_DeleteItem(String comboboxName, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelComboBox.class) {
			count = ((JComboBox)c.mComponent).getItemCount();	
			
			// Out-of-range indexes are ignored. With 3 items only 0, 1 and 2 remove anything.
			if (i >= 0 && i < count) {
				((JComboBox)c.mComponent).removeItemAt(i);
			}
		}
	}	
	
	private void Action_Combo_SelectItem(String comboboxName, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelComboBox.class) {
			count = ((JComboBox)c.mComponent).getItemCount();	
			
			// The selection is applied through the TelsaRelComboBox wrapper rather than directly
			// on the JComboBox.
			if (i >= -1 || i < count) {
				((TelsaRelComboBox)c).setSelectedIndex(i);
			}
		}
	}		
	
	
	/******************************************************************************
	* List box
	*******************************************************************************/
	
	private void Action_ListBox_Reset(String listboxName) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(listboxName);
		if (c == null) return;
		
		// The list's model is cast to TelsaRelListBox.ListModel, whose clear, add, insert and
		// remove methods the list-box actions use.
		if (c.getClass() == TelsaRelListBox.class) {	
			((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).clear();
		}
	}	
	
	private void Action_ListBox_InsertItem(String listboxName, String text, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(listboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelListBox.class) {
			count = ((TelsaRelListBox)c).mList.getModel().getSize();
			
			// Same placement rule as the combo box: an index outside 0 to size-1 appends, and a
			// valid index inserts before the item currently there.
			if (i < 0 || i >= count) {
				((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).addElement(text);
			}
			else {
				((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).insertElement(text, i);
			}
		}
	}
	
	private void Action_ListBox_DeleteItem(String listboxName, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(listboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelListBox.class) {
			count = ((TelsaRelListBox)c).mList.getModel().getSize();
			
			// Only indexes from 0 to size-1 remove an item; anything else leaves the list as it
			// is.
			if (i >= 0 && i < count) {
				((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).removeElement(i);
			}
		}
	}
	
	private void Action_ListBox_SelectItem(String listboxName, int i) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(listboxName);
		if (c == null) return;
		
		int count;
		if (c.getClass() == TelsaRelListBox.class) {
			count = ((TelsaRelListBox)c).mList.getModel().getSize();
			
			// Accepts -1 as well as every valid index. With 3 items the values -1, 0, 1 and 2 are
			// passed on, and 3 or -2 are ignored.
			if (i >= -1 && i < count) {
				((TelsaRelListBox)c).mList.setSelectedIndex(i);
			}
		}
	}
	
	
	/******************************************************************************
	* Scroll bar
	*******************************************************************************/
	
	private void Action_ScrollBar_SetValue(String scrollbarName, int v) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(scrollbarName);
		if (c == null) return;
		
		// The value goes straight to the Swing scroll bar, which keeps it within its own minimum
		// and maximum.
		if (c.getClass() == TelsaRelScrollBar.class) {	
			((JScrollBar)c.mComponent).setValue(v);
		}
	}
	
	private void Action_ScrollBar_SetRange(String scrollbarName, int min, int max) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(scrollbarName);
		if (c == null) return;
		
		// A Swing scroll bar's value stops at its maximum minus the visible extent, so the maximum
		// is stored one above the given top. For a range of 0 to 100 the model maximum becomes
		// 101.
		if (c.getClass() == TelsaRelScrollBar.class) {
			((JScrollBar)c.mComponent).setMinimum(min);
			((JScrollBar)c.mComponent).setMaximum(max + 1);	
		}
	}
	
	/******************************************************************************
	* Slider
	*******************************************************************************/
	
	private void Action_Slider_SetValue(String sliderName, int v) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(sliderName);
		if (c == null) return;
		
		if (c.getClass() == TelsaRelSlider.class) {	
			((JSlider)c.mComponent).setValue(v);
		}
	}
	
	private void Action_Slider_SetRange(String sliderName, int min, int max) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(sliderName);
		if (c == null) return;
		
		// Unlike the scroll bar, the slider stores the maximum exactly as given.
		if (c.getClass() == TelsaRelSlider.class) {
			((JSlider)c.mComponent).setMinimum(min);
			((JSlider)c.mComponent).setMaximum(max);	
		}
	}

	
	/******************************************************************************
	* Progress bar
	*******************************************************************************/
	
	private void Action_ProgressBar_SetValue(String progressBarName, int v) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(progressBarName);
		if (c == null) return;
		
		if (c.getClass() == TelsaRelProgressBar.class) {	
			((JProgressBar)c.mComponent).setValue(v);
		}
	}

	private void Action_ProgressBar_SetRange(String progressBarName, int min, int max) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(progressBarName);
		if (c == null) return;
		
		// The progress bar also takes the minimum and maximum as given, with no added offset.
		if (c.getClass() == TelsaRelProgressBar.class) {
			((JProgressBar)c.mComponent).setMinimum(min);
			((JProgressBar)c.mComponent).setMaximum(max);	
		}
	}
	
	
	/******************************************************************************
	* Settings
	*******************************************************************************/
	
	private void load(ArrayList<savedControl> loadedData) {
		// Reapplies saved records to the live controls. Each record is matched by its stored index
		// into mControls, not by name, so the records only fit a dialog whose controls are in the
		// same order as when they were saved.
		for (int i = 0; i < loadedData.size(); i++) {
			savedControl loadedC = loadedData.get(i);
			
			int index = loadedC.getIndex();
			// A record whose index falls outside the current control list, for example 12 in a
			// dialog of 10 controls, is skipped.
			if (index >= 0 && index < thisObject.mDialogBox.mControls.size()) {
				TelsaRelControl c = thisObject.mDialogBox.mControls.get(index);
				
				//Restore visible/enabled state
				if (c.getClass() != TelsaRelSpinControl.class) {	
					c.mComponent.setVisible(loadedC.mVisible);
					c.mComponent.setEnabled(loadedC.mEnabled);
				}
				else {
					((TelsaRelSpinControl)c).mTopLeftButton.setVisible(loadedC.mVisible);
					((TelsaRelSpinControl)c).mBottomRightButton.setVisible(loadedC.mVisible);
					((TelsaRelSpinControl)c).mTopLeftButton.setEnabled(loadedC.mEnabled);
					((TelsaRelSpinControl)c).mBottomRightButton.setEnabled(loadedC.mEnabled);
				}
				
				//Now load data 
				switch(c.mType) {
				case CRunTelsaRel.CTRL_EDITBOX:
					((TelsaRelEditBox)c).setText(loadedC.mEditBoxText);
					break;
				case CRunTelsaRel.CTRL_CHECKBOX:
					((TelsaRelCheckBox)c).setChecked(loadedC.mCheckOrRadioButtonState);
					break;
				case CRunTelsaRel.CTRL_RADIOBUTTON:
					((TelsaRelRadioButton)c).setChecked(loadedC.mCheckOrRadioButtonState, true);
					break;
				case CRunTelsaRel.CTRL_HSCROLLBAR:
					((JScrollBar)c.mComponent).setValue(loadedC.mPosOfScrollSliderProgressSpin);
					break;
				case CRunTelsaRel.CTRL_VSCROLLBAR:
					((JScrollBar)c.mComponent).setValue(loadedC.mPosOfScrollSliderProgressSpin);
					break;
				case CRunTelsaRel.CTRL_SLIDER:
					((JSlider)c.mComponent).setValue(loadedC.mPosOfScrollSliderProgressSpin);
					break;
				case CRunTelsaRel.CTRL_LISTBOX:
					((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).setStringCollection(loadedC.mTabsOrListsOrCombos);
					((TelsaRelListBox)c).mList.setSelectedIndex(loadedC.mIndexOfTabsOrListsOrCombos);
					break;
				case CRunTelsaRel.CTRL_COMBOBOX:
					((TelsaRelComboBox)c).setItems(loadedC.mTabsOrListsOrCombos);
					((TelsaRelComboBox)c).setSelectedIndex(loadedC.mIndexOfTabsOrListsOrCombos);
					break;
				case CRunTelsaRel.CTRL_PROGRESSBAR:
					((JProgressBar)c.mComponent).setValue(loadedC.mPosOfScrollSliderProgressSpin);
					break;	
				case CRunTelsaRel.CTRL_TABCTRL:
					/*clean the previous tabs*/
					int loadingQty = loadedC.mTabsOrListsOrCombos.size();
					// Extra tabs are removed from the end until the count matches the saved count,
					// taking each one from both the tabbed pane and mTabs so the two stay at equal
					// length. With 4 tabs and 2 saved names, tabs 3 and 2 are removed.
					while(((TelsaRelTabControl)c).mTabs.size() > loadingQty) {
						((JTabbedPane)c.mComponent).remove(((TelsaRelTabControl)c).mTabs.size()-1);
						((TelsaRelTabControl)c).mTabs.remove(((TelsaRelTabControl)c).mTabs.size()-1);
					}	
					/*insert or set tab names*/
					for (int j = 0; j < loadingQty; j++) {
						// Tabs beyond the current count are created as new panels, named and
						// titled with the saved text. Existing tabs are only renamed, so their
						// panels and contents are kept.
						if (j >= ((TelsaRelTabControl)c).mTabs.size()) {
							String title = loadedC.mTabsOrListsOrCombos.get(j);
							JPanel newTab = new JPanel();
							newTab.setName(title);
							newTab.setLayout(new GroupLayout(newTab));
							((TelsaRelTabControl)c).mTabs.add(newTab);
							((JTabbedPane)c.mComponent).addTab(title, newTab);
						}
						else {
							((TelsaRelTabControl)c).mTabs.get(j).setName(loadedC.mTabsOrListsOrCombos.get(j));
							((JTabbedPane)c.mComponent).setTitleAt(j, loadedC.mTabsOrListsOrCombos.get(j));												
						}
					}
					/*select the saved tab*/
					((JTabbedPane)c.mComponent).setSelectedIndex(loadedC.mIndexOfTabsOrListsOrCombos);					
					break;
				// The spin's value is restored through changeValue rather than by writing mValue
				// directly.
				case CRunTelsaRel.CTRL_SPIN:
					((TelsaRelSpinControl)c).changeValue(loadedC.mPosOfScrollSliderProgressSpin);
					break;										
				}
			}
		}
	}
	
	/**
	 * Builds one record per control, in mControls order, carrying its type, its index, its visible
	 * and enabled flags and the data that fits its type. This is the format that load() reads
	 * back.
	 */
	private ArrayList<savedControl> save() {
		ArrayList<savedControl> saveData = new ArrayList<savedControl>();
		for (int i = 0; i < thisObject.mDialogBox.mControls.size(); i++) {
			TelsaRelControl c = thisObject.mDialogBox.mControls.get(i);
			// The loop index i is the key that load() uses to find the control again.
			savedControl savedC = new savedControl(c.mType, i);
			
			//Saves the type and enabled/visible
			if (c.getClass() != TelsaRelSpinControl.class) {	
				savedC.mVisible = c.mComponent.isVisible();
				savedC.mEnabled = c.mComponent.isEnabled();
			}
			else {
				// Only the top-left button is read; load() then applies these flags to both
				// buttons.
				savedC.mVisible = ((TelsaRelSpinControl)c).mTopLeftButton.isVisible();
				savedC.mEnabled = ((TelsaRelSpinControl)c).mTopLeftButton.isEnabled();
			}
			//And the data
			switch(c.mType) {
			case CRunTelsaRel.CTRL_EDITBOX:
				savedC.mEditBoxText = ((TelsaRelEditBox)c).getText();
				break;
			case CRunTelsaRel.CTRL_CHECKBOX:
				savedC.mCheckOrRadioButtonState = ((TelsaRelCheckBox)c).isChecked();
				break;
			case CRunTelsaRel.CTRL_RADIOBUTTON:
				savedC.mCheckOrRadioButtonState = ((TelsaRelRadioButton)c).isChecked();
				break;
			case CRunTelsaRel.CTRL_HSCROLLBAR:
				savedC.mPosOfScrollSliderProgressSpin = ((JScrollBar)c.mComponent).getValue();
				break;
			case CRunTelsaRel.CTRL_VSCROLLBAR:
				savedC.mPosOfScrollSliderProgressSpin = ((JScrollBar)c.mComponent).getValue();
				break;
			case CRunTelsaRel.CTRL_SLIDER:
				savedC.mPosOfScrollSliderProgressSpin = ((JSlider)c.mComponent).getValue();
				break;
			case CRunTelsaRel.CTRL_LISTBOX:
				savedC.mTabsOrListsOrCombos = ((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).getStringCollection();
				savedC.mIndexOfTabsOrListsOrCombos = ((TelsaRelListBox)c).mList.getSelectedIndex();
				break;
			case CRunTelsaRel.CTRL_COMBOBOX:
				savedC.mTabsOrListsOrCombos = ((TelsaRelComboBox)c).getItems();
				savedC.mIndexOfTabsOrListsOrCombos = ((TelsaRelComboBox)c).getSelectedIndex();
				break;
			case CRunTelsaRel.CTRL_PROGRESSBAR:
				savedC.mPosOfScrollSliderProgressSpin = ((JProgressBar)c.mComponent).getValue();
				break;	
			case CRunTelsaRel.CTRL_TABCTRL:
				for (int j = 0; j < ((TelsaRelTabControl)c).mTabs.size(); j++) {
					// Tab names come from the panels' names, which load() and
					// Action_TabCtrl_SetTabText keep in step with the visible titles.
					savedC.mTabsOrListsOrCombos.add(((TelsaRelTabControl)c).mTabs.get(j).getName());
				}				
				savedC.mIndexOfTabsOrListsOrCombos = ((JTabbedPane)c.mComponent).getSelectedIndex();					
				break;	
			case CRunTelsaRel.CTRL_SPIN:
				savedC.mPosOfScrollSliderProgressSpin = ((TelsaRelSpinControl)c).mValue;
				break;				
			}
				
			saveData.add(savedC);
		}
		return saveData;
	}
	
	/**
	 * Reads back a list that Action_Settings_Save wrote with Java serialization. Any read or class
	 * error prints a stack trace and leaves loadedData null, and then no control is changed.
	 */
	private void Action_Settings_Load(String filename) {		
		ArrayList<savedControl> loadedData = null;
		FileInputStream fis = null;
		ObjectInputStream in = null;
		try {
			fis = new FileInputStream(filename);
			in = new ObjectInputStream(fis);
			loadedData = (ArrayList)in.readObject();
			in.close();
		} catch (IOException ex) {
			ex.printStackTrace();
			loadedData = null;
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
			loadedData = null;
		} finally {
			try {
				// The file stream is closed here on every path, including after a failed read; in
				// is closed only inside the try.
				if (fis != null) fis.close();
			} catch (IOException ex) {}
		}
	
		if (loadedData != null) load(loadedData);
	}
	
	/**
	 * Takes the snapshot first and then writes it as one serialized ArrayList. An IOException ends
	 * the save without a message or a retry.
	 */
	private void Action_Settings_Save(String filename) {		
		ArrayList<savedControl> saveData = save();
		FileOutputStream fos = null;
		ObjectOutputStream out = null;
		try {
			fos = new FileOutputStream(filename);
			out = new ObjectOutputStream(fos);
			out.writeObject(saveData);
			out.close();
			fos.close();		
		} catch (IOException ex) {
		}	
	}
	
	/**
	 * If nothing has been saved to memory yet, this does nothing.
	 */
	private void Action_Settings_LoadMem() {		
		if (thisObject.mDialogBox.mSavedInMemory != null) load(thisObject.mDialogBox.mSavedInMemory);
	}
	
	/**
	 * Replaces any earlier snapshot in memory. The list comes from save(), so it reflects the
	 * controls at this moment.
	 */
	private void Action_Settings_SaveMem() {		
		thisObject.mDialogBox.mSavedInMemory = save();	
	}
	
	/******************************************************************************
	* Tab control
	*******************************************************************************/
	
	private void Action_TabCtrl_SelectTab(int i) {
		// The dialog has one tab control, found through getTheTabControl rather than by name.
		TelsaRelTabControl c = thisObject.mDialogBox.getTheTabControl();
		if (c == null) return;
		
		// Allows -1 and every tab index. With 3 tabs, the values -1, 0, 1 and 2 reach the tabbed
		// pane.
		if (i >= -1 && i < c.mTabs.size()) {
			((JTabbedPane)c.mComponent).setSelectedIndex(i);
		}
	}
	
	
	/******************************************************************************
	* Spin control
	*******************************************************************************/
	
	private void Action_Spin_SetValue(String spinnerName, int v) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(spinnerName);
		if (c == null) return;
		
		// Acts only on an exact TelsaRelSpinControl; the same changeValue call is used when
		// settings are loaded.
		if (c.getClass() == TelsaRelSpinControl.class) {	
			((TelsaRelSpinControl)c).changeValue(v);
		}
	}

	private void Action_Spin_SetRange(String spinnerName, int min, int max) {
		TelsaRelControl c = thisObject.mDialogBox.getControl(spinnerName);
		if (c == null) return;
		
		// The range is handed to the spin's own setRange without any check here.
		if (c.getClass() == TelsaRelSpinControl.class) {	
			((TelsaRelSpinControl)c).setRange(min, max);	
		}
	}
	
	
	/******************************************************************************
	* Other
	*******************************************************************************/	
	
	private void Action_EditBox_LoadText(String editBoxName, String filename) {
		// Reads the file line by line and joins the lines with "\n", then puts the result into the
		// edit box.
		StringBuilder sb = new StringBuilder();
		try {
			CFile file = thisObject.ho.openHFile(filename);
			try {
				// lineBreak starts empty so that no break comes before the first line. The lines
				// "a" and "b" become "a\nb".
				String data, lineBreak = "";
				// The loop has no exit other than an exception thrown while reading, and the file
				// is closed in that catch. A null line is skipped without ending the loop.
				while (true) {
					data = file.readAStringEOL();
					if (data != null) {
						sb.append(lineBreak).append(data);
						lineBreak = "\n";
					}
				}
			} catch (Exception ex) {
				try {
					if (file != null) thisObject.ho.closeHFile(file);
				} catch (Exception e) {}		
			}
		} catch (Exception e) {}

		// The control is looked up only after reading. If the file cannot be opened, the box still
		// receives the text gathered so far, which is empty at that point.
		TelsaRelControl c = thisObject.mDialogBox.getControl(editBoxName);
		if (c == null) return;
		
		if (c.getClass() == TelsaRelEditBox.class) {
			((TelsaRelEditBox)c).setText(sb.toString());
		}
	}	
	
	/**
	 * Writes the edit box's text with "\r\n" line endings. Any exception, including one from
	 * opening the file, ends the action with nothing reported.
	 */
	private void Action_EditBox_SaveText(String editBoxName, String filename) {
		try {			
			TelsaRelControl c = thisObject.mDialogBox.getControl(editBoxName);
			if (c == null) return;
			
			if (c.getClass() == TelsaRelEditBox.class) {
				FileOutputStream fos = new FileOutputStream(filename);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				String text = ((TelsaRelEditBox)c).getText();
				if (text == null) text = "";
				
				//For every \n add \r
				for (int i = 0; i < text.length(); i++) {
					// A "\r" is put before each "\n", and i is moved past the inserted character
					// so the same newline is not matched again. For example, "a\nb" becomes
					// "a\r\nb": at i = 1 the text grows and i steps to 2, and then the loop moves
					// on to "b".
					if (text.substring(i, i+1).equals("\n")) {
						text = text.substring(0, i) + "\r" + text.substring(i);
						i++;
					}
				}
				
				// The OutputStreamWriter uses the platform's default charset.
				char[] writeMe = text.toCharArray();
				osw.write(writeMe, 0, writeMe.length);
				osw.close();
				fos.close();
			}
		} catch (Exception e) {}
	}		
	
	/**
	 * Reads every line of the file into a new item list, replaces the list box's contents with it
	 * and clears the selection. Reading ends the same way as in Action_EditBox_LoadText.
	 */
	private void Action_ListBox_Load(String listBoxName, String filename) {
		ArrayList<String> items = new ArrayList<String>();
		try {
			CFile file = thisObject.ho.openHFile(filename);
			try {
				String data;
				while (true) {
					data = file.readAStringEOL();
					if (data != null) {
						if (data.equals("")) {
							// Empty lines are stored as a single space, so a file with the lines
							// "a", "" and "b" gives the items "a", " " and "b".
							data = " ";
						}
						items.add(data);
					}
				}
			} catch (Exception ex) {
				try {
					if (file != null) thisObject.ho.closeHFile(file);
				} catch (Exception e) {}		
			}
		} catch (Exception e) {}	
		
		TelsaRelControl c = thisObject.mDialogBox.getControl(listBoxName);
		if (c == null) return;
		
		// Contents are replaced even when the file could not be read, which leaves the list empty.
		if (c.getClass() == TelsaRelListBox.class) {	
			((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).setStringCollection(items);
			((TelsaRelListBox)c).mList.setSelectedIndex(-1);
		}
	}	
	
	/**
	 * Writes one item per line through a BufferedWriter, whose newLine uses the platform line
	 * separator. Any exception ends the save with nothing reported.
	 */
	private void Action_ListBox_Save(String listBoxName, String filename) {
		try {			
			TelsaRelControl c = thisObject.mDialogBox.getControl(listBoxName);
			if (c == null) return;
			
			if (c.getClass() == TelsaRelListBox.class) {
				FileOutputStream fos = new FileOutputStream(filename);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				BufferedWriter bw = new BufferedWriter(osw);
				ArrayList<String> items = ((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).getStringCollection();
				for (int i = 0; i < items.size(); i++) {
					bw.write(items.get(i), 0, items.get(i).length());
					// A separator goes between items but not after the last one, so ["a", "b"] is
					// written as "a", a separator, then "b".
					if (i < items.size()-1) bw.newLine();
				}
				bw.close();
				osw.close();
				fos.close();
			}
		} catch (Exception e) {}
	}	
	
	/**
	 * Reads lines in the same way as Action_ListBox_Load, with empty lines turned into a space,
	 * then clears the combo box and refills it.
	 */
	private void Action_ComboBox_Load(String comboboxName, String filename) {
		ArrayList<String> items = new ArrayList<String>();
		try {
			CFile file = thisObject.ho.openHFile(filename);
			try {
				String data;
				while (true) {
					data = file.readAStringEOL();
					if (data != null) {
						if (data.equals("")) {
							data = " ";
						}
						items.add(data);
					}
				}
			} catch (Exception ex) {
				try {
					if (file != null) thisObject.ho.closeHFile(file);
				} catch (Exception e) {}		
			}
		} catch (Exception e) {}	
		
		TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
		if (c == null) return;
		
		if (c.getClass() == TelsaRelComboBox.class) {
			((TelsaRelComboBox)c).clear();
			// Each line is wrapped with makeObj so it is stored the same way as inserted items.
			// Clearing the selection after each add leaves no item selected at the end.
			for (int i = 0; i < items.size(); i++) {
				((JComboBox)c.mComponent).addItem(makeObj(items.get(i)));
				((JComboBox)c.mComponent).setSelectedIndex(-1);
			}
		}
	}	
	
	/**
	 * Same line format as Action_ListBox_Save, taking the texts from getItems, which save() also
	 * uses.
	 */
	private void Action_ComboBox_Save(String comboboxName, String filename) {
		try {			
			TelsaRelControl c = thisObject.mDialogBox.getControl(comboboxName);
			if (c == null) return;
			
			if (c.getClass() == TelsaRelComboBox.class) {
				FileOutputStream fos = new FileOutputStream(filename);
				OutputStreamWriter osw = new OutputStreamWriter(fos);
				BufferedWriter bw = new BufferedWriter(osw);
				ArrayList<String> items = ((TelsaRelComboBox)c).getItems();
				for (int i = 0; i < items.size(); i++) {
					bw.write(items.get(i), 0, items.get(i).length());
					if (i < items.size()-1) bw.newLine();
				}
				bw.close();
				osw.close();
				fos.close();
			}
		} catch (Exception e) {}
	}	
	
	/**
	 * Minimize, maximize and restore are each passed straight to the window.
	 */
	private void Action_DialogBox_Minimize() {
		thisObject.mDialogBox.mWindow.minimize();
	}
	
	private void Action_DialogBox_Maximize() {
		thisObject.mDialogBox.mWindow.maximize();
	}
	
	private void Action_DialogBox_Restore() {
		thisObject.mDialogBox.mWindow.restore();
	}
	
	/**
	 * Changes both the panel's name and the visible tab title, because save() reads the names
	 * rather than the titles. Indexes outside 0 to size-1 are ignored.
	 */
	private void Action_TabCtrl_SetTabText(int i, String title) {
		TelsaRelTabControl c = thisObject.mDialogBox.getTheTabControl();
		if (c == null) return;
		
		if (i >= 0 && i < c.mTabs.size()) {
			c.mTabs.get(i).setName(title);
			((JTabbedPane)c.mComponent).setTitleAt(i, title);
		}
	}
}
