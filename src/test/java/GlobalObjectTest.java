import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import DialogWindow.TelsaRelTelsaRel;

import java.io.File;

import org.junit.jupiter.api.Test;

// Job 18: a global object keeps its dialog across a frame change; the engine saves the object.
class GlobalObjectTest
{
    @Test
    void globalDialogSurvivesAFrameChange() throws Exception
    {
        try (ExampleRun r = new ExampleRun(OpenCloseTest.optionFile(0xC)))
        {
            TelsaRelTelsaRel dialog = r.host.object.mDialogBox;
            r.run("frame 2", "act 11 Edit1 kept", "act 14 Check1 1", "next");
            assertSame(dialog, r.host.object.mDialogBox);
            assertEquals("true\nkept\ntrue", r.run("cnd 0", "exp 5 Edit1", "cnd 21 Check1"));
        }
        try (ExampleRun r = new ExampleRun())
        {
            r.run("frame 2", "act 11 Edit1 gone", "next");
            assertEquals("false\nHello", r.run("cnd 0", "exp 5 Edit1"));
        }
    }

    @Test
    void engineSavesAndLoadsTheObject() throws Exception
    {
        File f = File.createTempFile("object", ".bin");
        f.deleteOnExit();
        try (ExampleRun r = new ExampleRun())
        {
            assertEquals("true", r.run("frame 2", "save \"" + f.getPath() + "\""));
            // The loaded object has seen its two frames, so it opens on the next one.
            assertEquals("true\ntrue", r.run("next", "load \"" + f.getPath() + "\"", "frame", "cnd 0"));
        }
    }
}
