// Stand-in for the game engine's runtime class Objects.CExtension: the object as the engine sees it,
// with its place and size, the game window, the events it pushes, its files and the image bank.
package Objects;

import Expressions.CValue;
import Extensions.CRunExtension;
import Services.CFile;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayDeque;

import javax.swing.JFrame;

public class CExtension
{
    public CRunExtension ext;
    public int hoIdentifier;
    public int hoFlags;
    public CObjInfo hoOiList = new CObjInfo();
    // Parameters handed to the expression being evaluated, in order.
    public ArrayDeque<CValue> expParams = new ArrayDeque<CValue>();

    private final JFrame frame;
    private final PrintStream events;
    private int x, y, width, height;
    private int eventParam;

    public CExtension(JFrame frame, PrintStream events)
    {
        this.frame = frame;
        this.events = events;
    }

    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public int getX() { return x; }
    public int getY() { return y; }

    public JFrame getJFrame()
    {
        return frame;
    }

    // The engine runs the object's events with this code; here it is printed as "event N".
    public void pushEvent(int code, int param)
    {
        eventParam = param;
        events.println("event " + code);
    }

    // The parameter of the event last pushed.
    public int getEventParam()
    {
        return eventParam;
    }

    // The next parameter of the expression being evaluated.
    public CValue getExpParam()
    {
        return expParams.poll();
    }

    public CFile openHFile(String name) throws IOException
    {
        return new CFile(name);
    }

    public void closeHFile(CFile file) throws IOException
    {
        file.close();
    }

    // The picture of the image bank with this handle, null for 0. The art is not here, so every
    // other handle gives a blank placeholder.
    public BufferedImage getImage(int handle)
    {
        if (handle == 0)
            return null;
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        return image;
    }
}
