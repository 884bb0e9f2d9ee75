/*
 * Drives the dialog window through the example host's text commands, each run on the Swing thread
 * by ExampleRun, which returns what the commands print. One test hides and shows the window,
 * toggles its second state flag, and sets title, position and size, reading each back through
 * conditions and expressions. Another checks that a frame-style dialog reports minimize, maximize
 * and restore, including a state change dispatched straight to the window. The last grows a
 * resizable dialog and checks that controls move, stretch or stay according to their resize value.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

// Job 4: the dialog window itself.
class DialogWindowTest
{
    @Test
    void showEnableTitlePositionAndSize() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            // The dialog is opened first so that hiding and showing act on a real window rather
            // than on stored flags.
            r.run("act 1");
            // Hiding with act 3 and 0 must turn cnd 1 false, and the next line confirms the AWT
            // window itself stopped showing.
            assertEquals("false", r.run("act 3 0", "cnd 1"));
            assertFalse(r.host.object.mDialogBox.mWindow.getMe().isShowing());
            assertEquals("true", r.run("act 3 1", "cnd 1"));
            // Both readings come back from one run call as two printed lines, so the state is
            // checked after each half of the toggle.
            assertEquals("false\ntrue", r.run("act 4 0", "cnd 2", "act 4 1", "cnd 2"));
            assertEquals("New title", r.run("act 5 \"New title\"", "exp 0"));
            // Position is read back as two separate expressions, x first and then y.
            assertEquals("40\n30", r.run("act 6 40 30", "exp 1", "exp 2"));
            assertEquals("500\n400", r.run("act 7 500 400", "exp 3", "exp 4"));
        }
    }

    @Test
    void frameDialogMinimizesMaximizesAndRestores() throws Exception
    {
        // Only the style value differs from the plain dialogs in the other tests, and the first
        // assertion shows it yields a JFrame.
        try (ExampleRun r = ExampleRun.withDialog("0x10CA0000 0 0"))
        {
            assertTrue(r.host.object.mDialogBox.mWindow.getMe() instanceof JFrame);
            r.run("act 1");
            // After each action, its own condition and the state conditions 34 and 35 are checked
            // together, so a wrong state bit shows up at once.
            assertEquals("true\ntrue\nfalse", r.run("act 45", "cnd 30", "cnd 35", "cnd 34"));
            // The two frames run first so the previous action's condition has expired before the
            // next one is checked, as the closing test also shows for cnd 3.
            assertEquals("true\ntrue\nfalse", r.run("frame 2", "act 44", "cnd 31", "cnd 34", "cnd 35"));
            assertEquals("true\nfalse\nfalse", r.run("frame 2", "act 46", "cnd 32", "cnd 34", "cnd 35"));
            // A maximized frame that the player minimizes keeps its maximized bits: it counts as minimized.
            java.awt.Window w = r.host.object.mDialogBox.mWindow.getMe();
            // Dispatching the event directly stands in for the window manager; old state is
            // maximized and new state is maximized plus iconified.
            assertEquals("event 31", r.printedBy(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_STATE_CHANGED,
                    JFrame.MAXIMIZED_BOTH, JFrame.MAXIMIZED_BOTH | JFrame.ICONIFIED))));
            assertEquals("true\nfalse", r.run("cnd 34", "cnd 35"));
        }
        // A tool window stays a dialog, which has no such states.
        try (ExampleRun r = ExampleRun.withDialog("0x10CA0000 0x80 0"))
        {
            // The ex-style value 0x80 is the only difference from the frame case above.
            assertFalse(r.host.object.mDialogBox.mWindow.getMe() instanceof JFrame);
            // Minimizing a plain dialog leaves cnd 35 false.
            assertEquals("false", r.run("act 1", "act 45", "cnd 35"));
        }
    }

    @Test
    void resizingMovesAndStretchesAutoResizeControls() throws Exception
    {
        // The three buttons differ only in the resize value (0x5, 0xA, 0); the assertions show
        // Move shifts, Stretch widens and grows, and Still keeps its bounds.
        try (ExampleRun r = ExampleRun.withDialog("0x10CC0000 0 0",
                "control 3 \"Move\" \"Move\" 10 10 80 34 0x10000000 0 0x5 -1",
                "control 3 \"Stretch\" \"Stretch\" 10 40 80 64 0x10000000 0 0xA -1",
                "control 3 \"Still\" \"Still\" 10 70 80 94 0x10000000 0 0 -1"))
        {
            r.run("act 1");
            // The starting size is the minimum size; the size the window reports may still be a passing one.
            java.awt.Window w = r.host.object.mDialogBox.mWindow.getMe();
            // The minimum size is used as the baseline, so the grown size is exactly 100 wider and
            // 50 taller than the starting layout.
            int width = w.getMinimumSize().width, height = w.getMinimumSize().height;
            // The window reports its new size later, through the X server, sometimes after passing sizes:
            // each try asks for a change.
            for (int i = 0; i < 250 && r.host.object.mDialogBox.getControl("Move").mComponent.getX() != 110; i++)
            {
                ExampleRun.onSwing(() -> {
                    // A nearby size is set first so the second call is always a change, even if
                    // the window already holds the target size.
                    w.setSize(width + 99, height + 49);
                    w.setSize(width + 100, height + 50);
                });
                // With 250 tries of 20 ms each, the loop waits about five seconds before the
                // assertions report the failure.
                Thread.sleep(20);
            }
            // Worked: Move starts at (10,10) with size 70x24; the dialog grows by 100 and 50, so
            // it shifts to (110,60) and keeps its size.
            assertEquals(new Rectangle(110, 60, 70, 24), r.host.object.mDialogBox.getControl("Move").mComponent.getBounds());
            // Stretch keeps its corner at (10,40) while its size grows from 70x24 to 170x74.
            assertEquals(new Rectangle(10, 40, 170, 74), r.host.object.mDialogBox.getControl("Stretch").mComponent.getBounds());
            // Still, with a resize value of 0, keeps its original bounds.
            assertEquals(new Rectangle(10, 70, 70, 24), r.host.object.mDialogBox.getControl("Still").mComponent.getBounds());
        }
    }
}
