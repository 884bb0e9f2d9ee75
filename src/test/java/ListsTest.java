/*
 * Checks combo boxes and list boxes from the example definition: the starting items, selection
 * with its event and conditions, saving items to a file, clearing, inserting and deleting by
 * index, and loading the file back. The items helper reads the item list of either control type,
 * so each test compares it with a plain List. Each test first saves the original items and later
 * restores them from that file.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import Controls.TelsaRelComboBox;
import Controls.TelsaRelListBox;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

// Jobs 10 and 11: combo boxes and list boxes.
class ListsTest
{
    /**
     * A combo box exposes its items directly; anything else is taken to be a list box and read
     * through its model.
     */
    static Object items(ExampleRun r, String name)
    {
        Object c = r.host.object.mDialogBox.getControl(name);
        if (c instanceof TelsaRelComboBox)
            return ((TelsaRelComboBox)c).getItems();
        return ((TelsaRelListBox.ListModel)((TelsaRelListBox)c).mList.getModel()).getStringCollection();
    }

    @Test
    void comboBoxItemsAndSelection() throws Exception
    {
        File f = File.createTempFile("combo", ".txt");
        f.deleteOnExit();
        try (ExampleRun r = new ExampleRun())
        {
            assertEquals(Arrays.asList("Red", "Green", "Blue"), items(r, "Combo1"));
            // Selecting index 1 prints event 16 and makes cnd 23 true for =1 and false for =0.
            assertEquals("event 16\ntrue\ntrue\nfalse", r.run("act 20 Combo1 1", "cnd 16 Combo1", "cnd 23 Combo1 =1", "cnd 23 Combo1 =0"));
            r.run("act 43 Combo1 \"" + f.getPath() + "\"");
            // The file holds one item per line with the platform's line separator; turning that
            // into CRLF gives one expected text on every platform.
            assertEquals("Red\r\nGreen\r\nBlue", new String(Files.readAllBytes(f.toPath())).replace(System.lineSeparator(), "\r\n"));
            r.run("act 17 Combo1");
            assertEquals(Arrays.asList(), items(r, "Combo1"));
            // Worked: X at -1 gives [X], Y at 0 gives [Y, X], Z at 1 gives [Y, Z, X], and deleting
            // index 2 leaves [Y, Z].
            r.run("act 18 Combo1 X -1", "act 18 Combo1 Y 0", "act 18 Combo1 Z 1", "act 19 Combo1 2");
            assertEquals(Arrays.asList("Y", "Z"), items(r, "Combo1"));
            // The file written before clearing still holds the three original colours.
            r.run("act 42 Combo1 \"" + f.getPath() + "\"");
            assertEquals(Arrays.asList("Red", "Green", "Blue"), items(r, "Combo1"));
        }
    }

    @Test
    void listBoxItemsAndSelection() throws Exception
    {
        File f = File.createTempFile("list", ".txt");
        f.deleteOnExit();
        try (ExampleRun r = new ExampleRun())
        {
            assertEquals(Arrays.asList("Apple", "Banana", "Cherry"), items(r, "List1"));
            assertEquals("event 15\ntrue\ntrue", r.run("act 24 List1 1", "cnd 15 List1", "cnd 24 List1 =1"));
            // The selection stays on its item when an item is inserted or deleted before it.
            assertEquals("event 15\ntrue\nevent 15\ntrue", r.run("act 22 List1 X 0", "cnd 24 List1 =2", "act 23 List1 0", "cnd 24 List1 =1"));
            // The items are saved before act 21 clears them, so the last step has something to
            // load.
            r.run("act 41 List1 \"" + f.getPath() + "\"", "act 21 List1");
            assertEquals(Arrays.asList(), items(r, "List1"));
            // The same insert and delete steps as the combo test leave [Y, Z].
            r.run("act 22 List1 X -1", "act 22 List1 Y 0", "act 22 List1 Z 1", "act 23 List1 2");
            assertEquals(Arrays.asList("Y", "Z"), items(r, "List1"));
            r.run("act 40 List1 \"" + f.getPath() + "\"");
            assertEquals(Arrays.asList("Apple", "Banana", "Cherry"), items(r, "List1"));
            // After loading, no item is selected, so the selection reads -1.
            assertEquals("true", r.run("cnd 24 List1 =-1"));
        }
    }
}
