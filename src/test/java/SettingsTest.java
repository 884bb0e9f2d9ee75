/*
 * Checks that the state of each control listed in STATE survives saving and loading, once through
 * a file and once through memory. Each test applies one set of values with change, saves, applies
 * a second set that differs in every value, loads, and compares the readings with SAVED.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

// Job 17: every control's state saved to a file or to memory and loaded back.
class SettingsTest
{
    /**
     * Each command reads one control's state, in the same order as the lines of SAVED.
     */
    static final String[] STATE = {"exp 5 Edit1", "cnd 21 Check1", "cnd 22 Radio1", "cnd 22 Radio2", "cnd 24 List1 =2",
        "cnd 23 Combo1 =1", "cnd 25 HScroll1 =30", "cnd 26 Slider1 =70", "cnd 27 Progress1 =40", "cnd 28 =1",
        "cnd 29 Spin1 =5", "cnd 6 Label1"};
    /**
     * The first line is the edit box text; the other lines are the condition results for the saved
     * values.
     */
    static final String SAVED = "saved\ntrue\nfalse\ntrue\ntrue\ntrue\ntrue\ntrue\ntrue\ntrue\ntrue\nfalse";

    /**
     * The slider and progress bar values come from the scroll value: a scroll value of 30 gives 70
     * and 40, which STATE checks.
     */
    static void change(ExampleRun r, String text, int check, String radio, int list, int combo, int scroll, int tab, int spin, int label) throws Exception
    {
        r.run("act 11 Edit1 " + text, "act 14 Check1 " + check, "act 15 " + radio + " 1", "act 24 List1 " + list,
            "act 20 Combo1 " + combo, "act 25 HScroll1 " + scroll, "act 27 Slider1 " + (scroll + 40),
            "act 29 Progress1 " + (scroll + 10), "act 35 " + tab, "act 36 Spin1 " + spin, "act 8 Label1 " + label);
    }

    @Test
    void settingsFileRoundTrip() throws Exception
    {
        File f = File.createTempFile("settings", ".bin");
        // The temporary file is deleted so the first load finds no file; the edit box then still
        // reads Hello.
        f.delete();
        f.deleteOnExit();
        try (ExampleRun r = new ExampleRun())
        {
            r.run("act 31 \"" + f.getPath() + "\"");
            assertEquals("Hello", r.run("exp 5 Edit1"));
            change(r, "saved", 1, "Radio2", 2, 1, 30, 1, 5, 0);
            r.run("act 32 \"" + f.getPath() + "\"");
            // The second set differs in every value, so a load that failed for any control would
            // change that reading.
            change(r, "other", 0, "Radio1", 0, 2, 10, 0, 2, 1);
            r.run("act 31 \"" + f.getPath() + "\"");
            assertEquals(SAVED, r.run(STATE));
        }
    }

    @Test
    void settingsMemoryRoundTrip() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            change(r, "saved", 1, "Radio2", 2, 1, 30, 1, 5, 0);
            r.run("act 34");
            change(r, "other", 0, "Radio1", 0, 2, 10, 0, 2, 1);
            r.run("act 33");
            assertEquals(SAVED, r.run(STATE));
        }
    }
}
