// Part of the example host, which does the game engine's part: reads a dialog definition file and
// writes the object's editor data in the order that CRunTelsaRel.createRunObject reads it.

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the byte block from a definition file: object, dialog and font lines append to the header
 * buffer in file order, control lines go to a second buffer, and at the end the control count and
 * then all control records follow the header.
 */
public class DialogDefinition
{
    /**
     * name, x and y come from the object line; data holds the finished block once the constructor
     * returns.
     */
    public String name;
    public int x, y;
    public byte[] data;

    public DialogDefinition(String path) throws IOException
    {
        Data header = new Data();
        Data controls = new Data();
        // Blank and comment-only lines are dropped here, so the last entry is the file's final
        // meaningful line.
        List<List<String>> lines = new ArrayList<List<String>>();
        for (String line : Files.readAllLines(Paths.get(path)))
        {
            List<String> w = words(line);
            if (!w.isEmpty())
                lines.add(w);
        }
        int count = 0;
        for (int i = 0; i < lines.size(); i++)
        {
            List<String> w = lines.get(i);
            // Only the final kept line counts as last, so only a list, combo, tab or spin control
            // written on that very line gets the extra closing zero byte.
            boolean last = i == lines.size() - 1;
            switch (w.get(0))
            {
                case "object":
                    name = w.get(1);
                    x = number(w.get(2));
                    y = number(w.get(3));
                    // shortValue keeps the low 16 bits: 0x12345 writes 0x45 then 0x23.
                    header.shortValue(number(w.get(4)));
                    header.shortValue(number(w.get(5)));
                    header.intValue(0);
                    header.write(0);
                    break;
                case "dialog":
                    // No terminator: the rectangle's left, 0, ends the title.
                    header.text(w.get(1));
                    // Words 2 to 8 become seven 32-bit values, 28 bytes; a shorter line throws
                    // IndexOutOfBoundsException.
                    for (int n = 2; n <= 8; n++)
                        header.intValue(number(w.get(n)));
                    break;
                case "font":
                    header.intValue(number(w.get(1)));  // height
                    header.intValue(0);                 // width
                    header.intValue(0);                 // escapement
                    header.intValue(0);                 // orientation
                    header.intValue(number(w.get(2)));  // weight
                    header.write(number(w.get(3)));     // italic
                    header.write(new byte[7], 0, 7);    // underline .. pitch and family
                    // The face field is 32 bytes and at most 31 are copied, so its last byte stays
                    // zero; "Arial" leaves 27 zeros after its five letters.
                    byte[] face = new byte[32];
                    byte[] f = w.get(4).getBytes(StandardCharsets.ISO_8859_1);
                    System.arraycopy(f, 0, face, 0, Math.min(f.length, 31));
                    header.write(face, 0, 32);
                    header.write(new byte[40], 0, 40);
                    break;
                case "control":
                    count++;
                    control(controls, w, last);
                    break;
                default:
                    throw new IOException("unknown line: " + String.join(" ", w));
            }
        }
        // The count goes between header and records, so control lines may sit anywhere in the
        // file, while the header lines must come in the order the reader expects.
        header.intValue(count);
        header.write(controls.toByteArray(), 0, controls.size());
        data = header.toByteArray();
    }

    // control TYPE "name" "text" LEFT TOP RIGHT BOTTOM STYLE STYLEEX OPTIONS TAB ["extra"]
    private static void control(Data out, List<String> w, boolean last)
    {
        // The record starts with the type as 32 bits, then a zero byte before the name and a one
        // byte before the text.
        int type = number(w.get(1));
        out.intValue(type);
        out.write(0);
        out.text(w.get(2));
        out.write(1);
        out.text(w.get(3));  // no terminator: the left, 1..255, ends the text
        // Words 4 to 11, LEFT through TAB, become eight 32-bit values.
        for (int n = 4; n <= 11; n++)
            out.intValue(number(w.get(n)));
        String extra = w.size() > 12 ? w.get(12) : "";
        // Types not listed here write nothing more and ignore any extra word.
        switch (type)
        {
            case 0:   // static box: picture handle
            case 11:  // slider: ticks
                // An absent extra gives 0; a word that is not a number throws
                // NumberFormatException.
                out.intValue(extra.isEmpty() ? 0 : number(extra));
                break;
            case 7:   // list box, combo box, tab control: items
            case 8:
            case 13:
                out.write(0);
                // Items are |-separated in the file and CR LF-separated here: "x|y" becomes x, CR,
                // LF, y.
                out.text(extra.replace("|", "\r\n"));
                if (last)
                    out.write(0);
                break;
            case 14:  // spin: the attached control's name
                out.write(0);
                out.text(extra);
                if (last)
                    out.write(0);
                break;
        }
    }

    // Decimal or 0x hex.
    static int number(String s)
    {
        // Hex goes through long so values up to 0xFFFFFFFF fit before the cast: 0x10C80080 stays
        // positive and 0xFFFFFFFF becomes -1.
        if (s.startsWith("0x") || s.startsWith("0X"))
            return (int)Long.parseLong(s.substring(2), 16);
        if (s.startsWith("-0x"))
            return -(int)Long.parseLong(s.substring(3), 16);
        return Integer.parseInt(s);
    }

    // Splits a line into words; double quotes keep spaces in a word, # starts a comment.
    static List<String> words(String line)
    {
        List<String> r = new ArrayList<String>();
        int i = 0;
        while (i < line.length())
        {
            char c = line.charAt(i);
            // A # outside quotes ends the line, but inside a quoted word the quote branch skips
            // past it, and inside an unquoted word it stays part of that word.
            if (c == '#')
                break;
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '"')
            {
                int end = line.indexOf('"', i + 1);
                // An unclosed quote takes the rest of the line.
                if (end < 0)
                    end = line.length();
                // Quotes are stripped, so "" yields an empty word instead of nothing.
                r.add(line.substring(i + 1, end));
                i = end + 1;
            }
            else
            {
                int end = i;
                while (end < line.length() && !Character.isWhitespace(line.charAt(end)))
                    end++;
                r.add(line.substring(i, end));
                i = end;
            }
        }
        return r;
    }

    // Little-endian writer.
    private static class Data extends ByteArrayOutputStream
    {
        void shortValue(int v)
        {
            // write(int) keeps only the low 8 bits, so shortValue gives the low byte then the high
            // byte.
            write(v);
            write(v >> 8);
        }

        void intValue(int v)
        {
            // 0x10C80080 comes out as 80 00 C8 10.
            shortValue(v);
            shortValue(v >> 16);
        }

        void text(String s)
        {
            // No length and no terminator are written; characters outside ISO-8859-1 become '?'.
            byte[] b = s.getBytes(StandardCharsets.ISO_8859_1);
            write(b, 0, b.length);
        }
    }
}
