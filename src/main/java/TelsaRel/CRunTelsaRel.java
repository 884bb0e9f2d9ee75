/*
 * Builds a dialog box of Swing controls from the object's binary data, then drives it at run time.
 * createRunObject reads the window settings and hands each control record to loadControl, which
 * uses findDelimiter and checkReadValidity to split a control's name from its text. The dialog is
 * either created per object or, when the GLOBAL_OBJECT option is set, shared by name through a
 * TelsaRelGlobal kept in the run-time storage. handleRunObject opens the dialog once on the second
 * frame, and the save and load methods write and read the loop counter and the shared storage in
 * one fixed order.
 */
package TelsaRel;

import Actions.CActExtension;

import BrileVo.TelsaRelActs;
import BrileVo.TelsaRelCnds;
import BrileVo.TelsaRelExpr;

import Conditions.CCndExtension;

import Controls.TelsaRelButton;
import Controls.TelsaRelCheckBox;
import Controls.TelsaRelComboBox;
import Controls.TelsaRelControl;
import Controls.TelsaRelEditBox;
import Controls.TelsaRelGroupBox;
import Controls.TelsaRelListBox;
import Controls.TelsaRelProgressBar;
import Controls.TelsaRelRadioButton;
import Controls.TelsaRelScrollBar;
import Controls.TelsaRelSlider;
import Controls.TelsaRelSpinControl;
import Controls.TelsaRelStaticBox;
import Controls.TelsaRelStaticText;
import Controls.TelsaRelTabControl;
import Controls.myJPanel;

import DialogWindow.TelsaRelTelsaRel;

import Expressions.CValue;

import Extensions.CExtStorage;
import Extensions.CRunExtension;

import RunLoop.CCreateObjectInfo;

import Services.CBinaryFile;
import Services.CFontInfo;
import Services.CRect;

import Sprites.CMask;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

public class CRunTelsaRel extends CRunExtension
{
	/**
	 * Bit flags tested against the options word read from the object data; GLOBAL_OBJECT selects
	 * the shared-dialog path in createRunObject.
	 */
	public static final int DISABLE_ESC				= 0x0001;
	public static final int DISABLE_ENTER			= 0x0002;
	public static final int GLOBAL_OBJECT			= 0x0004;
	public static final int AUTO_OPEN				= 0x0008;
	public static final int AUTO_CLOSE				= 0x0010;
	public static final int CANNOT_RUN				= 0x0020;
	public static final int INTERCEPT_SYSBTNEVENTS	= 0x0040;
	
// Controls types
// --------------
	public static final int CTRL_STATICBOX =		0;
	public static final int CTRL_STATICTEXT =		1;
	public static final int CTRL_EDITBOX =			2;
	public static final int CTRL_BUTTON =			3;
	public static final int CTRL_CHECKBOX =			4;
	public static final int CTRL_RADIOBUTTON =		5;
	public static final int CTRL_GROUPBOX =			6;
	public static final int CTRL_LISTBOX =			7;
	public static final int CTRL_COMBOBOX =			8;
	public static final int CTRL_HSCROLLBAR =		9;
	public static final int CTRL_VSCROLLBAR =		10;
	public static final int CTRL_SLIDER =			11;
	public static final int CTRL_PROGRESSBAR =		12;
	public static final int CTRL_TABCTRL =			13;
	public static final int CTRL_SPIN =				14;
	/**
	 * Equals the number of type codes listed above.
	 */
	public static final int CTRL_MAX =				15;		
	
	/**
	 * Condition numbers passed to condition() are handed on to TelsaRelCnds.get.
	 */
	public int getNumberOfConditions()
	{
		return 36;
	}


	public TelsaRelTelsaRel mDialogBox;
	/**
	 * Frame counter that stops at 2; it is saved and restored with the object so the open-at-start
	 * step is not repeated after a load.
	 */
	int mLoop;

	public CRunTelsaRel()
    {
    }
	/**
	 * Created in both createRunObject and loadRunObject, because each takes this object in its
	 * constructor.
	 */
	TelsaRelActs			actions;
	TelsaRelCnds			conditions;
	TelsaRelExpr			expressions;
    
    // Tells whether the character at the given position separates the name from the text
    private boolean findDelimiter(String read, int position)
    {
    	// A control character at the position always counts as the delimiter.
    	if (read.charAt(position) < 32)
    	{
    		return true;
    	}
    	else
    	{
    		int i;
    		// The last character is left out of every scan here; any control character before it
    		// means no delimiter exists, so the method returns false.
    		for(i = 0; i < read.length()-1; i++)
        	{
    			if (read.charAt(i) < 32)
    	    	{
    	    		return false;
    	    	}
        	}

        	int delimAscii = -1;
    		// Tries printable codes from 32 up to 79 and keeps the code of a character that
    		// appears exactly once. Setting i to 127 ends the search once a code has been found
    		// and a later code appears zero times or more than once. For "ab!cdx": code 32 appears
    		// 0 times, 33 ('!') once so it is kept, 34 appears 0 times so the search stops, and
    		// position 2 returns true.
    		for(i = 32; i < 80; i++)
        	{
    			int nbDelimAscii = 0;
    			int j;
        		for(j = 0; j < read.length()-1; j++)
            	{
        			if (read.charAt(j) == i)
        			{
        				nbDelimAscii ++;
        			}
        			
        			// A second occurrence rules this code out; moving j past the end also skips
        			// the length-2 check below for this code.
        			if (nbDelimAscii > 1)
        			{
        				j= read.length();
        				nbDelimAscii = 0;
        				if (delimAscii != -1)
        				{
        					i=127;
        				}
        			}

        			// The count is only judged at the last scanned index, so a string of fewer
        			// than two characters never sets a delimiter.
        			if (j == read.length() - 2)
        			{
						if (nbDelimAscii == 1)
    					{
    						delimAscii = i;
    					}
						else if (nbDelimAscii == 0 && delimAscii != -1)
    					{
    						i=127;
    					}
        			}
        		}
        	}

    		if (delimAscii != -1 && read.charAt(position) == delimAscii)
    		{
    			return true;
    		}
    		else
    		{
    			return false;
    		}
    	}
    }
    
    /**
     * Looks at the next four ints without consuming them: the pointer is moved back 16 bytes after
     * reading. It returns false when the mean of their absolute values exceeds 70000; for example
     * 10, 20, 300 and 400 give a mean of 182, so it returns true.
     */
    private boolean checkReadValidity(CBinaryFile file)
    {
    	int v1 = file.readInt();
    	int v2 = file.readInt();
    	int v3 = file.readInt();
    	int v4 = file.readInt();
    	file.seek(file.getFilePointer()-16);
    	// Each value is widened to long before Math.abs so the sum of four large ints cannot
    	// overflow.
    	long moyenne = (Math.abs((long)v1) + Math.abs((long)v2) + Math.abs((long)v3) + Math.abs((long)v4))/4;
    	if (moyenne > 70000)
    	{
    		return false;
    	}
    	else
    	{
	    	return true;
    	}
    }
    
	/**
	 * Reads one control record, whose fields are in this order: type, one skipped byte, the
	 * name-and-text string, the rectangle, style, extended style, options, tab, then data that
	 * depends on the type. The file pointer must end at the start of the next record, since
	 * createRunObject calls this back to back.
	 */
	private TelsaRelControl loadControl(CBinaryFile file, Font font)
    {
    	int type = file.readInt(); // Control type
    	file.skipBytes(1);
    	String nameNText = file.readString(); // Control name and text

		String name;
		String text;
    	try{
        	int nFind = -1;
    		int i;
    		// Only the first position that findDelimiter accepts is kept; setting i to the length
    		// leaves the loop.
    		for(i = 0; i < nameNText.length(); i++)
        	{
    			if (findDelimiter(nameNText, i))
    			{
    				nFind = i;
    				i = nameNText.length();
    			}
        	}

    		if (nFind==-1)
    		{
    			name = nameNText;
    			text = "";
     		}
    		else
    		{
    			// Backs up two bytes and tests whether the ints there look like a rectangle. If
    			// they do not, the string is taken whole as the name and the two bytes are skipped
    			// again so the pointer returns to where it was.
    			file.seek(file.getFilePointer()-2);
    			if (!checkReadValidity(file))
    			{
    				name = nameNText;
        			text = "";
        			file.skipBytes(2);
    			}
    			else
    			{
	          		// Drops the final character before splitting; the name is everything before
	          		// the delimiter and the text everything after it.
	          		nameNText = nameNText.substring(0, nameNText.length() - 1);
		        	name = nameNText.substring(0, nFind);
	            	text = nameNText.substring(nFind + 1);
    			}
    	    }
    	}
    	catch(Exception erreur)
    	{
    		name = "";
    		text = "";
    	}	
		
    	CRect position = new CRect();
    	position.left = file.readInt();
        position.top = file.readInt();
        position.right = file.readInt();
        position.bottom = file.readInt();
        int style = file.readInt();
        int styleEx = file.readInt();
        int options = file.readInt();
        int tab = file.readInt();
		// Stays a plain TelsaRelControl when the type matches no case, so mType is still set
		// below.
		TelsaRelControl c = new TelsaRelControl();
        switch (type)
        {
			case CTRL_STATICBOX:
		    {
		        // Static boxes carry one extra int, which is passed to the control as its first
		        // argument.
		        int wImage = file.readInt();
		        c = new TelsaRelStaticBox(wImage, ho, new myJPanel(), options, style, styleEx, name, text, position, tab, font);
		    }
		    break;

			case CTRL_STATICTEXT:
				c = new TelsaRelStaticText(ho, new javax.swing.JLabel(), options, style, styleEx, name, text, position, tab, font);
				break;
			case CTRL_EDITBOX:
				c = new TelsaRelEditBox(ho, new JScrollPane(), options, style, styleEx, name, text, position, tab, font);
				break;
			case CTRL_BUTTON:
		        c = new TelsaRelButton(ho, new javax.swing.JButton(), options, style, styleEx, name, text, position, tab, font);
		        break;
			case CTRL_CHECKBOX:
			{
				// When this style bit is set, a JToggleButton is used in place of a JCheckBox; the
				// radio button case below does the same.
				int PushStyle = 0x1000;
		        if ((style & PushStyle) != 0)
		        {
		            c = new TelsaRelCheckBox(ho, new javax.swing.JToggleButton(), options, style, styleEx, name, text, position, tab, font);
		        }
		        else
		        {
		            c = new TelsaRelCheckBox(ho, new javax.swing.JCheckBox(), options, style, styleEx, name, text, position, tab, font);
		        }
			}
			break;
			case CTRL_RADIOBUTTON:
			{
				int PushStyle = 0x1000;
		        if ((style & PushStyle) != 0)
		        {
		            c = new TelsaRelRadioButton(ho, new javax.swing.JToggleButton(), options, style, styleEx, name, text, position, tab, font);
		        }
		        else
		        {
		            c = new TelsaRelRadioButton(ho, new javax.swing.JRadioButton(), options, style, styleEx, name, text, position, tab, font);
		        }
			}
			break;
			case CTRL_GROUPBOX:
		        c = new TelsaRelGroupBox(ho, new javax.swing.JLabel(), options, style, styleEx, name, text, position, tab, font);
		        break;
			case CTRL_LISTBOX:
			{
		        c = new TelsaRelListBox(ho, new JScrollPane(), options, style, styleEx, name, text, position, tab, font);
		        try
		        {
		    		// Skips one byte, then collects bytes up to a zero byte, dropping any bytes
		    		// equal to 3 or 0. The bytes become a string in the platform default charset
		    		// and are passed to loadData. Any exception leaves the control without data.
		    		file.readByte();
		        	ArrayList<Byte> read = new ArrayList();
		        	Byte r = -1;
		        	while(r != 0)
		        	{
		        		r = file.readByte();
		        		if (r != 3 && r != 0)
		        		{
			        		read.add(r);
		        		}	
		        	}
		        
		        	byte[] readArray = new byte[read.size()];
		        	int i;
		        	for(i = 0; i < read.size(); i++)
		        	{
		        		readArray[i] = read.get(i).byteValue();
		        	}
		        	
		    		((TelsaRelListBox)c).loadData(new String(readArray));
		    		// Steps back two bytes after the terminator; the combo and tab cases do the
		    		// same.
		    		file.seek(file.getFilePointer()-2);
		        }
		        catch(Exception erreur){}
		    }
		    break;
			case CTRL_COMBOBOX:
			{
				// The combo box height is always forced to 24, whatever the stored rectangle says.
				position.bottom =position.top+24;
		        c = new TelsaRelComboBox(ho, new javax.swing.JComboBox(), options, style, styleEx, name, text, position, tab, font);
		        try
				{
		        	file.readByte();
		        	ArrayList<Byte> read = new ArrayList();
		        	Byte r = -1;
		        	while(r != 0)
		        	{
		        		r = file.readByte();
		        		if (r != 3 && r != 0)
		        		{
			        		read.add(r);
		        		}	
		        	}
		        
		        	byte[] readArray = new byte[read.size()];
		        	int i;
		        	for(i = 0; i < read.size(); i++)
		        	{
		        		readArray[i] = read.get(i).byteValue();
		        	}
		        	
		    		((TelsaRelComboBox)c).loadData(new String(readArray));
		    		file.seek(file.getFilePointer()-2);
		        }
		        catch(Exception erreur){}
		    }
		    break;
			case CTRL_HSCROLLBAR:
				// The horizontal bar passes 0 and the vertical bar passes 1 as the first
				// constructor argument.
				c = new TelsaRelScrollBar(0, ho, new JScrollBar(), options, style, styleEx, name, text, position, tab, font);
				break;
			case CTRL_VSCROLLBAR:
				c = new TelsaRelScrollBar(1, ho, new JScrollBar(), options, style, styleEx, name, text, position, tab, font);
				break;
			case CTRL_SLIDER:
			{	
				// Sliders carry one extra int, the tick count.
				int ticks = file.readInt(); // Number of ticks
		        c = new TelsaRelSlider(ticks, ho, new JSlider(), options, style, styleEx, name, text, position, tab, font);
		    }
		    break;
			case CTRL_PROGRESSBAR:
		        c = new TelsaRelProgressBar(ho, new javax.swing.JProgressBar(), options, style, styleEx, name, text, position, tab, font);
		        break;
			case CTRL_TABCTRL:
			{
				c = new TelsaRelTabControl(ho, new JTabbedPane(), options, style, styleEx, name, text, position, tab, font);
		        try
		        {
		        	file.readByte();
		        	ArrayList<Byte> read = new ArrayList();
		        	Byte r = -1;
		        	while(r != 0)
		        	{
		        		r = file.readByte();
		        		if (r != 3 && r != 0)
		        		{
			        		read.add(r);
		        		}	
		        	}
		        
		        	byte[] readArray = new byte[read.size()];
		        	int i;
		        	for(i = 0; i < read.size(); i++)
		        	{
		        		readArray[i] = read.get(i).byteValue();
		        	}
		        	
		    		((TelsaRelTabControl)c).loadData(new String(readArray));
		    		file.seek(file.getFilePointer()-2);
		        }
		        catch(Exception erreur){}
		    }
		    break;
			case CTRL_SPIN:
			{
				String attached = "";
				try
				{
					// Reads bytes of value 32 or more after one skipped byte; because Java bytes
					// are signed, any byte of 128 or above also ends the loop. Stepping back one
					// byte leaves the ending byte to be read next. On an exception the attached
					// string stays empty.
					file.skipBytes(1);
		        	ArrayList<Byte> read = new ArrayList();
		        	Byte r = 32;
		        	while(r >= 32)
		        	{
		        		r = file.readByte();
		        		if (r >= 32)
		        		{
			        		read.add(r);
		        		}	
		        	}
		        
		        	byte[] readArray = new byte[read.size()];
		        	int i;
		        	for(i = 0; i < read.size(); i++)
		        	{
		        		readArray[i] = read.get(i).byteValue();
		        	}
		        	
		        	attached = new String(readArray);
					file.seek(file.getFilePointer()-1);
				}
				catch(Exception erreur){attached = "";}
				c = new TelsaRelSpinControl(attached, ho, new JSpinner(), options, style, styleEx, name, text, position, tab, font);
			}
			break;
        }

        // The type code read from the file is stored on the control, including for unknown types.
        c.mType = type;
        return c;
    }

	public boolean createRunObject(CBinaryFile file, CCreateObjectInfo cob, int version)
    {
		actions =         new TelsaRelActs(this);
		conditions =         new TelsaRelCnds(this);
		expressions =         new TelsaRelExpr(this);
	
	    
        // The position comes from the creation info; the width and height are read as shorts from
        // the file.
        ho.setX(cob.cobX);
        ho.setY(cob.cobY);
        ho.setWidth(file.readShort());
        ho.setHeight(file.readShort());
        file.readInt();
        file.readByte();
        String title = file.readString();
        // Steps back one byte after the title so the rectangle read starts there.
        file.seek(file.getFilePointer()-1);
        CRect size = new CRect();
        size.left = file.readInt();
        size.top = file.readInt();
        size.right = file.readInt();
        size.bottom = file.readInt();
        int style = file.readInt();
        int styleEx = file.readInt();
        int options = file.readInt();
        CFontInfo font = file.readLogFont();

        // These 40 bytes are skipped unread before the control count.
        file.skipBytes(40);

        int nControls = file.readInt();
        ArrayList<TelsaRelControl> controls = new ArrayList<TelsaRelControl>();
        boolean newObject;
        int i;
        for (i = 0; i < nControls; i++)
        {
            // Each control gets its own Font built from the same font info.
            controls.add(this.loadControl(file, font.createFont()));
        }

        // For a shared dialog, the storage is looked up by the object's identifier, and the dialog
        // is then looked up by object name. The constructor call inside the argument always builds
        // a new dialog, but that dialog is dropped when the name is already stored. usedNewLast
        // shows whether the last lookup stored a new dialog; clearing it here means only the first
        // object with a given name loads its controls.
        if ((options & GLOBAL_OBJECT)!= 0)
        {
        	TelsaRelGlobal gData =null;
        	CExtStorage pExtData = this.rh.getStorage(ho.hoIdentifier);
            if (pExtData == null)
	        {
                // Pas encore initialise. On le fait mainteant.
            	gData = new TelsaRelGlobal(ho, ho.hoOiList.oilName, options, style, styleEx, title, font, size);
            	this.rh.addStorage(gData, ho.hoIdentifier);
	        }
            else
            {
                // Deja initialise. On recupere la donnee.
            	gData = (TelsaRelGlobal) pExtData;
            }

            this.mDialogBox =gData.ApplyAndOrRetrieve(ho.hoOiList.oilName, new TelsaRelTelsaRel(ho, options, style, styleEx, title, font, size));
            newObject = gData.usedNewLast;
            gData.usedNewLast = false;
        }
        else
        {
        	this.mDialogBox = new TelsaRelTelsaRel(ho, options, style, styleEx, title, font, size);
        	newObject = true;
        }
        
        // A dialog that was reused from storage keeps its existing controls, and the ones read
        // above are not used.
        if (newObject){
            this.mDialogBox.mControls = controls;
            this.mDialogBox.loadControls();
        }

        return true;
    }

	public void destroyRunObject(boolean bFast)
    {
		// A shared dialog closes only when mCloseAtEnd is set, so it can outlive this object; a
		// dialog that is not shared always closes.
		if (this.mDialogBox.mGlobal)
        {
			if (this.mDialogBox.mCloseAtEnd)
			{
	            this.mDialogBox.mWindow.Close();
			}
        }
        else
		{
            this.mDialogBox.mWindow.Close();
		}
    }

    public int handleRunObject()
    {
    	// The open-at-start step is first tried on the second call; clearing mOpenAtStart makes it
    	// run once, even when mVisible is false and no window is opened.
    	if (this.mLoop < 2)
        {
            this.mLoop++;
        }

        if (this.mLoop == 2 && !this.mDialogBox.mWindow.isOpen() && this.mDialogBox.mOpenAtStart)
        {
            this.mDialogBox.position(ho);
            if (this.mDialogBox.mVisible)
                this.mDialogBox.mWindow.Open(false, ho.getJFrame());
            this.mDialogBox.mOpenAtStart = false;
        }

        // Results on both the dialog and its window are cleared on every call, after the open
        // step.
        this.mDialogBox.resetResults();
        this.mDialogBox.mWindow.resetResults();

		return 0;
    }

	public void displayRunObject(Graphics2D g2)
    {
    }

	public void pauseRunObject()
    {
    }

	public void continueRunObject()
    {
    }

	/**
	 * The format is a version int (1), mLoop, a flag telling whether shared storage exists, and
	 * then the serialized TelsaRelGlobal when the flag is true. loadRunObject reads the same
	 * fields in the same order.
	 */
	public boolean saveRunObject(DataOutputStream stream)
    {
        try
        {
            stream.writeInt(1); // Version de sauvegarde
            
            stream.writeInt(this.mLoop);

    		TelsaRelGlobal gData = null;
            CExtStorage pExtData = this.rh.getStorage(ho.hoIdentifier);
            if (pExtData == null)
    		{
    			stream.writeBoolean(false);
    		}
        	else
        	{
        		stream.writeBoolean(true);
        		gData = (TelsaRelGlobal)pExtData;
    			ObjectOutputStream out = new ObjectOutputStream(stream);
    			out.writeObject(gData);
    			out.close();

    		}
        }
        catch(IOException e)
        {
			return false;
        }
        return true;
    }

	public boolean loadRunObject(DataInputStream stream)
    {
        TelsaRelGlobal gData;
        try
        {
            int savedVersion = stream.readInt();
            // Returns false on any saved version other than 1, before anything else is read.
            if (savedVersion != 1)
            {
                return false;
            }
            this.mLoop = stream.readInt();
        
            if (stream.readBoolean())
            {
    			ObjectInputStream in = new ObjectInputStream(stream);
    			gData = (TelsaRelGlobal)in.readObject();
    			in.close();
    			this.rh.addStorage(gData, ho.hoIdentifier);
    			// Passing null only looks the name up: nothing is added, and an unknown name
    			// yields null. Without the flag, mDialogBox is left unchanged.
    			this.mDialogBox = gData.ApplyAndOrRetrieve(ho.hoOiList.oilName, null);
            }
    		actions =         new TelsaRelActs(this);
    		conditions =         new TelsaRelCnds(this);
    		expressions =         new TelsaRelExpr(this);
        }
        catch (IOException e)
        {
            return false;
        }
        catch (ClassNotFoundException e)
        {
        	return false;
        }
        return true;
    }

    
	public void saveBackground(BufferedImage img)
    {
    }

	public void restoreBackground(Graphics2D g)
    {
    }

	public void killBackground()
    {}

	public CFontInfo getRunObjectFont()
    {
        return null;
    }

	public void setRunObjectFont(CFontInfo fi, CRect rc)
    {
    }

	public int getRunObjectTextColor()
    {
        return 0;
    }

	public void setRunObjectTextColor(int rgb)
    {
    }

	public CMask getRunObjectCollisionMask(int flags)
    {
        return null;
    }

	public BufferedImage getRunObjectSurface()
    {
        return null;
    }

	public void getZoneInfos()
    {
    }

    public boolean condition(int num, CCndExtension cnd)
    {
        return conditions.get(num, cnd);
    }
    
    public void action(int num, CActExtension act)
    {
    	actions.action(num, act);
    }
    
    public CValue expression(int num)
    {
        return expressions.get(num);
    }
}
