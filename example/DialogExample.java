// The example host: does the game engine's part for one dialog object. It opens the game window,
// creates the object from a definition file as the engine does, and runs typed lines on the Swing
// thread:
//   act N params…   cnd N params…   exp N params…   frame [N]   next   save FILE   load FILE   quit

import Actions.CActExtension;
import Conditions.CCndExtension;
import Expressions.CValue;
import Objects.CExtension;
import RunLoop.CCreateObjectInfo;
import RunLoop.CRun;
import Services.CBinaryFile;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Holds one window and one CRun for the whole session; only the object is replaced, by create at
 * start and on next.
 */
public class DialogExample
{
    public final JFrame frame;
    public final CRun rh = new CRun();
    public CRunTelsaRel object;
    private final DialogDefinition definition;
    private final PrintStream out;

    public DialogExample(String definitionPath, PrintStream out) throws IOException
    {
        this.out = out;
        // Parsed once, so every create, including after next, reads the same bytes.
        definition = new DialogDefinition(definitionPath);
        frame = new JFrame("Game");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setBounds(20, 20, 640, 480);
        frame.setVisible(true);
        create();
    }

    // Creates the object as the engine does when a frame starts.
    public void create()
    {
        // The object and its CExtension point at each other, and the shared CRun is set before
        // createRunObject reads the block; equal names give equal hoIdentifier values because it
        // is the name's hash.
        object = new CRunTelsaRel();
        CExtension ho = new CExtension(frame, out);
        ho.ext = object;
        ho.hoIdentifier = definition.name.hashCode();
        ho.hoOiList.oilName = definition.name;
        object.ho = ho;
        object.rh = rh;
        CCreateObjectInfo cob = new CCreateObjectInfo();
        cob.cobX = definition.x;
        cob.cobY = definition.y;
        object.createRunObject(new CBinaryFile(definition.data), cob, 0);
    }

    // Runs one typed line; false after quit.
    public boolean run(String line) throws IOException
    {
        // Uses the definition tokenizer, so quoted parameters keep their spaces and # starts a
        // comment.
        List<String> w = DialogDefinition.words(line);
        if (w.isEmpty())
            return true;
        // Parameters are the words after the second; Math.min keeps a one-word line such as
        // "frame" from failing here, while a missing number still throws at parseInt or get(1).
        String[] params = w.subList(Math.min(2, w.size()), w.size()).toArray(new String[0]);
        switch (w.get(0))
        {
            case "act":
                object.action(Integer.parseInt(w.get(1)), new CActExtension(params));
                break;
            case "cnd":
                out.println(object.condition(Integer.parseInt(w.get(1)), new CCndExtension(params)));
                break;
            case "exp":
                // The list is cleared so parameters from an earlier exp do not remain; "-5"
                // becomes a number, while "1.5" or "abc" becomes a string.
                object.ho.expParams.clear();
                for (String p : params)
                    object.ho.expParams.add(p.matches("-?\\d+") ? new CValue(Integer.parseInt(p)) : new CValue(p));
                out.println(object.expression(Integer.parseInt(w.get(1))));
                break;
            case "frame":
                int frames = w.size() > 1 ? Integer.parseInt(w.get(1)) : 1;
                // Frames skipped while rh is paused still count toward N.
                for (int i = 0; i < frames; i++)
                    if (!rh.isPaused())
                        object.handleRunObject();
                break;
            case "next":
                object.destroyRunObject(false);
                create();
                break;
            case "save":
                // try-with-resources closes the file even when the save throws; the method's
                // result is printed.
                try (DataOutputStream s = new DataOutputStream(new FileOutputStream(w.get(1))))
                {
                    out.println(object.saveRunObject(s));
                }
                break;
            case "load":
                try (DataInputStream s = new DataInputStream(new FileInputStream(w.get(1))))
                {
                    out.println(object.loadRunObject(s));
                }
                break;
            case "quit":
                return false;
            default:
                out.println("unknown command: " + w.get(0));
        }
        return true;
    }

    public static void main(String[] args) throws Exception
    {
        String path = args.length > 0 ? args[0] : "example/dialog.txt";
        // A one-element array lets the lambda hand the host back to main.
        final DialogExample[] host = new DialogExample[1];
        // invokeAndWait makes sure the host exists before the first line is queued; an IOException
        // reaches main wrapped, through the RuntimeException.
        SwingUtilities.invokeAndWait(() -> {
            try
            {
                host[0] = new DialogExample(path, System.out);
            }
            catch (IOException e)
            {
                throw new RuntimeException(e);
            }
        });
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null)
        {
            final String command = line;
            // Queued, not waited for: a modal dialog keeps the Swing thread in its own loop,
            // which runs the lines that follow.
            SwingUtilities.invokeLater(() -> {
                try
                {
                    if (!host[0].run(command))
                        System.exit(0);
                }
                catch (Exception e)
                {
                    // Errors go to standard output along with the command results, and later lines
                    // still run.
                    e.printStackTrace(System.out);
                }
                // Flushing makes each line's output visible at once to a process reading through a
                // pipe.
                System.out.flush();
            });
        }
    }
}
