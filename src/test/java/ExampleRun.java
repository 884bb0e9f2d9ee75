import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

/**
 * Drives the example host on the Swing thread, as its main does, and returns what it prints.
 */
class ExampleRun implements AutoCloseable
{
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    DialogExample host;

    ExampleRun() throws Exception
    {
        this("example/dialog.txt");
    }

    ExampleRun(String definitionPath) throws Exception
    {
        onSwing(() -> host = new DialogExample(definitionPath, new PrintStream(printed, true)));
    }

    // A definition of a 300x200 dialog with these style, ex-style and options, and these controls.
    static ExampleRun withDialog(String styles, String... controls) throws Exception
    {
        File f = File.createTempFile("dialog", ".txt");
        f.deleteOnExit();
        String text = "object Dialog1 40 40 32 32\n"
                + "dialog \"Test\" 0 0 300 200 " + styles + "\n"
                + "font 12 400 0 \"SansSerif\"\n"
                + String.join("\n", controls) + "\n";
        Files.write(f.toPath(), text.getBytes());
        return new ExampleRun(f.getPath());
    }

    // Runs the lines and returns what they printed, one line each.
    String run(String... lines) throws Exception
    {
        printed.reset();
        onSwing(() -> {
            for (String line : lines)
                host.run(line);
        });
        return printed.toString().trim().replace("\r\n", "\n");
    }

    // Runs the job on the Swing thread and returns what it printed.
    String printedBy(SwingJob job) throws Exception
    {
        printed.reset();
        onSwing(job);
        return printed.toString().trim().replace("\r\n", "\n");
    }

    interface SwingJob
    {
        void run() throws Exception;
    }

    static void onSwing(SwingJob job) throws Exception
    {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                job.run();
            }
            catch (Exception e)
            {
                failure[0] = e;
            }
        });
        if (failure[0] != null)
            throw failure[0];
    }

    @Override
    public void close() throws Exception
    {
        onSwing(() -> {
            host.object.destroyRunObject(false);
            host.frame.dispose();
        });
    }
}
