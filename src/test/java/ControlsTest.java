/*
 * Checks controls through the example host: each test types command lines at an ExampleRun and
 * compares what they print, true or false for conditions, values for expressions and "event N" for
 * events pushed during a click. Tests use the default dialog or one built from definition lines
 * with withDialog. Focus moves later than it is requested, so focus checks go through takeFocus or
 * waitFor, and key sends events to whichever component holds the focus.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import Controls.TelsaRelSpinControl;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

// Jobs 5 to 8: any control, buttons, check boxes and radio buttons; static text and static box.
class ControlsTest
{
    static String click(ExampleRun r, String name) throws Exception
    {
        // Works for any control whose component is an AbstractButton; doClick fires its action as
        // a user click would.
        return r.printedBy(() -> ((AbstractButton)r.host.object.mDialogBox.getControl(name).mComponent).doClick());
    }

    @Test
    void anyControlShowsEnablesTakesTextPositionAndSize() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            r.run("act 1");
            // Each pair prints two lines joined by a newline: hidden then shown, disabled then
            // enabled.
            assertEquals("false\ntrue", r.run("act 8 Edit1 0", "cnd 6 Edit1", "act 8 Edit1 1", "cnd 6 Edit1"));
            assertEquals("false\ntrue", r.run("act 9 Check1 0", "cnd 7 Check1", "act 9 Check1 1", "cnd 7 Check1"));
            // The spin's arrows follow what its control says.
            TelsaRelSpinControl spin = (TelsaRelSpinControl)r.host.object.mDialogBox.getControl("Spin1");
            assertEquals("false", r.run("act 8 Spin1 0", "cnd 6 Spin1"));
            assertFalse(spin.mTopLeftButton.isVisible() || spin.mBottomRightButton.isVisible());
            assertEquals("false", r.run("act 9 Spin1 0", "cnd 7 Spin1"));
            assertFalse(spin.mTopLeftButton.isEnabled() || spin.mBottomRightButton.isEnabled());

            // Only the exp line prints; Label1 is checked on its JLabel because exp 5 gives an
            // empty string for static text.
            assertEquals("Go", r.run("act 11 Add Go", "act 11 Label1 shown", "exp 5 Add"));
            assertEquals("shown", ((JLabel)r.host.object.mDialogBox.getControl("Label1").mComponent).getText());

            r.run("act 12 Add 20 30", "act 13 Add 50 40");
            // act 12 sets the position and act 13 the size.
            assertEquals(new Rectangle(20, 30, 50, 40), r.host.object.mDialogBox.getControl("Add").mComponent.getBounds());
            // A control on a tab is placed in dialog coordinates.
            r.run("act 12 Check2 30 250");
            // The bounds are relative to the tab's page: 30, 250 becomes 20, 40, so that page
            // starts at 10, 210 in the dialog, and the size stays.
            assertEquals(new Rectangle(20, 40, 160, 20), r.host.object.mDialogBox.getControl("Check2").mComponent.getBounds());
        }
    }

    @Test
    void tabKeySkipsControlsWithoutATabStop() throws Exception
    {
        // The 0x00010000 style bit marks a tab stop, set only on A, C and D; going forward from A
        // skips B, E and L and lands on C.
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 3 \"A\" \"A\" 10 10 80 34 0x10010000 0 0 -1",
                "control 3 \"B\" \"B\" 90 10 160 34 0x10000000 0 0 -1",
                "control 2 \"E\" \"\" 170 10 220 34 0x10800080 0 0 -1",
                "control 7 \"L\" \"\" 230 10 290 60 0x10800000 0 0 -1 \"x|y\"",
                "control 3 \"C\" \"C\" 10 70 80 94 0x10010000 0 0 -1",
                "control 2 \"D\" \"\" 90 70 160 94 0x10810080 0 0 -1"))
        {
            r.run("act 1");
            takeFocus(r, "A");
            ExampleRun.onSwing(() -> java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusNextComponent());
            assertEquals("true", waitFor(r, "cnd 8 C"));
            ExampleRun.onSwing(() -> java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusPreviousComponent());
            assertEquals("true", waitFor(r, "cnd 8 A"));

            // An edit box with a tab stop lets Tab and Shift+Tab move on.
            takeFocus(r, "D");
            // From D, the last stop, Tab wraps round to A, and Shift+Tab from A wraps back to D,
            // instead of either key going into the edit box.
            key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_TAB, '\t');
            assertEquals("true", waitFor(r, "cnd 8 A"));
            key(KeyEvent.KEY_PRESSED, KeyEvent.SHIFT_DOWN_MASK, KeyEvent.VK_TAB, '\t');
            assertEquals("true", waitFor(r, "cnd 8 D"));
        }
    }

    // Without a window manager the dialog sometimes never gets the focus until it is shown again.
    static void takeFocus(ExampleRun r, String name) throws Exception
    {
        // Up to 199 tries: each brings the window to the front, asks for the focus with act 10 and
        // waits 20 ms, and every 25th also shows the dialog again with act 2 and act 1.
        for (int i = 1; i < 200 && !r.run("cnd 8 " + name).equals("true"); i++)
        {
            if (i % 25 == 0)
                r.run("act 2", "act 1");
            ExampleRun.onSwing(() -> r.host.object.mDialogBox.mWindow.getMe().toFront());
            r.run("act 10 " + name);
            Thread.sleep(20);
        }
        assertEquals("true", r.run("cnd 8 " + name));
    }

    // Edit boxes and list boxes take the focus in their view, spin controls in their arrows.
    @Test
    void focusedControlsTakeTheKeys() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            r.run("act 1");
            takeFocus(r, "Edit1");
            // A typed x lands after the existing text, so Edit1 starts as "Hello" with the caret
            // at its end.
            key(KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, 'x');
            assertEquals("Hellox", r.run("exp 5 Edit1"));

            r.run("act 10 List1");
            assertEquals("true", waitFor(r, "cnd 8 List1"));
            // The Down key goes to List1, making cnd 15 true for it, and Edit1 no longer has the
            // focus.
            key(KeyEvent.KEY_PRESSED, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
            assertEquals("true\nfalse", r.run("cnd 15 List1", "cnd 8 Edit1"));

            // A click into the box gives its view the focus.
            ExampleRun.onSwing(() -> OpenCloseTest.editArea(r, "Edit1").requestFocusInWindow());
            assertEquals("true", waitFor(r, "cnd 8 Edit1"));

            r.run("act 10 Spin1");
            assertEquals("true", waitFor(r, "cnd 8 Spin1"));
            // Space pressed and released clicks the focused arrow; Edit2 shows the spin's value,
            // now 1.
            key(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE, ' ');
            key(KeyEvent.KEY_RELEASED, KeyEvent.VK_SPACE, ' ');
            assertEquals("1", r.run("exp 5 Edit2"));
        }
    }

    // A key as the keyboard gives it, to the control that has the focus.
    static void key(int id, int code, char c) throws Exception
    {
        key(id, 0, code, c);
    }

    static void key(int id, int modifiers, int code, char c) throws Exception
    {
        ExampleRun.onSwing(() -> {
            // With no focus owner this throws NullPointerException, so callers wait for the focus
            // first.
            Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            owner.dispatchEvent(new KeyEvent(owner, id, System.currentTimeMillis(), modifiers, code, c));
        });
    }

    // Focus moves later than it is asked for.
    static String waitFor(ExampleRun r, String condition) throws Exception
    {
        // Polls up to 100 times, 20 ms apart, then returns the last result for the caller's
        // assertion rather than failing here.
        for (int i = 0; i < 100 && !r.run(condition).equals("true"); i++)
            Thread.sleep(20);
        return r.run(condition);
    }

    @Test
    void staticBoxShowsItsPicture() throws Exception
    {
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 0 \"Pic\" \"\" 10 10 42 42 0x10000000 0 0 -1 \"7\"",
                "control 0 \"None\" \"\" 50 10 82 42 0x10000000 0 0 -1 \"0\""))
        {
            // A non-zero extra word gives the panel a picture, and "0" leaves it null.
            assertNotNull(field(r, "Pic"));
            assertNull(field(r, "None"));
            r.run("act 1");
            BufferedImage shot = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
            // Painting into a 32 by 32 image covers the box, since the picture is stretched over
            // it, and the centre pixel is expected to be light gray.
            ExampleRun.onSwing(() -> r.host.object.mDialogBox.getControl("Pic").mComponent.paint(shot.getGraphics()));
            assertEquals(java.awt.Color.LIGHT_GRAY.getRGB(), shot.getRGB(16, 16));
        }
    }

    static Object field(ExampleRun r, String name) throws Exception
    {
        // mImage has package access in another package, so reflection reads it.
        java.lang.reflect.Field f = Controls.myJPanel.class.getDeclaredField("mImage");
        f.setAccessible(true);
        return f.get(r.host.object.mDialogBox.getControl(name).mComponent);
    }

    @Test
    void buttonAndCheckBoxClicks() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            r.run("act 1");
            assertEquals("event 11", click(r, "Add"));
            // Only the clicked button reports cnd 11, and after two frames it no longer does.
            assertEquals("true\nfalse", r.run("cnd 11 Add", "cnd 11 Reset"));
            assertEquals("false", r.run("frame 2", "cnd 11 Add"));

            assertEquals("event 12", click(r, "Check1"));
            // Check1's click makes both cnd 12 and cnd 21 true; act 14 then sets the state
            // directly.
            assertEquals("true\ntrue", r.run("cnd 12 Check1", "cnd 21 Check1"));
            assertEquals("false\ntrue", r.run("act 14 Check1 0", "cnd 21 Check1", "act 14 Check1 1", "cnd 21 Check1"));
        }
    }

    @Test
    void radioButtonsCheckWithinTheirGroup() throws Exception
    {
        // A and D also carry 0x00020000, which starts a group: A, B and C form one group and D and
        // E another, and each group's first button starts checked.
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 5 \"A\" \"A\" 10 10 80 30 0x10030000 0 0 -1",
                "control 5 \"B\" \"B\" 10 30 80 50 0x10010000 0 0 -1",
                "control 5 \"C\" \"C\" 10 50 80 70 0x10010000 0 0 -1",
                "control 5 \"D\" \"D\" 90 10 160 30 0x10030000 0 0 -1",
                "control 5 \"E\" \"E\" 90 30 160 50 0x10010000 0 0 -1"))
        {
            String checked = "cnd 22 A|cnd 22 B|cnd 22 C|cnd 22 D|cnd 22 E";
            assertEquals("true\nfalse\nfalse\ntrue\nfalse", r.run(checked.split("\\|")));
            assertEquals("event 13", click(r, "C"));
            assertEquals("true", r.run("cnd 13 C"));
            // Checking C clears A but leaves D, in the other group, as it was.
            assertEquals("false\nfalse\ntrue\ntrue\nfalse", r.run(checked.split("\\|")));
            r.run("frame 2");
            assertEquals("event 13\ntrue\nfalse\ntrue\nfalse\ntrue\nfalse",
                    r.run("act 15 B 1", "cnd 13 B", "cnd 22 A", "cnd 22 B", "cnd 22 C", "cnd 22 D", "cnd 22 E"));
            // Unchecking B leaves no button of that group checked.
            assertEquals("false\nfalse\nfalse", r.run("act 15 B 0", "cnd 22 A", "cnd 22 B", "cnd 22 C"));
            // A click on a checked button keeps it checked.
            click(r, "D");
            assertEquals("true", r.run("cnd 22 D"));
        }
    }
}
