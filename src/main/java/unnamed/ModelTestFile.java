/*
 * Runs an applet that shows a WMF drawing and reads the data for a number of maps from applet
 * parameters. init first resolves the locale and resource bundle, then reads the drawing source,
 * quick-tip, zoom and display settings. It builds the ImagePanel, the JImageMap and the popup
 * menu, and loads the drawing. It then fills one JParamCls per map with symbol, links,
 * occurrences, attributes, variants, hierarchies, relations, coordinates and external links, and
 * ends by calling imageMap.FillRect. Every mouse, key and action event the applet receives is
 * passed straight to imageMap, so imageMap must exist before events arrive.
 */
package unnamed;

import PelmeVan.WMF2Canvas;
import PelmeVan.WMF2Panel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.UIManager;

/**
 * Registers itself in init as its own mouse, motion and key listener, so the interface methods at
 * the end are the applet's event entry points.
 */
public class ModelTestFile extends JApplet	implements ActionListener, MouseListener, MouseMotionListener,KeyListener{

	static public class ImagePanel extends WMF2Panel {
		private final ModelTestFile owner;
	//Konstruktor
	public ImagePanel(ModelTestFile owner, ModelTestFile parent) {
	  // parent.locale is read here, so init resolves the Locale parameter before it builds this
	  // panel.
	  super(parent,true,true,parent.locale);
	  this.owner=owner;
	  m_parent=parent;
	}
	
	private JApplet m_parent;
	}//Ende Klasse

    public ModelTestFile m_parent=null;
    public Image background=null;
    public ImagePanel panel=null;
    public JImageMap imageMap=null;
    public WMF2Canvas wmfcanvas=null;
    /**
     * Zoom factors from the zooms parameter; stays null when that parameter is absent.
     */
    public double [] zoom;
    /**
     * zoomindex is zero-based although the zoomindex parameter is one-based; lm, rm, dlm and drm
     * hold the JKonfigParam values after init.
     */
    public int clevel, overview, lm, rm,dlm,drm, qtcolor,zoomindex,w,h; 
    /**
     * Each defaults to "_self" when its MT, OT, ET or OLET parameter is missing.
     */
    public String mt,ot,et,olet;
	
	protected ModelPopupMenu popupMenu = null;
    
	protected String language, myFont, mName, lotus, sap;
	protected int startindex;
    /**
     * One entry per map, sized by the anzMaps parameter.
     */
    protected JParamCls m_Param[];
    /**
     * Tokens of the comma-separated QTOrder parameter; quicktipp is true exactly when that
     * parameter is given.
     */
    protected String qtOrder[];
    protected boolean quicktipp;
    /**
     * Raw anzMaps text; its default "0" gives an empty m_Param array and skips the per-map loop.
     */
    private String m_sAnzMaps = "0";
    private int m_nAnzMappings = 0;
    protected Locale locale=null;
    private String WMFfile;
    private int  width, height;
    private Dimension size;
    private Vector sRects;
	private JKonfigParam m_kParam;
    private String entry, parameter;
	private StringReader reader=null;
	private 	BufferedReader symbolBuffer=null, coordBuffer=null;
	/**
	 * Stream of the drawing, opened by loadWMF and closed in destroy.
	 */
	private InputStream in=null;
    

	/**
	 * Static bundle assigned in init; findImage and loadWMF take their status texts from it, so
	 * both need init to have set it.
	 */
	public static ResourceBundle resource;

	/**
	 * Needs imageMap, which only exists once init has built it.
	 */
	public void actionPerformed(ActionEvent evt){
		    imageMap.actionPerformed(evt);
	}

	/**
	 * Programm beenden
	 */
	public void destroy() {
		
		// Teardown touches only what imageMap actually created, and a failure while closing the
		// stream is ignored.
		if (imageMap.frame != null) {
			if(in!=null){
				try{ in.close(); }catch(IOException e){}
			}
			imageMap.frame.dispose();
		}
		if (imageMap.t != null) imageMap.t.interrupt();
	}


	/**
	 * Builds the URL by appending BackgroundSource to the code base string, so the value is a path
	 * relative to the applet's code directory, e.g. "img/bg.gif". Without the parameter the
	 * current background is returned, which is null at first. A malformed URL only shows a status
	 * text and leaves background unchanged.
	 */
	public Image findImage(){
		parameter = getParameter("BackgroundSource");
		if(parameter != null){
			String source = new String(parameter);
			try{
				URL url = new URL(getCodeBase().toString() + source);
				background = new ImageIcon(url).getImage();
			}
			catch(MalformedURLException e){
			        showStatus(resource.getString("StatusNoGraphic.STR"));
			}
			catch(IOException e){
			        showStatus(resource.getString("StatusNoGraphic.STR"));
			}
		}
		return background;
	}

	/**
	 * Number of maps parsed from anzMaps; 0 before init has run.
	 */
	public int getanzMaps()
	{
		return m_nAnzMappings;
	}
	
	/**
	 * Applet-Initialisierung
	 */
	public void init()
	{

		// Set first because ImagePanel, JImageMap, ModelPopupMenu and every JParamCls are given
		// m_parent.
		m_parent = this;


//System Look and Feel verwenden
		try {
			// If the system look and feel can't be set, the default one stays in use without any
			// message.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {}


//Schriftarten laden
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		ge.getAllFonts();
//Maus-Interaktion vorbereiten
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
//Tastatur-Interaktion vorbereiten
		this.addKeyListener(this);
		// Size as known during init; these fields are not updated if the applet is resized later.
		height=this.getHeight();
		width=this.getWidth();

        //find new locale
	    if((parameter = getParameter("Locale"))!= null){
	    try{
	      StringTokenizer st = new StringTokenizer(parameter, " ");
	      this.language = st.nextToken();
 	      String country = "";
	      if(st.hasMoreTokens())
	        country = st.nextToken();
	      this.locale = new Locale(this.language, country);
	    }catch(NoSuchElementException e){}
	  }
	  if(this.locale==null){
	    this.locale = Locale.getDefault();
	    }
	  // Resolved before any component is built, since ImagePanel reads locale and loadWMF may show
	  // a message from the bundle.
	  this.resource = ResourceBundle.getBundle( "modelapplet", locale ) ;
	
	
	
//WMF-File einlesen
	if( (parameter = getParameter("MName"))!=null ) 
	  mName = parameter; 
	// wmfsource may list several files separated by spaces or line breaks, but only the first one
	// is kept in WMFfile; with an empty list WMFfile stays null.
	if((parameter = getParameter("wmfsource"))!=null){
		StringTokenizer st = new StringTokenizer(parameter, " \n\r");
                String[] wmfFiles=new String[st.countTokens()];
		try{
                  for(int i = 0; i < wmfFiles.length; i++)
		    wmfFiles[i]=st.nextToken();
		    if(wmfFiles.length > 0) {
		      WMFfile = wmfFiles[0];
                }
               }catch(NoSuchElementException e){}
	}
	//Parameter: Quicktipp
	if( (parameter = getParameter("QTOrder"))!=null ) {
		quicktipp = true;
		StringTokenizer st = new StringTokenizer(parameter, ",");
		int size = st.countTokens();
		qtOrder = new String[size]; 
		try{
			for(int i = 0; i < size; i++)
				qtOrder[i] = st.nextToken();
		}catch(NoSuchElementException e){}
	}
	else
		quicktipp = false;
	// Parsed as a decimal integer; a malformed value throws NumberFormatException out of init.
	if( (parameter = getParameter("QTColor"))!=null ) 
	  qtcolor = Integer.parseInt(parameter); 
	else 
	  qtcolor=16777215;
//Parameter: Zoom
	if((parameter = getParameter("zooms"))!=null){
		// Whitespace-separated decimals, e.g. "1 1.5 2" gives three factors; a malformed number
		// throws NumberFormatException, which is not caught here.
		StringTokenizer st = new StringTokenizer(parameter, " \n\r");
		zoom = new double[st.countTokens()];
		try{
			for(int i = 0; i < zoom.length; i++)
				zoom[i] = Double.parseDouble(st.nextToken());
			}catch(NoSuchElementException e){}
		zoomindex=0;
		// One-based in the parameter: "2" gives zoomindex 1, and startindex gets the same value. A
		// non-numeric value throws before the assignment, so zoomindex stays 0 and startindex is
		// not set.
		if((parameter = getParameter("zoomindex"))!=null){
			try{zoomindex = Integer.parseInt(parameter)-1;
			startindex=zoomindex;
			}catch(NumberFormatException e){}
		}
	}
	// Built after the locale is resolved and before loadWMF, which hands the opened stream to this
	// panel.
	panel = new ImagePanel(this,m_parent);
	// Must exist before the per-map loop, which adds symbol rectangles to imageMap.sRects.
	imageMap = new JImageMap(m_parent);
                
            // Swing registers a component with the ToolTipManager only once it has non-null
            // tooltip text, so this blank text turns tooltips on for the canvas.
            panel.wmfpane.wmfcanvas.setToolTipText(" ");
	popupMenu = new ModelPopupMenu(m_parent);
                //Darstellungsbereich festlegen
         Container c = this.getContentPane();
         c.setLayout(new BorderLayout());
         c.add(panel, BorderLayout.CENTER);
	
	// Loads the first wmfsource entry; if it can't be read, only a status message appears.
	loadWMF(WMFfile);
	
	//KonfigParameter
	m_kParam = new JKonfigParam();
	
	// Each numeric setting is parsed with Integer.parseInt and has a default when it is absent:
	// CLevel 1, overview 0, LM 1, RM 6. A malformed value throws out of init.
	parameter = getParameter("CLevel");

	if( parameter != null)
	  m_kParam.setCLevel(Integer.parseInt(parameter));
	else
	  m_kParam.setCLevel(1);

	parameter = getParameter("overview");
	if( parameter != null)
	  m_kParam.setOverview(Integer.parseInt(parameter));
	else
	  m_kParam.setOverview(0);

	parameter = getParameter("MT");
	if( parameter == null)
	 parameter = "_self";
	mt = parameter; 
	
	parameter = getParameter("OT");
	if( parameter == null)
	 parameter = "_self";
	ot = parameter; 
		
	parameter = getParameter("ET");
	if( parameter == null)
	 parameter = "_self";
	et = parameter; 
	
	parameter = getParameter("OLET");
	if( parameter == null)
	 parameter = "_self";
	olet = parameter; 
	parameter = getParameter("LM");
	if( parameter != null)
	  m_kParam.setLM(Integer.parseInt(parameter));
	else
	  m_kParam.setLM(1);
	lm = m_kParam.getLM(); 

	parameter = getParameter("RM");
	if( parameter != null)
	  m_kParam.setRM(Integer.parseInt(parameter));
	else
	  m_kParam.setRM(6);
	rm = m_kParam.getRM(); 

	// DLM and DRM have no default here; without the parameter, dlm and drm take whatever
	// JKonfigParam reports when no setter was called.
	parameter = getParameter("DLM");
	if( parameter != null)
	  m_kParam.setDLM(Integer.parseInt(parameter));
	dlm = m_kParam.getDLM(); 

	parameter = getParameter("DRM");
	if( parameter != null)
	  m_kParam.setDRM(Integer.parseInt(parameter));
	drm = m_kParam.getDRM(); 

	 parameter = getParameter("anzMaps");
	  if( parameter != null)
	    m_sAnzMaps = parameter;

	    // A non-numeric anzMaps throws NumberFormatException out of init before any map is read.
	    m_nAnzMappings = Integer.parseInt(m_sAnzMaps);

	    parameter = getParameter("LAttr");
	    if( parameter != null)
	      lotus = parameter;

	    parameter = getParameter("SAttr");
	    if( parameter != null)
	      sap = parameter;
            

		// Map parameters are keyed by map index; for map 0 the keys are Map0, Map0hanz, Map0LAttr,
		// Map0SAttr and so on.
		m_Param = new JParamCls[m_nAnzMappings];

		
//Parameter holen
		for(int i = 0; i < m_nAnzMappings; i++){
			m_Param[i] = new JParamCls(m_parent);
		  
			String s = new String(Integer.toString(i));

		parameter = getParameter("Map"+ s);
        if( parameter != null){
		  String sMap = new String(parameter);
		m_Param[i].SetMapName(sMap);
		}
		// Sets the link count that is used below to size m_JMLink.
		parameter = getParameter("Map"+ s + "hanz");
		if( parameter != null)
		{
		  int hanz = Integer.parseInt(parameter);
		  m_Param[i].SetAnzLinks(hanz);
		}
        parameter = getParameter("Map"+ s + "LAttr");
		if( parameter != null){
		  String sMapAttA = new String(parameter);
		  m_Param[i].SetMapLAttr(sMapAttA);
		}
		parameter = getParameter("Map"+ s + "SAttr");
		if( parameter != null){
		  String sMapAttB = new String(parameter);
		  m_Param[i].SetMapSAttr(sMapAttB);
		}
		//Symbol
		
		parameter = getParameter("Map"+ s + "k");
		// Map{i}k holds four space-separated integers, and here the second and fourth become the
		// symbol position. For "10 20 30 40" the symbol is at x 20, y 40, while the coordinate
		// block below reads the same text as x1 10, x2 20, y1 30, y2 40. Fewer than four tokens
		// throws NoSuchElementException, which is not caught.
		if( parameter != null){
			reader = new StringReader( parameter );
			symbolBuffer = new BufferedReader(reader);
			try{//Kompl. Zeile einlesen
			String entry = symbolBuffer.readLine();
			StringTokenizer str = new StringTokenizer(entry, " ");
			str.nextToken();
			m_Param[i].SetSymbolX(Integer.parseInt (str.nextToken())); //Symbolparameter x-Position
			str.nextToken(); 
			m_Param[i].SetSymbolY(Integer.parseInt (str.nextToken())); //Symbolparameter y-Position
			//Symbol erzeugen
			imageMap.sr = imageMap.getSymbolParameter(m_Param[i]);
			imageMap.sRects.addElement(imageMap.sr);
			}catch(IOException ioe){;}
		} 
//Links (Name und Typ)
			int anzLinks = m_Param[i].GetAnzLinks();
			// Unlike the groups below, the link array is always created, sized by the hanz count.
			// Its keys are Map{i}h{k} for the link, with suffix n for the name and t for the type,
			// e.g. Map0h2t.
			m_Param[i].m_JMLink = new JMLinkCls[anzLinks];
			for(int k = 0; k < anzLinks; k++){
				String sLink = new String(Integer.toString(k));
				m_Param[i].m_JMLink[k] = new JMLinkCls();
			parameter = getParameter("Map"+ s + "h"+ sLink);
        		if( parameter != null){
				String sLinkName = new String(parameter);
				m_Param[i].m_JMLink[k].SetLink(sLinkName);
				}
			parameter = getParameter("Map"+ s + "h"+ sLink + "n");
        		if( parameter != null){
				String sLinkName = new String(parameter);
				m_Param[i].m_JMLink[k].SetName(sLinkName);
				}
			parameter = getParameter("Map"+ s + "h"+ sLink + "t");
        		if( parameter != null){
				String sLinkType = new String(parameter);
				m_Param[i].m_JMLink[k].SetType(sLinkType);
				}
			}
//Occurrences (Name und Typ)
			
			parameter = getParameter("Map"+ s + "occanz");
			// Occurrences, attributes, variants, hierarchies and relations follow one pattern.
			// Each array is created only when its count parameter (occanz, attranz, varanz,
			// hieranz, cxnanz) is present, and its entries read keys such as Map0occ1n and
			// Map0occ1t. Without the count, the array field keeps whatever JParamCls had.
			if(parameter != null){
				m_Param[i].SetAnzOccs(Integer.parseInt(parameter));
				int anzOccs = m_Param[i].GetAnzOccs();
				m_Param[i].m_JOcc = new JOccCls[anzOccs];
				for(int k = 0; k < anzOccs; k++){
					String sOccs = new String(Integer.toString(k));
					m_Param[i].m_JOcc[k] = new JOccCls();
					parameter = getParameter("Map"+ s + "occ"+ sOccs + "n");
					if( parameter != null){
						String sName = new String(parameter);
						m_Param[i].m_JOcc[k].SetName(sName);
						}
				parameter = getParameter("Map"+ s + "occ"+ sOccs + "t");
        				if( parameter != null){
					String sOccType = new String(parameter);
					m_Param[i].m_JOcc[k].SetType(sOccType);
					}
				}
			}
//Attribute (Name und Typ)
			parameter = getParameter("Map"+ s + "attranz");
			if( parameter != null){
				m_Param[i].SetAnzAttr(Integer.parseInt(parameter));
				int anzAttr = m_Param[i].GetAnzAttr();
				m_Param[i].m_JAttr = new JAttrCls[anzAttr];
				for(int k = 0; k < anzAttr; k++){
					String sAttr = new String(Integer.toString(k));
					m_Param[i].m_JAttr[k] = new JAttrCls();
			parameter = getParameter("Map"+ s + "attr"+ sAttr + "n");
			if( parameter != null){
				String sName = new String(parameter);
				m_Param[i].m_JAttr[k].SetName(sName);
				}
			parameter = getParameter("Map"+ s + "attr"+ sAttr + "t");
        		if( parameter != null){
				String sAttrType = new String(parameter);
				m_Param[i].m_JAttr[k].SetType(sAttrType);
				}
			}
			}
//Variants (Name und Typ)
			parameter = getParameter("Map"+ s + "varanz");
			if( parameter != null){
				m_Param[i].SetAnzVars(Integer.parseInt(parameter));
				int anzVars = m_Param[i].GetAnzVars();
				m_Param[i].m_JVar = new JVarCls[anzVars];
				for(int k = 0; k < anzVars; k++){
					String sVars = new String(Integer.toString(k));
					m_Param[i].m_JVar[k] = new JVarCls();
			parameter = getParameter("Map"+ s + "var"+ sVars + "n");
			if( parameter != null){
        String sName = new String(parameter);
				m_Param[i].m_JVar[k].SetName(sName);
				}
			parameter = getParameter("Map"+ s + "var"+ sVars + "t");
        if( parameter != null){
				String sAttrType = new String(parameter);
				m_Param[i].m_JVar[k].SetType(sAttrType);
				}
			}
			}
//Hierarchien (Name und Typ)
			parameter = getParameter("Map"+ s + "hieranz");
			if( parameter != null){
				m_Param[i].SetAnzHiers(Integer.parseInt(parameter));
				int anzHiers = m_Param[i].GetAnzHiers();
				m_Param[i].m_JHier = new JHierCls[anzHiers];
				for(int k = 0; k < anzHiers; k++){
					String sHiers= new String(Integer.toString(k));
					m_Param[i].m_JHier[k] = new JHierCls();
					parameter = getParameter("Map"+ s + "hier"+ sHiers + "n");
					if( parameter != null){
						String sName = new String(parameter);
						m_Param[i].m_JHier[k].SetName(sName);
			}
					parameter = getParameter("Map"+ s + "hier"+ sHiers + "t");
        					if( parameter != null){
						String sHierType = new String(parameter);
						m_Param[i].m_JHier[k].SetType(sHierType);
				}
			}
			}
//Relations (Name und Typ)
			parameter = getParameter("Map"+ s + "cxnanz");
			// Relation keys use the cxn prefix: Map{i}cxn{k}n and Map{i}cxn{k}t.
			if( parameter != null){
				m_Param[i].SetAnzRels(Integer.parseInt(parameter));
				int anzRels = m_Param[i].GetAnzRels();
				m_Param[i].m_JRel = new JRelCls[anzRels];
				for(int k = 0; k < anzRels; k++){
					String sRels = new String(Integer.toString(k));
					m_Param[i].m_JRel[k] = new JRelCls();
			parameter = getParameter("Map"+ s + "cxn"+ sRels + "n");
			if( parameter != null){
				String sName = new String(parameter);
				m_Param[i].m_JRel[k].SetName(sName);
			}
			parameter = getParameter("Map"+ s + "cxn"+ sRels + "t");
        			if( parameter != null){
					String sAttrType = new String(parameter);
					m_Param[i].m_JRel[k].SetType(sAttrType);
				}
			}
			}
//Koordinaten der Map
			parameter = getParameter("Map"+ s + "k");
			// Reads Map{i}k a second time, as x1, x2, y1, y2 in that order; the symbol block above
			// traces the same example.
			if( parameter != null){
				StringReader reader = new StringReader( parameter );
				coordBuffer = new BufferedReader(reader);
				try{
					String entry = coordBuffer.readLine();
					StringTokenizer str1 = new StringTokenizer(entry, " ");
					m_Param[i].SetMapX1(Integer.parseInt (str1.nextToken())); //Kartenparameter x1-Koordinate
					m_Param[i].SetMapX2(Integer.parseInt (str1.nextToken())); //Kartenparameter x2-Koordinate
					m_Param[i].SetMapY1(Integer.parseInt (str1.nextToken())); //Kartenparameter y1-Koordinate
					m_Param[i].SetMapY2(Integer.parseInt (str1.nextToken())); //Kartenparameter y2-Koordinate
				}catch(IOException ioe){;}
			}
			// Absent obj and Com parameters are stored explicitly as null.
			parameter = getParameter("Map"+ s + "obj");
        		if( parameter != null){
			String sObjSite = new String(parameter);
			m_Param[i].SetMapObjSite(sObjSite);
			}
			else
			  m_Param[i].SetMapObjSite(null);

                parameter = getParameter("Map"+ s + "Com");
        		if( parameter != null){
			String sComObjSite = new String(parameter);
			m_Param[i].SetMapComObjSite(sComObjSite);
			}
			else
			  m_Param[i].SetMapComObjSite(null);

//Externe Links
			m_Param[i].m_JExtLink = new JExtLinkCls[4];
			// Exactly four external-link slots per map, with keys Map{i}extL0 to extL3 for the
			// link and Map{i}extLT0 to extLT3 for the title. Absent values are set to null, so
			// every slot exists but may be empty.
			for(int k = 0; k < 4; k++){
				String sLink = new String(Integer.toString(k));
				m_Param[i].m_JExtLink[k] = new JExtLinkCls();
				parameter = getParameter("Map"+ s + "extL"+  sLink);
        		if( parameter != null){
					String sLink1 = parameter;
					m_Param[i].m_JExtLink[k].SetLink(sLink1);
				}
				else
				    m_Param[i].m_JExtLink[k].SetLink(null);
				parameter = getParameter("Map"+ s + "extLT"+ sLink);
        		if( parameter != null){
					String sLinkName= parameter;
					m_Param[i].m_JExtLink[k].SetTitle(sLinkName);
				}else
				    m_Param[i].m_JExtLink[k].SetTitle(null);
			}//Ende for
		}//Ende for
//Bereiche füllen

	imageMap.FillRect();
	// Copied after FillRect; lm and rm are read again although already set above, so they keep the
	// JKonfigParam values.
	clevel = m_kParam.getCLevel();
	overview = m_kParam.getOverview();
    lm = m_kParam.getLM();
    rm = m_kParam.getRM();
	}//Ende init

	/**
	 * All three key events go straight to imageMap; the applet receives them only while it has
	 * keyboard focus.
	 */
	public void keyPressed(KeyEvent evt){imageMap.keyPressed(evt);}
	public void keyReleased(KeyEvent evt){imageMap.keyReleased(evt);}
	public void keyTyped(KeyEvent evt){imageMap.keyTyped(evt);}

//Methode zum Laden eines WMF-Files
public void loadWMF(String filename) {
              // Resolves filename against the document base, unlike findImage, which uses the code
              // base. The opened stream is kept in the in field so that destroy can close it.
              WMFfile=filename;
			  try{
			  in=new URL(m_parent.getDocumentBase(),WMFfile).openStream();
              panel.loadWMF(in);
			  }catch(IOException e){showStatus(resource.getString("StatusNoGraphic.STR"));}
	}

	/**
	 * Mouse and motion events are passed to imageMap unchanged.
	 */
	public void mouseClicked(MouseEvent evt){imageMap.mouseClicked(evt);}
	public void mouseDragged(MouseEvent evt){imageMap.mouseDragged(evt);}
	public void mouseEntered(MouseEvent evt){imageMap.mouseEntered(evt);}
	public void mouseExited(MouseEvent evt){imageMap.mouseExited(evt);}
	public void mouseMoved(MouseEvent evt){imageMap.mouseMoved(evt);}
	public void mousePressed(MouseEvent evt){imageMap.mousePressed(evt);}
	public void mouseReleased(MouseEvent evt){imageMap.mouseReleased(evt);}
} //Ende Klasse
