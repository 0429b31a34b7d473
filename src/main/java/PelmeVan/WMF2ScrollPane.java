/*
 * Wraps a WMF2Canvas in a scroll pane and wires its listeners: press and drag on the canvas pan
 * the view, scrollbar presses clear the canvas exit flag, and resizes and scrollbar adjustments
 * push the window size or visible rectangle to the canvas. Every WMF2Component method is forwarded
 * to the canvas, and choosing WMF_WINDOW_SIZE mode also sizes it to the current viewport. The
 * package listeners share state through the wmfcanvas, startdragpoint, hScroll and vScroll fields.
 */
package PelmeVan;

import PelmeVan.Gdi.WMF2Object;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.InputStream;

import javax.swing.JScrollPane;

import unnamed.ModelTestFile;

/**
 * ScrollPane Komponente für einen {@link WMF2Canvas}, welche das ganze GDI-Viewer-
 * Fenster darstellt (erbt von {@link JScrollPane}). Registriert alle Listener, um das
 * Verschieben per Drag'n'Drop zu ermöglichen.
 */

public class WMF2ScrollPane extends JScrollPane implements WMF2Component {

  /**
   * Das von Außen ansprechbare Canvas-Objekt.
   */

  public WMF2Canvas wmfcanvas;

  /**
   * Startpunkt für das Drag'n'Drop-Verschieben.
   */

  Point startdragpoint;

  /**
   * Horizontale Scrollbar-Position.
   */

  int hScroll;

  /**
   * Vertikale Scrollbar-Position.
   */

  int vScroll;

  /**
   * Konstruktor. Kreiert ein WMF2ScrollPane.
   */

  public WMF2ScrollPane(ModelTestFile applet){
    super();
    // The canvas has to exist before the registrations below, which attach to it and read it
    // through the wmfcanvas field.
    wmfcanvas = new WMF2Canvas(applet);
    setDoubleBuffered(false);

// Canvas in das Scrollpane einfügen

    setViewportView(wmfcanvas);

// Der Hintergrund ist durchscheinend

    setOpaque(false);

// Resize-Listener

    addComponentListener(new ResizeListener(this));

// Drag Listener und ergänzend Listener für die Position der
// Scrollpanes

    wmfcanvas.addMouseListener(new CanvasPressListener(this));
    // The drag listener reads the startdragpoint that the press listener sets; the field stays
    // null until the first press on the canvas.
    wmfcanvas.addMouseMotionListener(new CanvasDragListener(this));
    // Presses on the scrollbars are handled apart from the canvas and only reset its exit flag.
    getHorizontalScrollBar().addMouseListener(new HorizontalScrollBarPressListener(this));
    getVerticalScrollBar().addMouseListener(new VerticalScrollBarPressListener(this));

// Scrollbar-Listener, welche den sichtbaren Bereich bei einem Scroll neu setzen

    getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener(){
      // The new view area takes both scrollbar values as origin and their visible amounts as size,
      // e.g. values 40 and 10 with visible amounts 300 and 200 give (40,10,300,200).
      public void adjustmentValueChanged(AdjustmentEvent e){
        wmfcanvas.setViewArea(new Rectangle(getHorizontalScrollBar().getValue(),
                                            getVerticalScrollBar().getValue(),
                                            getHorizontalScrollBar().getVisibleAmount(),
                                            getVerticalScrollBar().getVisibleAmount()));
        // The image map frame is repainted only when an applet with an image map exists and its
        // over flag is set; each null check guards the next dereference.
        if (wmfcanvas.applet != null && wmfcanvas.applet.imageMap != null &&
            wmfcanvas.applet.imageMap.over) {
          wmfcanvas.applet.imageMap.frame.repaint();
        }
      }});
    // Same update as the horizontal listener, so the view area stays current whichever bar moves.
    getVerticalScrollBar().addAdjustmentListener(new AdjustmentListener(){
      public void adjustmentValueChanged(AdjustmentEvent e){
        wmfcanvas.setViewArea(new Rectangle(getHorizontalScrollBar().getValue(),
                                            getVerticalScrollBar().getValue(),
                                            getHorizontalScrollBar().getVisibleAmount(),
                                            getVerticalScrollBar().getVisibleAmount()));
        if (wmfcanvas.applet != null && wmfcanvas.applet.imageMap != null &&
            wmfcanvas.applet.imageMap.over) {
          wmfcanvas.applet.imageMap.frame.repaint();
        }
      }});


    // Each arrow click on a scrollbar moves the view by 7 units.
    getHorizontalScrollBar().setUnitIncrement(7);
    getVerticalScrollBar().setUnitIncrement(7);
  }

// Alle Funktionen des WMF2Component-Interfaces, an das Canvas weitergereicht


  public WMF2Canvas getWMF2Canvas(){
    return wmfcanvas;
  }

  public WMF2Object getWMF2Object(){
    // Goes through getWMF2Canvas like the other forwarding methods, so the pane keeps no image
    // settings of its own.
    return getWMF2Canvas().getWMF2Object();
  }

  public Color getWMFBackground(){
    return getWMF2Canvas().getWMFBackground();
  };

  public int getWMFSizeMode(){
    return getWMF2Canvas().getWMFSizeMode();
  };

  public Dimension getWMFUserSize(){
    return getWMF2Canvas().getWMFUserSize();
  };

  public Dimension getWMFWindowSize(){
    return getWMF2Canvas().getWMFWindowSize();
  };

  public double getWMFZoom(){
    return getWMF2Canvas().getWMFZoom();
  };

  public int getWMFZoomMode(){
    return getWMF2Canvas().getWMFZoomMode();
  };

  public boolean isWMFIsotropicMode(){
    return getWMF2Canvas().isWMFIsotropicMode();
  };

  public void loadBMP(InputStream in){
    getWMF2Canvas().loadBMP(in);
  }

  public void loadWMF(InputStream in){
    getWMF2Canvas().loadWMF(in);
  };

  public void setWMF2Object(WMF2Object file){
    getWMF2Canvas().setWMF2Object(file);
  };

  public void setWMFBackground(Color background){
    getWMF2Canvas().setWMFBackground(background);
  };

  public void setWMFIsotropicMode(boolean mode){
    getWMF2Canvas().setWMFIsotropicMode(mode);
  };

  public void setWMFSizeMode(int mode){
    getWMF2Canvas().setWMFSizeMode(mode);
    // Unlike the other setters, window-size mode also sizes the canvas to the current viewport at
    // once, since ResizeListener only reacts to later resizes.
    if (mode == WMF_WINDOW_SIZE){
      Rectangle rec = getViewportBorderBounds();
      setWMFWindowSize(new Dimension(rec.width,rec.height));
    }
  };

  public void setWMFUserSize(Dimension usersize){
    getWMF2Canvas().setWMFUserSize(usersize);
  };

  /**
   * ResizeListener and setWMFSizeMode call this with the viewport border bounds.
   */
  public void setWMFWindowSize(Dimension windowsize){
    getWMF2Canvas().setWMFWindowSize(windowsize);
  };

  public void setWMFZoom(double zoom){
    getWMF2Canvas().setWMFZoom(zoom);
  };

  public void setWMFZoomMode(int mode){
    getWMF2Canvas().setWMFZoomMode(mode);
  };
}
