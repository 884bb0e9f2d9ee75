// Stand-in for the game engine's runtime class Services.CFile: a text file read line by line.
package Services;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;

public class CFile
{
    private final BufferedReader reader;

    public CFile(String name) throws IOException
    {
        reader = new BufferedReader(new FileReader(name));
    }

    // The next line without its end of line; throws at the end of the file.
    public String readAStringEOL() throws IOException
    {
        String line = reader.readLine();
        if (line == null)
            throw new EOFException();
        return line;
    }

    public void close() throws IOException
    {
        reader.close();
    }
}
