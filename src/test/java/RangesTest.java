/*
 * Checks that scroll bars, sliders and progress bars take a value and a range, report change
 * events only for the control changed, and keep a value within a newly set range.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// Jobs 12 to 14: scroll bars, sliders and progress bars.
class RangesTest
{
    @Test
    void scrollBarsSlidersAndProgressBarsTakeValuesAndRanges() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            // Only HScroll1 changed, so cnd 17 is true for it and false for VScroll1.
            assertEquals("event 17\ntrue\ntrue\nfalse", r.run("act 25 HScroll1 30", "cnd 17 HScroll1", "cnd 25 HScroll1 =30", "cnd 17 VScroll1"));
            // The range's maximum can be reached.
            assertEquals("event 17\nevent 17\ntrue", r.run("act 26 VScroll1 0 10", "act 25 VScroll1 50", "cnd 25 VScroll1 =10"));
            assertEquals("event 18\ntrue\ntrue", r.run("act 27 Slider1 70", "cnd 18 Slider1", "cnd 26 Slider1 =70"));
            // Narrowing the slider's range to 0–20 moves its value from 70 to 20 and prints event
            // 18.
            assertEquals("event 18\ntrue", r.run("act 28 Slider1 0 20", "cnd 26 Slider1 =20"));
            // Progress bars print no event; the range 0–50 brings 70 down to 50.
            assertEquals("true\ntrue", r.run("act 29 Progress1 70", "cnd 27 Progress1 =70", "act 30 Progress1 0 50", "cnd 27 Progress1 =50"));
        }
    }
}
