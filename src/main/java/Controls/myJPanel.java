package Controls;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * The panel a static box draws on. It paints the box's picture, stretched over the whole box.
 */
@SuppressWarnings("serial")
public class myJPanel extends JPanel {
    Image mImage;


    public void setImage(Image image) {
        mImage=image;
        repaint();
    }


    @Override protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (mImage!=null)
            g.drawImage(mImage, 0, 0, getWidth(), getHeight(), this);
    }
}
