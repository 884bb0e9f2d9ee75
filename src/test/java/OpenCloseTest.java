/*
 * Checks opening and closing the dialog: it opens on its own after two frames, opens and closes on
 * actions, runs modally, and closes through OK, Cancel, Esc, Enter, a named closing button and the
 * close box. Each close way prints its events and sets the condition the assertions read back. The
 * helpers press keys straight on a component, unwrap an edit box's scroll pane, and write a copy
 * of the example with other dialog options.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

// Jobs 2 and 3: opening and closing the dialog, and how it was closed.
class OpenCloseTest
{
    static void press(Component c, int key)
    {
        // Only KEY_PRESSED is sent, with no key character, and it goes straight to the component,
        // regardless of focus.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    static Component editArea(ExampleRun r, String name)
    {
        // Edit controls sit in a scroll pane, so the text component is the viewport's view.
        return ((JScrollPane)r.host.object.mDialogBox.getControl(name).mComponent).getViewport().getView();
    }

    @Test
    void autoOpensAfterTwoFramesAndActionsOpenAndClose() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            // After one frame, the dialog is still closed.
            assertEquals("false", r.run("frame", "cnd 0"));
            assertEquals("true\ntrue", r.run("frame", "cnd 0", "cnd 1"));
            assertTrue(r.host.object.mDialogBox.mWindow.getMe().isShowing());
            // act 2 closes the dialog, so both the open condition and the visible condition turn
            // false.
            assertEquals("false\nfalse", r.run("act 2", "cnd 0", "cnd 1"));
            assertEquals("true", r.run("act 1", "cnd 0"));
            // A modal dialog runs what follows in its own loop; here that closes it.
            boolean[] modal = new boolean[1];
            ExampleRun.onSwing(() -> {
                // The close is queued before act 0 opens the modal dialog, so it runs inside the
                // modal loop; otherwise act 0 would not return and invokeAndWait would hang.
                SwingUtilities.invokeLater(() -> {
                    modal[0] = ((JDialog)r.host.object.mDialogBox.mWindow.getMe()).isModal();
                    // Calling action 2 directly does the same work as the command "act 2".
                    r.host.object.action(2, null);
                });
                r.host.run("act 0");
            });
            assertTrue(modal[0]);
            assertEquals("false", r.run("cnd 0"));
            r.run("act 1", "next");
            // After next, the window owned by the host frame is hidden.
            assertFalse(r.host.frame.getOwnedWindows()[0].isVisible());
        }
    }

    @Test
    void closingButtonsKeysAndCloseBoxAreReported() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            r.run("act 1");
            ExampleRun.onSwing(() -> ((JButton)r.host.object.mDialogBox.getControl("OK").mComponent).doClick());
            // OK sets cnd 3, leaves cnd 4 false and closes the dialog.
            assertEquals("true\nfalse\nfalse", r.run("cnd 3", "cnd 4", "cnd 0"));
            // Two frames later, cnd 3 no longer holds.
            assertEquals("false", r.run("frame 2", "cnd 3"));

            r.run("act 1");
            // Cancel prints event 11 and then event 4, and the next line shows it sets cnd 4.
            assertEquals("event 11\nevent 4", r.printedBy(() -> ((JButton)r.host.object.mDialogBox.getControl("Cancel").mComponent).doClick()));
            assertEquals("true", r.run("cnd 4"));
            r.run("frame 2");

            // Keys pressed on a control reach the dialog, once each.
            r.run("act 1");
            // A single event 4 shows the key reached the dialog once, not once per listener on the
            // way.
            assertEquals("event 4", r.printedBy(() -> press(editArea(r, "Edit1"), KeyEvent.VK_ESCAPE)));
            assertEquals("false\ntrue", r.run("cnd 0", "cnd 4"));
            r.run("frame 2", "act 1");
            // Enter on the edit box closes the dialog as OK does, printing event 3.
            assertEquals("event 3", r.printedBy(() -> press(editArea(r, "Edit1"), KeyEvent.VK_ENTER)));
            assertEquals("true", r.run("cnd 3"));

            // In an open combo box list, Esc and Enter only close the list.
            r.run("frame 2", "act 1");
            javax.swing.JComboBox<?> combo = (javax.swing.JComboBox<?>)r.host.object.mDialogBox.getControl("Combo1").mComponent;
            ExampleRun.onSwing(() -> {
                // The list is opened before the key, so Esc closes only the list and the dialog
                // stays open.
                combo.setPopupVisible(true);
                press(combo, KeyEvent.VK_ESCAPE);
            });
            assertEquals("true\nfalse", r.run("cnd 0", "cnd 4"));
            ExampleRun.onSwing(() -> {
                combo.setPopupVisible(true);
                press(combo, KeyEvent.VK_DOWN);
                // Down and Enter pick an item from the open list, and the dialog stays open
                // without setting cnd 3.
                press(combo, KeyEvent.VK_ENTER);
            });
            // The popup is closed after Enter.
            assertFalse(combo.isPopupVisible());
            assertEquals("true\nfalse\nfalse\nRed", r.run("cnd 0", "cnd 3", "cnd 4", "exp 5 Combo1"));

            r.run("frame 2");
            java.awt.Window w = r.host.object.mDialogBox.mWindow.getMe();
            // Dispatching WINDOW_CLOSING stands in for the close box; it prints event 33 and
            // closes the dialog.
            assertEquals("event 33", r.printedBy(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING))));
            assertEquals("true\nfalse", r.run("cnd 33", "cnd 0"));
        }
    }

    @Test
    void anotherClosingButtonIsReportedByName() throws Exception
    {
        // Apart from OK and Cancel, only this button's resize value of 0x40 marks it; the
        // assertions show it closes the dialog.
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 3 \"Retry\" \"Retry\" 10 10 80 34 0x10010000 0 0x40 -1"))
        {
            r.run("act 1");
            assertEquals("event 11\nevent 5", r.printedBy(() -> ((JButton)r.host.object.mDialogBox.getControl("Retry").mComponent).doClick()));
            // cnd 5 takes a button name and is true only for the one that closed the dialog; cnd 3
            // stays false.
            assertEquals("true\nfalse\nfalse\nfalse", r.run("cnd 5 Retry", "cnd 5 Other", "cnd 3", "cnd 0"));
        }
    }

    @Test
    void optionDisableEscKeepsTheDialogOpen() throws Exception
    {
        // The options become 0x9 in place of the example's 0x8.
        try (ExampleRun r = new ExampleRun(optionFile(0x9)))
        {
            r.run("act 1");
            ExampleRun.onSwing(() -> press(editArea(r, "Edit1"), KeyEvent.VK_ESCAPE));
            // After Esc, the dialog is still open and cnd 4 is false.
            assertEquals("true\nfalse", r.run("cnd 0", "cnd 4"));
        }
    }

    /**
     * Copies the example definition to a temporary file, with the dialog's options replaced by the
     * given value, and returns its path.
     */
    static String optionFile(int options) throws Exception
    {
        java.io.File f = java.io.File.createTempFile("dialog", ".txt");
        f.deleteOnExit();
        // replace changes every match of the example's dialog style text; if the text is absent,
        // the copy is unchanged.
        String text = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("example/dialog.txt")))
                .replace("0x10C80080 0 0x8", "0x10C80080 0 " + options);
        java.nio.file.Files.write(f.toPath(), text.getBytes());
        return f.getPath();
    }
}
