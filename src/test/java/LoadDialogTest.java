/*
 * Loads the example definition and checks that the dialog holds each listed control in definition
 * order, with its name, type number and text. It then checks one label's bounds and text, the tab
 * control's page count and that a control sits on its second page. Finally it reads an edit box's
 * text and checks that the dialog is open after two frames.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Controls.TelsaRelControl;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

// Job 1: the example's definition loads and the dialog holds every control type.
class LoadDialogTest
{
    @Test
    void everyControlLoadsWithItsNameTextAndPlace() throws Exception
    {
        try (ExampleRun r = new ExampleRun())
        {
            // Each row holds a control's name, its type number and its text, in the order the
            // definition lists them.
            String[][] expected = {
                {"Picture", "0", ""}, {"Label1", "1", "Your name:"}, {"Edit1", "2", "Hello"},
                {"Check1", "4", "Remember me"}, {"Radio1", "5", "Small"}, {"Radio2", "5", "Large"},
                {"Group1", "6", "Size"}, {"List1", "7", ""}, {"Add", "3", "Add"}, {"Combo1", "8", ""},
                {"Reset", "3", "Reset"}, {"VScroll1", "10", ""}, {"Progress1", "12", ""},
                {"Slider1", "11", ""}, {"HScroll1", "9", ""}, {"Tabs1", "13", ""}, {"Apply", "3", "Apply"},
                {"Edit2", "2", "0"}, {"Spin1", "14", ""}, {"Check2", "4", "Advanced mode"},
                {"OK", "3", "OK"}, {"Cancel", "3", "Cancel"}};
            // The count check makes an extra or missing control fail even when the rows that are
            // present match.
            assertEquals(expected.length, r.host.object.mDialogBox.mControls.size());
            for (int i = 0; i < expected.length; i++)
            {
                TelsaRelControl c = r.host.object.mDialogBox.mControls.get(i);
                assertEquals(expected[i][0], c.mComponent.getName());
                // The control's name is passed as the failure message, so a mismatch names the
                // control.
                assertEquals(Integer.parseInt(expected[i][1]), c.mType, expected[i][0]);
                assertEquals(expected[i][2], c.mText, expected[i][0]);
            }
            TelsaRelControl label = r.host.object.mDialogBox.getControl("Label1");
            assertEquals(new Rectangle(70, 10, 160, 16), label.mComponent.getBounds());
            assertEquals("Your name:", ((JLabel)label.mComponent).getText());
            JTabbedPane tabs = (JTabbedPane)r.host.object.mDialogBox.getControl("Tabs1").mComponent;
            assertEquals(2, tabs.getTabCount());
            // Check2's component is parented by the second tab's page, so controls are placed on
            // their tab.
            assertSame(tabs.getComponentAt(1), r.host.object.mDialogBox.getControl("Check2").mComponent.getParent());
            assertNotNull(r.host.object.mDialogBox.getControl("List1"));
            assertEquals("Hello", r.run("exp 5 Edit1"));
            // Other lines may be printed as the frames pass, so only the last line, cnd 0, is
            // checked.
            assertTrue(r.run("frame 2", "cnd 0").endsWith("true"));
        }
    }
}
