/*
 * Checks edit boxes: typing reports an event and changes the text, styles change what typing does,
 * a length limit trims both existing and typed text, and the text round-trips through a file. The
 * type helper works on the Swing text component inside each box's scroll pane and returns what the
 * host printed. The file test compares the saved bytes, line breaks included, and then loads them
 * back over replaced text.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JPasswordField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

// Job 9: edit boxes.
class EditBoxTest
{
    // Types the text at the end of the box, as a player would.
    static String type(ExampleRun r, String name, String text) throws Exception
    {
        // editArea unwraps the scroll pane, so the typing reaches the text component that holds
        // the document.
        JTextComponent area = (JTextComponent)OpenCloseTest.editArea(r, name);
        return r.printedBy(() -> {
            // Moving the caret to the end makes replaceSelection append, because no text is
            // selected.
            area.setCaretPosition(area.getDocument().getLength());
            area.replaceSelection(text);
        });
    }

    @Test
    void typingIsReportedAndStylesApply() throws Exception
    {
        // The five boxes differ only in their style value; each name tells the behaviour its
        // assertion checks.
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 2 \"Plain\" \"Hello\" 10 10 200 30 0x10800000 0 0 -1",
                "control 2 \"Upper\" \"\" 10 40 200 60 0x10800008 0 0 -1",
                "control 2 \"Lower\" \"\" 10 70 200 90 0x10800010 0 0 -1",
                "control 2 \"Secret\" \"pw\" 10 100 200 120 0x10800020 0 0 -1",
                "control 2 \"Fixed\" \"ro\" 10 130 200 150 0x10800800 0 0 -1"))
        {
            r.run("act 1");
            assertEquals("Hello", r.run("exp 5 Plain"));
            // One replaceSelection prints a single event 14, even though several characters are
            // added.
            assertEquals("event 14", type(r, "Plain", " you"));
            // cnd 14 is true only for the box that was typed into, not for Upper.
            assertEquals("true\nfalse\nHello you", r.run("cnd 14 Plain", "cnd 14 Upper", "exp 5 Plain"));
            // A single-line box keeps the first line.
            type(r, "Plain", "!\nmore");
            // Worked: "Hello you" plus "!\nmore" keeps only "!", which gives "Hello you!".
            assertEquals("Hello you!", r.run("exp 5 Plain"));
            // New text replaces the old, however wide the two would be side by side.
            assertEquals("event 14\nA much longer greeting", r.run("act 11 Plain \"A much longer greeting\"", "exp 5 Plain"));
            type(r, "Upper", "abc");
            type(r, "Lower", "ABC");
            // Upper turned the typed "abc" into capitals, and Lower turned "ABC" into small
            // letters.
            assertEquals("ABC\nabc", r.run("exp 5 Upper", "exp 5 Lower"));
            // The Secret box is built as a password field, yet expression 5 still returns its
            // plain text.
            assertTrue(OpenCloseTest.editArea(r, "Secret") instanceof JPasswordField);
            assertEquals("pw", r.run("exp 5 Secret"));
            assertFalse(((JTextComponent)OpenCloseTest.editArea(r, "Fixed")).isEditable());
        }
    }

    @Test
    void limitTextCutsAndKeepsTypingWithinTheLimit() throws Exception
    {
        // Both remaining tests use this style value; the file test relies on it to hold two lines.
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 2 \"Edit1\" \"Typing\" 10 10 200 60 0x10800004 0 0 -1"))
        {
            r.run("act 1");
            // Setting a limit of 3 trims the existing "Typing" to "Typ" straight away.
            r.run("act 16 Edit1 3");
            assertEquals("Typ", r.run("exp 5 Edit1"));
            type(r, "Edit1", "XYZ");
            // Typing into a full box adds nothing.
            assertEquals("Typ", r.run("exp 5 Edit1"));
            JTextComponent area = (JTextComponent)OpenCloseTest.editArea(r, "Edit1");
            // Replacing a selection makes room for as much as it frees.
            r.printedBy(() -> {
                area.select(1, 3);
                // Worked: selecting 1 to 3 frees "yp", two characters, so only "AB" of "ABCD"
                // fits, which gives "TAB".
                area.replaceSelection("ABCD");
            });
            assertEquals("TAB", r.run("exp 5 Edit1"));
        }
    }

    @Test
    void textSavesToAndLoadsFromAFileWithItsLineBreaks() throws Exception
    {
        File f = File.createTempFile("edit", ".txt");
        f.deleteOnExit();
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 2 \"Edit1\" \"\" 10 10 200 60 0x10800004 0 0 -1"))
        {
            // setText is called directly rather than through a command, so the text can contain a
            // line break.
            r.printedBy(() -> ((Controls.TelsaRelEditBox)r.host.object.mDialogBox.getControl("Edit1")).setText("line1\nline2"));
            r.run("act 39 Edit1 \"" + f.getPath() + "\"");
            // The file stores the line break as a carriage return and line feed, although the text
            // holds only a line feed.
            assertEquals("line1\r\nline2", new String(Files.readAllBytes(f.toPath())));
            // The text is first replaced with "other", so loading must visibly restore the saved
            // lines.
            r.run("act 11 Edit1 other", "act 38 Edit1 \"" + f.getPath() + "\"");
            // Loading turns the stored CRLF back into a single line feed.
            assertEquals("line1\nline2", ((Controls.TelsaRelEditBox)r.host.object.mDialogBox.getControl("Edit1")).getText());
        }
    }
}
