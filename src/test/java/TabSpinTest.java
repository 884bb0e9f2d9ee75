/*
 * Checks the tab control and the spin control. The tab test selects and renames a page and checks
 * when the change event is reported. The spin tests click the arrow buttons, type into the
 * attached edit box, set the value and range by command, and check where the arrows are placed,
 * both beside an edit box and on a rectangle of their own on a tab page. The click helper finds
 * the first spin control in the dialog and returns what a click printed.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import Controls.TelsaRelSpinControl;
import Controls.TelsaRelTabControl;

import java.awt.Rectangle;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

// Jobs 15 and 16: the tab control and the spin control.
class TabSpinTest
{
    @Test
    void tabsSelectRenameAndReportChanges() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            // printed still holds what was printed while the dialog loaded, so no tab change was
            // reported then.
            assertFalse(r.printed.toString().contains("event 19"));
            assertEquals("false\ntrue", r.run("cnd 19", "cnd 28 =0"));
            assertEquals("event 19\ntrue\ntrue", r.run("act 35 1", "cnd 19", "cnd 28 =1"));
            // Two frames later, the tab change condition no longer holds.
            assertEquals("false", r.run("frame 2", "cnd 19"));
            r.run("act 47 0 Main");
            TelsaRelTabControl tabs = (TelsaRelTabControl)r.host.object.mDialogBox.getControl("Tabs1");
            assertEquals("Main", ((JTabbedPane)tabs.mComponent).getTitleAt(0));
            // Renaming updates both the tab's title and the name of the page component.
            assertEquals("Main", tabs.mTabs.get(0).getName());
        }
    }

    static String click(ExampleRun r, boolean topLeft) throws Exception
    {
        TelsaRelSpinControl spin = (TelsaRelSpinControl)r.host.object.mDialogBox.mControls.stream()
                .filter(c -> c instanceof TelsaRelSpinControl).findFirst().get();
        // topLeft picks which arrow is clicked; the other choice clicks the bottom or right arrow.
        return r.printedBy(() -> (topLeft ? spin.mTopLeftButton : spin.mBottomRightButton).doClick());
    }

    @Test
    void spinArrowsAndAttachedEditBoxChangeTheValue() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            TelsaRelSpinControl spin = (TelsaRelSpinControl)r.host.object.mDialogBox.getControl("Spin1");
            // Spin1 is bound to Edit2, which shows the value.
            assertSame(r.host.object.mDialogBox.getControl("Edit2"), spin.mPostAttachedControl);
            // Beside the edit box, on its tab.
            assertEquals(new Rectangle(70, 35, 16, 11), spin.mTopLeftButton.getBounds());
            // The arrows split the height: 11 pixels from y 35 and 11 from y 46.
            assertEquals(new Rectangle(70, 46, 16, 11), spin.mBottomRightButton.getBounds());
            assertEquals("0", r.run("exp 5 Edit2"));

            // One click prints the edit box's event 14 before the spin's event 20.
            assertEquals("event 14\nevent 20", click(r, true));
            assertEquals("true\ntrue\n1", r.run("cnd 20 Spin1", "cnd 29 Spin1 =1", "exp 5 Edit2"));
            click(r, false);
            // Back at 0, a further click down prints nothing, so the value stays at 0.
            assertEquals("", click(r, false));
            assertEquals("true", r.run("cnd 29 Spin1 =0"));

            EditBoxTest.type(r, "Edit2", "5");
            // Typing "5" after "0" gives "05", which the spin reads as 5.
            assertEquals("true\n05", r.run("cnd 29 Spin1 =5", "exp 5 Edit2"));
            EditBoxTest.type(r, "Edit2", "x");
            EditBoxTest.type(r, "Edit2", "99");
            // Neither "x" nor "99" is taken, so the text stays "05" and the value 5.
            assertEquals("true\n05", r.run("cnd 29 Spin1 =5", "exp 5 Edit2"));

            // The event lines are removed so only the readings are compared.
            assertEquals("true\n7", r.run("act 36 Spin1 7", "cnd 29 Spin1 =7", "exp 5 Edit2").replaceAll("event \\d+\n", ""));
            // Worked: setting the range to 0–5 while the value is 7 brings it down to 5.
            assertEquals("true\n5", r.run("act 37 Spin1 0 5", "cnd 29 Spin1 =5", "exp 5 Edit2").replaceAll("event \\d+\n", ""));
            // Asking for 9 outside 0–5 leaves the value at 5.
            assertEquals("true", r.run("act 36 Spin1 9", "cnd 29 Spin1 =5"));
        }
    }

    @Test
    void horizontalSpinOnItsOwnRectangleOnATab() throws Exception
    {
        // The spin has its own rectangle, from (20,50) to (60,70), inside the tab control at
        // (10,10).
        try (ExampleRun r = ExampleRun.withDialog("0x10C80080 0 0",
                "control 13 \"T\" \"\" 10 10 290 190 0x10000000 0 0 -1 \"One|Two\"",
                "control 3 \"B\" \"B\" 10 195 60 199 0x10000000 0 0 -1",
                "control 14 \"S\" \"\" 20 50 60 70 0x10000040 0 0 0"))
        {
            TelsaRelSpinControl spin = (TelsaRelSpinControl)r.host.object.mDialogBox.getControl("S");
            TelsaRelTabControl tabs = (TelsaRelTabControl)r.host.object.mDialogBox.getControl("T");
            // The spin's arrows are placed on the first tab's page.
            assertSame(tabs.mTabs.get(0), spin.mTopLeftButton.getParent());
            assertEquals(new Rectangle(10, 40, 20, 20), spin.mTopLeftButton.getBounds());
            // Worked: the 40x20 rectangle is split into two 20x20 halves, and the tab's offset of
            // (10,10) moves them to (10,40) and (30,40).
            assertEquals(new Rectangle(30, 40, 20, 20), spin.mBottomRightButton.getBounds());
            // The right arrow prints event 20 and raises the value to 1; the left arrow then
            // brings it back to 0.
            assertEquals("event 20", click(r, false));
            assertEquals("true", r.run("cnd 29 S =1"));
            click(r, true);
            assertEquals("true", r.run("cnd 29 S =0"));
        }
    }
}
