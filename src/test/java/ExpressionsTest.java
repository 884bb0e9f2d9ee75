/*
 * Checks that expression 5 returns a control's text by name for buttons, check boxes, radio
 * buttons, edit boxes and a combo box's selected item, and an empty result for a group box or an
 * unknown name.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Job 5, expression 5: the text of a control by its name.
class ExpressionsTest
{
    @Test
    void controlTextByName() throws Exception
    {
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 3 \"Button\" \"Press\" 10 10 90 34 0x10002000 0 0 -1",
                "control 4 \"Check\" \"Tick\" 10 40 90 60 0x10000000 0 0 -1",
                "control 5 \"Radio\" \"Pick\" 10 70 90 90 0x10020000 0 0 -1",
                "control 2 \"Edit\" \"Typed\" 10 100 90 120 0x10000000 0 0 -1",
                "control 6 \"Group\" \"Frame\" 100 10 200 100 0x10000000 0 0 -1",
                "control 8 \"Combo\" \"\" 100 110 200 130 0x10000000 0 0 -1 \"A|B\""))
        {
            assertEquals("Press\nTick\nPick\nTyped", r.run("exp 5 Button", "exp 5 Check", "exp 5 Radio", "exp 5 Edit"));
            // The combo is defined with empty text and items A and B, so the result shows the item
            // that act 11 picked.
            assertEquals("B", r.run("act 11 Combo B", "exp 5 Combo"));
            // run trims its output, so each result is wrapped in brackets to make an empty string
            // show as [].
            assertEquals("[]\n[]\n0", "[" + r.run("exp 5 Group") + "]\n[" + r.run("exp 5 Nobody") + "]\n" + r.run("exp 9"));
        }
    }
}
