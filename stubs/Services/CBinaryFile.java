// Stand-in for the game engine's runtime class Services.CBinaryFile: reads an object's editor data,
// little-endian, from a byte array.
package Services;

import java.nio.charset.StandardCharsets;

public class CBinaryFile
{
    private final byte[] data;
    private int pointer;

    public CBinaryFile(byte[] data)
    {
        this.data = data;
    }

    public byte readByte()
    {
        return data[pointer++];
    }

    public short readShort()
    {
        return (short)((readByte() & 0xFF) | (readByte() & 0xFF) << 8);
    }

    public int readInt()
    {
        return (readShort() & 0xFFFF) | readShort() << 16;
    }

    // The bytes up to a 0 byte, which is consumed.
    public String readString()
    {
        int start = pointer;
        while (data[pointer] != 0)
            pointer++;
        String s = new String(data, start, pointer - start, StandardCharsets.ISO_8859_1);
        pointer++;
        return s;
    }

    // A Windows LOGFONT: 5 ints, 8 bytes, then a 32-byte face name padded with 0 bytes.
    public CFontInfo readLogFont()
    {
        CFontInfo font = new CFontInfo();
        font.lfHeight = readInt();
        skipBytes(12); // width, escapement, orientation
        font.lfWeight = readInt();
        font.lfItalic = readByte();
        skipBytes(7); // underline, strike-out, charset, precisions, quality, pitch and family
        int end = pointer + 32;
        font.lfFaceName = readString();
        pointer = end;
        return font;
    }

    public void seek(int position)
    {
        pointer = position;
    }

    public int getFilePointer()
    {
        return pointer;
    }

    public void skipBytes(int n)
    {
        pointer += n;
    }
}
