// Stand-in for the game engine's runtime class Services.CFontInfo: the font that CBinaryFile.readLogFont
// read from a Windows LOGFONT, turned into a Java font by createFont.
package Services;

import java.awt.Font;

public class CFontInfo
{
    public int lfHeight;
    public int lfWeight;
    public byte lfItalic;
    public String lfFaceName = "";

    public Font createFont()
    {
        int style = Font.PLAIN;
        if (lfWeight >= 600)
            style |= Font.BOLD;
        if (lfItalic != 0)
            style |= Font.ITALIC;
        return new Font(lfFaceName, style, Math.abs(lfHeight));
    }
}
