/*
 * Wraps one Swing JFrame or JDialog and turns what happens to it into events pushed to the host
 * extension mHo, together with one-shot flags that are read through the just... and closedBy...
 * getters and cleared by resetResults. The object registers itself as window, key, window-state
 * and component listener on the window, and as a key dispatcher on the global focus manager. Enter
 * and Escape can hide and close the window, and the title-bar buttons are reported as maximize,
 * minimize, restore and close. A JFrame has no modal mode, so for frames Open imitates one by
 * disabling the owner frame until closeMe runs. Positions and sizes given to or read from this
 * class are measured against the host frame from mHo.getJFrame() and its insets.
 */
package DialogWindow;

import Controls.TelsaRelControl;

import TelsaRel.CRunTelsaRel;

import Objects.CExtension;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

public class TelsaRelWindow implements WindowListener, KeyListener, WindowStateListener, ComponentListener, KeyEventDispatcher {
	private Window mWindow;
	/**
	 * True when a JFrame is wrapped; every method whose API differs between JFrame and JDialog
	 * casts mWindow according to this.
	 */
	private boolean mFrame;
	/**
	 * Owner frame that is disabled while a frame is shown as modal; it is non-null only from a
	 * modal Open until closeMe or a later non-modal Open.
	 */
	private JFrame mFakeModalOwner;
	private boolean mDisableEnter, mDisableESC, mInterceptSystemButtons;
	private boolean mOpen, mVisible;
	private boolean mPressedEnter, mPressedESC;
	private CExtension mHo;
	private boolean mJustClosed, mJustMaximized, mJustMinimized, mJustRestored;
	private boolean mMinimized, mMaximized;
	/**
	 * Counts resetResults calls made while at least one result flag is set; it goes back to 0 when
	 * the flags are cleared.
	 */
	private int resetCount;
	public TelsaRelWindow(CExtension ho, JDialog dialog) {
		mHo = ho;
		mWindow = dialog;
		mFrame = false;
		dialog.addWindowListener(this);
		dialog.addKeyListener(this);
		dialog.addWindowStateListener(this);
		dialog.addComponentListener(this);
		// The focus manager is shared by the whole application, so this dispatcher sees key events
		// from every window; dispatchKeyEvent narrows them down to this one, and finalize removes
		// it.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		java.awt.Container cp = dialog.getContentPane();
		cp.setLayout(new javax.swing.GroupLayout(cp));
	}
	public TelsaRelWindow(CExtension ho, JFrame frame) {
		mHo = ho;
		mWindow = frame;
		mFrame = true;
		frame.addWindowListener(this);
		frame.addKeyListener(this);
		frame.addWindowStateListener(this);
		frame.addComponentListener(this);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
		java.awt.Container cp = frame.getContentPane();
		cp.setLayout(new javax.swing.GroupLayout(cp));
	}
	public void setResizable(boolean state) {
		if (mFrame) {
			((JFrame) mWindow).setResizable(state);
		} else {
			((JDialog) mWindow).setResizable(state);
		}
	}
	public void setDefaultCloseOperation(int operation) {
		if (mFrame) {
			((JFrame) mWindow).setDefaultCloseOperation(operation);
		} else {
			((JDialog) mWindow).setDefaultCloseOperation(operation);
		}
	}
	public void setDisableESC(boolean state) {
		mDisableESC = state;
	}
	public void setDisableEnter(boolean state) {
		mDisableEnter = state;
	}
	public void setInterceptSystemButtons(boolean state) {
		mInterceptSystemButtons = state;
	}
	public void Open(boolean modal, JFrame owner) {
		if (mFrame) {
			if (modal) {
				// Frame modality is imitated here: the owner is disabled, and this object listens
				// to it so that activating the owner brings this window forward again. closeMe
				// re-enables the owner and calls resume to match this pause.
				mHo.ext.rh.pause();
				owner.setEnabled(false);
				mFakeModalOwner = owner;
				mFakeModalOwner.addWindowListener(this);
			} else {
				// A non-modal Open re-enables the owner and ends any fake-modal state left from an
				// earlier modal Open, so the pause is matched by one resume.
				owner.setEnabled(true);
				if (mFakeModalOwner != null) {
					mFakeModalOwner.removeWindowListener(this);
					mFakeModalOwner = null;
					mHo.ext.rh.resume();
				}
			}
		} else {
			((JDialog) mWindow).setModal(modal);
		}
		// A modal dialog's setVisible returns only once it is closed again, so it counts as open
		// before.
		mOpen = true;
		mWindow.setVisible(true);
	}
	public void Close() {
		// closeMe sets mOpen back to false as well and releases a fake-modal owner, so a frame's
		// owner is usable again after Close.
		mWindow.setVisible(false);
		mOpen = false;
		closeMe();
	}
	public void setVisibility(boolean state) {
		// While the window is closed only mVisible is recorded, so hiding or showing a closed
		// window never opens it.
		if (!state) {
			if (mOpen)
				mWindow.setVisible(false);
		} else {
			if (mOpen)
				mWindow.setVisible(true);
		}
		mVisible = state;
	}
	public void minimize() {
		if (mFrame) {
			((JFrame) mWindow).setState(JFrame.ICONIFIED);
			mJustMinimized = true;
			mMinimized = true;
			mMaximized = false;
		}
	}
	public void restore() {
		if (mFrame) {
			// The whole extended state, so that a maximized frame is restored too.
			((JFrame) mWindow).setExtendedState(JFrame.NORMAL);
			mJustRestored = true;
			mMinimized = false;
			mMaximized = false;
		}
	}
	public void maximize() {
		if (mFrame) {
			((JFrame) mWindow).setExtendedState(JFrame.MAXIMIZED_BOTH);
			mJustMaximized = true;
			mMinimized = false;
			mMaximized = true;
		}
	}
	public boolean isOpen() {
		return mOpen;
	}
	public boolean isVisible() {
		// True while the window is open and shown.
		return mOpen && mWindow.isVisible();
	}
	public Window getMe() {
		return mWindow;
	}
	public void setTitle(String title) {
		if (mFrame) {
			((JFrame) mWindow).setTitle(title);
		} else {
			((JDialog) mWindow).setTitle(title);
		}
	}
	public String getTitle() {
		if (mFrame) {
			return ((JFrame) mWindow).getTitle();
		} else {
			return ((JDialog) mWindow).getTitle();
		}
	}
	public void setPosition(final int x, final int y) {
		// Converts from the host frame's client area to screen coordinates. With the host at
		// (100,50) and insets left 8 and top 31, setPosition(10,20) places the window at
		// (118,101), and getPosition then returns (10,20).
		int newX = x + mHo.getJFrame().getX() + mHo.getJFrame().getInsets().left;
		int newY = y + mHo.getJFrame().getY() + mHo.getJFrame().getInsets().top;
		mWindow.setLocation(newX, newY);
	}
	public Point getPosition() {
		Point r = mWindow.getLocation();
		r.x -= (mHo.getJFrame().getX() + mHo.getJFrame().getInsets().left);
		r.y -= (mHo.getJFrame().getY() + mHo.getJFrame().getInsets().top);
		return r;
	}
	public void setSize(int w, int h) {
		Insets in = mHo.getJFrame().getInsets();
		// The host frame's insets are added, not this window's own. With w=200, left=8 and right=8
		// the window becomes 216 wide, and getSize subtracts the same 16.
		w += (in.left + in.right);
		h += (in.top + in.bottom);
		mWindow.setSize(w, h);
	}
	public Dimension getSize() {
		Insets in = mHo.getJFrame().getInsets();
		Dimension r = mWindow.getSize();
		r.width -= (in.left + in.right);
		r.height -= (in.top + in.bottom);
		return r;
	}
	public boolean closedByENTER() {
		return mPressedEnter;
	}
	public boolean closedByESC() {
		return mPressedESC;
	}
	public boolean justClosed() {
		return mJustClosed;
	}
	public boolean justMaximized() {
		return mJustMaximized;
	}
	public boolean justMinimized() {
		return mJustMinimized;
	}
	public boolean justRestored() {
		return mJustRestored;
	}
	public void resetResults() {
		// Result flags are cleared on the second call after one of them was set
		if (mPressedEnter || mPressedESC || mJustClosed || mJustMaximized || mJustMinimized || mJustRestored)
			resetCount++;
		// With one flag set, the first call raises resetCount to 1 and the flags stay readable.
		// The second call raises it to 2 and clears them. Calls made while no flag is set do not
		// count.
		if (resetCount == 2) {
			mPressedEnter = false;
			mPressedESC = false;
			mJustClosed = false;
			mJustMaximized = false;
			mJustMinimized = false;
			mJustRestored = false;
			resetCount = 0;
		}
	}
	public void add(TelsaRelControl c) {
		if (mFrame) {
			((JFrame)mWindow).getContentPane().add(c.mComponent);
		} else {
			((JDialog)mWindow).getContentPane().add(c.mComponent);
		}
	}
	public void add(JComponent c) {
		if (mFrame) {
			((JFrame)mWindow).getContentPane().add(c);
		} else {
			((JDialog)mWindow).getContentPane().add(c);
		}
	}
	@Override
	public void windowActivated(WindowEvent e) {
		// The owner is disabled while fake-modal, so activating it brings this window back in
		// front instead.
		if (mFakeModalOwner != null && e.getWindow() == mFakeModalOwner) {
			mWindow.toFront();
		}
	}
	@Override
	public void windowClosed(WindowEvent e) {}
	@Override
	public void windowClosing(WindowEvent e) {
		// This listener is also attached to a fake-modal owner, so closing events from the owner
		// are ignored here.
		if (e.getWindow() == mWindow) {
			mJustClosed = true;
			mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_SYSBTN_CLOSE, mHo.getEventParam());
			closeMe();
		}
	}
	private void closeMe() {
		if (mFakeModalOwner != null) {
			// The owner is only released once, because mFakeModalOwner is nulled; a second closeMe
			// only sets mOpen to false.
			mFakeModalOwner.setEnabled(true);
			mFakeModalOwner.removeWindowListener(this);
			mFakeModalOwner = null;
			mHo.ext.rh.resume();
		}
		mOpen = false;
	}
	@Override
	public void windowDeactivated(WindowEvent e) {}
	@Override
	public void windowDeiconified(WindowEvent e) {}
	@Override
	public void windowIconified(WindowEvent e) {}
	@Override
	public void windowOpened(WindowEvent e) {}
	@Override
	public void windowStateChanged(WindowEvent e) {
		if (e.getWindow() == mWindow) {
			int newState = e.getNewState();
			// A maximized frame that is minimized keeps its maximized bits, so a state with the
			// iconified bit set counts as minimized. Any state with neither bit set is reported as
			// a restore.
			if ((newState & JFrame.MAXIMIZED_BOTH) != 0 && (newState & JFrame.ICONIFIED) == 0) {
				// Calls to minimize, maximize or restore set these same flags directly, and this
				// handler sets them again whenever Swing reports a state change.
				mJustMaximized = true;
				mMaximized = true;
				mMinimized = false;
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_SYSBTN_MAXIMIZE, mHo.getEventParam());
			} else if ((newState & JFrame.ICONIFIED) != 0) {
				mJustMinimized = true;
				mMaximized = false;
				mMinimized = true;
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_SYSBTN_MINIMIZE, mHo.getEventParam());
			} else {
				mJustRestored = true;
				mMaximized = false;
				mMinimized = false;
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_SYSBTN_RESTORE, mHo.getEventParam());
			}
		}
	}
	public boolean isMinimized() {
		return mMinimized;
	}
	public boolean isMaximized() {
		return mMaximized;
	}
	@Override
	public void keyPressed(KeyEvent e) {
		// The window is hidden before the event is pushed, and closeMe then re-enables a fake-modal
		// owner.
		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter closes as OK and Escape closes as cancel; each is skipped when it was disabled
			// through its setter.
			if (!mDisableEnter) {
				mWindow.setVisible(false);
				mPressedEnter = true;
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_CLOSEOK, mHo.getEventParam());
				closeMe();
			}
		} else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if (!mDisableESC) {
				mWindow.setVisible(false);
				mPressedESC = true;
				mHo.pushEvent(BrileVo.TelsaRelCnds.CND_CONDITION_DIALOG_CLOSECANCEL, mHo.getEventParam());
				closeMe();
			}
		}
	}
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
		// Keys go to the focused control, so presses made on the window's controls are taken
		// here; the key listener already gets those made on the window itself. An open combo box
		// list takes its own keys.
		for (Component c = e.getComponent(); c != null; c = c.getParent())
			if (c instanceof JComboBox && ((JComboBox<?>) c).isPopupVisible())
				return false;
		// Returning false lets normal dispatch continue, so the focused control still receives the
		// key after the window has reacted to it.
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getComponent() != mWindow
				&& SwingUtilities.getWindowAncestor(e.getComponent()) == mWindow)
			keyPressed(e);
		return false;
	}
	@Override
	public void keyReleased(KeyEvent e) {}
	@Override
	public void keyTyped(KeyEvent e) {}
	@Override
	public void componentHidden(ComponentEvent e) {}
	@Override
	public void componentMoved(ComponentEvent e) {}
	@Override
	public void componentResized(ComponentEvent e) {
		// Resizing lays out the dialog's controls again through the host's mDialogBox. Any
		// exception is dropped, for example when mHo.ext is not a CRunTelsaRel or mDialogBox is
		// null.
		try {
			((CRunTelsaRel)mHo.ext).mDialogBox.rePositionORSizeControls();
		} catch (Exception ex) {}
	}
	@Override
	public void componentShown(ComponentEvent e) {}
	@Override
	protected void finalize() throws Throwable {
		try {
			// Unregisters the global dispatcher and the four listeners before disposing the
			// window; a failure while removing them still lets dispose and super.finalize run.
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
			mWindow.removeWindowListener(this);
			mWindow.removeKeyListener(this);
			mWindow.removeWindowStateListener(this);
			mWindow.removeComponentListener(this);
		} catch (Exception e) {
		}
		mWindow.dispose();
		super.finalize();
	}
}
