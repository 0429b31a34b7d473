/*
 * Parses a Windows metafile from a BinInputStream on a background thread and turns each record
 * into a GDI2 drawing command appended to a WMF2Object. Construction starts the thread at once:
 * run calls loadWMF, which reads the optional placeable header with readHeader, then the standard
 * header and the record stream with readBody, closes the stream and reports success or failure to
 * the WMF2Object. bytesloaded and loadsize track progress, which is reported through hasLoaded
 * from the record loop and, through the listener callbacks, while a GDI2Bitmap decodes an embedded
 * bitmap. Info, error and list text is produced when the matching constructor flag is set.
 */
package PelmeVan.Gdi;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.io.IOException;

/**
 * Implements Runnable so the parse runs on its own thread, and GDI2BitmapLoadListener so bitmap
 * decoding inside a record can report progress through this loader.
 */
public class WMF2Loader implements Runnable, GDI2BitmapLoadListener {
 
	/**
	 * Set by readHeader when the placeable signature is found; readBody then leaves the picture
	 * size from that header alone instead of deriving it from SetWindowExt.
	 */
	private boolean isplaceablewmf;
	private Thread loadthread;
	/**
	 * loadsize is the total file length in bytes from the standard header, and stays 0 until
	 * readBody has read it; bytesloaded grows by each record's full byte size as soon as the
	 * record's size field is read.
	 */
	private int loadsize=0, bytesloaded=0;
	/**
	 * Number of records to let pass between progress updates; see the countdown at the end of the
	 * record loop.
	 */
	private int updatefrequency=1;
	WMF2Object file;
	BinInputStream in;
	/**
	 * Each flag gates one kind of diagnostic output: addInfo for header details, addError for
	 * unsupported or unknown records, addList for a per-record trace.
	 */
	boolean info=false,errors=false,list=false;

	/**
	 * Defaults to an update frequency of 1 with all diagnostic output off.
	 */
	public WMF2Loader(WMF2Object wmff,BinInputStream in) {
		this(wmff,in,1,false,false,false);
	}

	public WMF2Loader(WMF2Object wmff,BinInputStream in, int updfreq) {
		this(wmff,in,updfreq,false,false,false);
	}

	/**
	 * All fields are assigned before start() so the new thread sees them, since Thread.start
	 * orders earlier writes before the thread runs; parsing therefore begins before the
	 * constructor returns.
	 */
	public WMF2Loader(WMF2Object wmff,BinInputStream in, int updfreq, boolean info_output,boolean error_output,boolean list_output) {
		file=wmff;
		this.in=in;
		updatefrequency=updfreq;
		info=info_output;
		errors=error_output;
		list=list_output;
		start();
	}

	/**
	 * Bitmap callback: bytesloaded already includes the whole current record, so subtracting the
	 * record bytes still unread in in.length gives the bytes consumed so far.
	 */
	public void hasLoadedHeader() {
		file.hasLoaded(bytesloaded-in.length,loadsize);
	}

	/**
	 * Reports the same position as hasLoadedHeader; the width argument plays no part in it.
	 */
	public void hasLoadedLine(int width) {
		file.hasLoaded(bytesloaded-in.length,loadsize);
	}

	/**
	 * The header must be handled first because readHeader either consumes the placeable header or
	 * resets the stream to where the standard header begins.
	 */
	protected void loadWMF() {
		boolean ok=readHeader();
		if(ok) ok=readBody();
		// A failure to close is ignored so that loadFinished is still called; it receives true
		// when either stage failed.
		try { in.close(); } catch (IOException e) {}
		file.loadFinished(!ok);
	}

	public void loadingFinished() {
		file.hasLoaded(bytesloaded-in.length, loadsize);
	}

	/**
	 * Reads the standard header, then loops over records until the end record or end of stream;
	 * returns false if an IOException or RuntimeException (for example from a negative array size
	 * or an out-of-range colour) stops the parse.
	 */
	protected boolean readBody() {
		boolean failed=false;
		try {
			int code;
			boolean finished=false;
			int buffer1;
			int buffer2;
			int buffer3;
			int buffer4;
			String txt="";
			int updatecount=updatefrequency;

			// in.length is zeroed so the header length, given in 16-bit words, can be added to it
			// as a byte count; the loop below then discards any header bytes beyond the fields
			// read here.
			in.length=0;
			buffer1=in.readWord(); // Filetype
			if(info) file.addInfo("Filetype: "+buffer1);
			buffer1=in.readWord();
			in.length=in.length+2*buffer1; // Length Header
			bytesloaded+=in.length;
			if(info) file.addInfo("Length Header: "+in.length);
			buffer2=in.readByte();
			buffer3=in.readByte();
			// The two version bytes are joined as decimal text, so bytes 0 and 3 give "03".
			txt=""+buffer2+buffer3;
			if(info) file.addInfo("Version number: "+txt); // Version number
			// The file length is stored in words; doubling gives bytes, so 500 words makes
			// loadsize 1000.
			loadsize=2*in.readInt(); // Length File
			if(info) file.addInfo("Length File: "+(loadsize)+"");
			buffer1=in.readWord(); // Number of GDI2Objects
			// The object count goes in as the first command so the object table can be sized
			// before any create or select command uses it.
			file.addCommand(new GDI2SetGDI2ObjectCount(buffer1));
			if(info) file.addInfo("GDI object number: "+buffer1);
			buffer1=in.readInt(); // largest Record
			if(info) file.addInfo("Largest record: "+(buffer1*2));
			while(in.length>0&&!in.eof) in.readByte(); // Dummy Read for overheaded header
			file.hasLoaded(bytesloaded,loadsize);
			while (!in.eof&&!finished) {
				// The size field counts words and covers the whole record; doubling and
				// subtracting the 4 bytes of the size field already read leaves the bytes still to
				// come. A size of 5 words gives in.length 6 and adds 10 to bytesloaded.
				in.length=in.readInt();
				in.length=in.length*2-4; // Length Record
				bytesloaded+=in.length+4;
				code=in.readWord(); // Function Code
				switch (code) {
					// The end record sets finished, which also stops the skip loop below from
					// reading past it.
					case 0 : { finished=true; break; } // End of records
					case 30 : { if(list) file.addList("SaveDC");	file.addCommand(new GDI2SaveDC()); break; } // SaveDC
					case 53 : { if(errors) file.addError("RELEALIZEPALETTE not supported"); if(list) file.addList("RELEALIZEPALETTE not supported"); break; } // RealizePalette
					case 55 : { if(errors) file.addError("SETPALETTEENTRIES not supported"); if(list) file.addList("SETPALETTEENTRIES not supported"); break; } // SETPALETTEENTRIES
					// A placeholder object fills the table slot this record would create, so
					// indices in later SelectObject and DeleteObject records still line up; the
					// other unsupported create records do the same.
					case 247 : { if(errors) file.addError("CREATEPALETTE not supported"); if(list) file.addList("CREATEPALETTE not supported"); file.addCommand(new GDI2CreateObject(new GDI2Object())); break; } // CreatePalette
					case 264 : { if(errors) file.addError("SETTEXTCHAREXTRA not supported"); if(list) file.addList("SETTEXTCHAREXTRA not supported"); break; } // SetTextCharExtra
					case 258 : { if(list) file.addList("SetBKMode"); buffer1=in.readWord(); file.addCommand(new GDI2SetBKMode(buffer1)); break; } // SetBKMode
					case 259 : { if (list) file.addList("SetMapMode"); buffer1=in.readWord(); file.addCommand(new GDI2SetMapMode(buffer1)); break; } // SetMapMode
					case 262 : { buffer1=in.readWord(); if(list) file.addList("SetPolyFillMode: "+buffer1); file.addCommand(new GDI2SetPolyFillMode(buffer1)); break; } // SetPolyfillMode
					case 263 : { if(errors) file.addError("SETSTRETCHBLTMODE not supported"); if(list) file.addList("SETSTRETCHBLTMODE not supported"); break; } // SetStretchBltMode
					case 260 : { buffer1=in.readWord(); if(list) file.addList("SetROP2: "+buffer1); file.addCommand(new GDI2SetROP2(buffer1)); break; } // SetROP2
					case 295 : { if (list) file.addList("RestoreDC");	buffer1=in.readShortInt(); file.addCommand(new GDI2RestoreDC(buffer1)); break; } // RestoreDC
					// Only region 0 is turned into a command; any other region is reported, if
					// errors is set, and dropped.
					case 300 : { buffer1=in.readWord(); if(list) file.addList("SelectClipRgn: "+buffer1); if(buffer1!=0) { if(errors) file.addError("SELECTCLIPRGN not supported: " + buffer1); } else file.addCommand(new GDI2SelectClipRgn(buffer1)); break; } // SelectClipRgn
					case 301 : { buffer1=in.readWord(); if(list) file.addList("SelectObject "+buffer1); file.addCommand(new GDI2SelectObject(buffer1)); break; } // SelectObject
					case 302 : { if (list) file.addList("SetTextAlign"); buffer1=in.readWord(); file.addCommand(new GDI2SetTextAlign(buffer1)); break; } // SetTextAlign
					case 313 : { if(errors) file.addError("RESIZEPALETTE not supported"); if(list) file.addList("RESIZEPALETTE not supported"); break; } // ResizePalette
					case 322 : { if(list) file.addList("CreatePatternBrush3");	buffer1=in.readWord(); // remove unused info
					buffer1=in.readWord();
					// Any brush type other than 0 gets a placeholder object so the object table
					// stays aligned.
					if(buffer1!=0) { file.addCommand(new GDI2CreateObject(new GDI2Object())); break; } // Type does not match, not supported, insert dummy
					// The bitmap is decoded straight from the stream with this loader as listener,
					// so hasLoadedHeader and hasLoadedLine report progress while it loads.
					GDI2Bitmap patbrushmap= new GDI2Bitmap(in,this);
					if(patbrushmap.isLoaded()) file.addCommand(new GDI2CreateObject(new GDI2Brush(patbrushmap))); else file.addCommand(new GDI2CreateObject(new GDI2Object())); // CreatePatternBrush
					break; }
					case 496 : { buffer1=in.readWord(); if (list) file.addList("DeleteObject "+buffer1); file.addCommand(new GDI2DeleteObject(buffer1)); break; } // DeleteObject
					case 505 : { if(errors) file.addError("CREATEPATTERNBRUSH not supported"); if(list) file.addList("CREATEPATTERNBRUSH not supported"); file.addCommand(new GDI2CreateObject(new GDI2Object())); break; } // CreatePatternBrush
					case 513 : { if (list) file.addList("SetBKColor");
						buffer1=in.readByte();
						buffer2=in.readByte();
						buffer3=in.readByte();
						buffer4=in.readByte(); // Filler Byte
						file.addCommand(new GDI2SetBKColor(new Color(buffer1,buffer2,buffer3)));
					break; } // SetBKColor
					case 521 : { if (list) file.addList("SetTextColor");
						buffer1=in.readByte();
						buffer2=in.readByte();
						buffer3=in.readByte();
						buffer4=in.readByte(); // 0 or filler Byte
						file.addCommand(new GDI2SetTextColor(new Color(buffer1,buffer2,buffer3)));
					break; } // SetTextColor
					case 522 : { if(errors) file.addError("SETTEXTJUSTIFICATION not supported"); if(list) file.addList("SETTEXTJUSTIFICATION not supported"); break; } // SetTextJustification
					// Parameters arrive last-argument-first, so y is read before x and the two are
					// passed in swapped order; the other coordinate records below follow the same
					// pattern.
					case 523 : { buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2SetWindowOrg(buffer2,buffer1)); if(list) file.addList("SetWindowOrg "+buffer2+" "+buffer1); break; } // SetWindowOrg
					case 524 : { buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2SetWindowExt(buffer2,buffer1));	 if(list) file.addList("SetWindowExt "+buffer2+" "+buffer1);
										// Without a placeable header, the window extent becomes
										// the picture size at 72 dpi, so an extent of 800 by 600
										// gives Rectangle(0,0,800,600).
										if(!isplaceablewmf) file.setWMFSize(new Rectangle(0,0,buffer2,buffer1),72); break; } // SetWindowExt
					case 525 : { if (list) file.addList("SetViewportOrg"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2SetViewportOrg(buffer2,buffer1)); break; } // SetViewportOrg
					case 526 : { if (list) file.addList("SetViewportExt"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2SetViewportExt(buffer2,buffer1)); break; } // SetViewportExt
					case 527 : { if (list) file.addList("OffsetWindowOrg"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2OffsetWindowOrg(buffer2,buffer1)); break; } // OffsetWindowOrg
					case 529 : { if (list) file.addList("OffsetViewportOrg"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2OffsetViewportOrg(buffer2,buffer1)); break; } // OffsetViewportOrg
					case 531 : { if (list) file.addList("LineTo"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2LineTo(buffer2,buffer1)); break; } // LineTo
					case 532 : { if (list) file.addList("MoveTo"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2MoveTo(buffer2,buffer1)); break; } // MoveTo
					case 544 : { if (list) file.addList("OffsetClipRgn");buffer1=in.readShortInt(); buffer2=in.readShortInt(); file.addCommand(new GDI2OffsetClipRgn(buffer2,buffer1)); break; } // OffsetClipRgn
					case 561 : { if(errors) file.addError("SETMAPPERFLAGS not supported"); if(list) file.addList("SETMAPPERFLAGS not supported"); break; } // SetMapperFlags
					case 564 : { if(errors) file.addError("SELECTPALETTE not supported"); if(list) file.addList("SELECTPALETTE not supported"); break; } // SelectPalette
					case 762 : { if(list) file.addList("CreatePen");
						buffer1=in.readWord(); // Type
						// Pen width is read as a signed value; the word after it is read and
						// discarded.
						int width=in.readShortInt();
						in.readWord(); // Filler Word
						buffer2=in.readByte();
						buffer3=in.readByte();
						buffer4=in.readByte();
						in.readByte(); // 0 or filler Byte
						file.addCommand(new GDI2CreateObject(new GDI2Pen(buffer1,width,new Color(buffer2,buffer3,buffer4))));
						break; } // CreatePen
					case 763 : { // CreateFont
						if (list) file.addList("CreateFontIndirekt");
						// The signed width after the height and the signed orientation after the
						// escapement are read and discarded.
						int height=in.readShortInt();
						in.readShortInt();
						int escapement=in.readShortInt();
						in.readShortInt();
						int weight=in.readWord();
						boolean italic=(in.readByte()!=0);
						boolean underline=(in.readByte()!=0);
						boolean strikeout=(in.readByte()!=0);
						int charset=in.readByte();
						in.readByte();
						in.readByte();
						in.readByte();
						// The three bytes skipped before this one are not used; this byte is kept
						// as fontfamily.
						byte fontfamily=(byte)in.readByte();
						String fontname="";
						// The face name ends at a zero byte, at 64 characters, or when the record
						// has no bytes left, so a name without a terminator cannot run into the
						// next record.
						while ((fontname.length()<64)&&(in.length>0)) {
							int zeichenbyte=in.readByte();
							if(zeichenbyte==0) break;
							fontname+=((char)zeichenbyte);
						}
						// Height 0 becomes 12 and a negative height becomes its magnitude, so -16
						// gives 16.
						if(height==0) height=12;
						height=Math.abs(height);
						file.addCommand(new GDI2CreateObject(new GDI2Font(height,escapement,weight,italic,underline,strikeout,fontfamily,charset,fontname)));
						break; }
					case 764 : { if(list) file.addList("CreateBrush");
						buffer1=in.readWord(); // Type
						buffer2=in.readByte();
						buffer3=in.readByte();
						int blue=in.readByte();
						in.readByte();
						buffer4=in.readWord(); // Hatch
						GDI2Object brush;
						// Type 0 gives a brush of the read colour, 1 the no-argument brush, 2 a
						// hatched brush using the hatch word; any other type gets a placeholder
						// object.
						switch (buffer1) {
							case 0 : brush=new GDI2Brush(new Color(buffer2,buffer3,blue)); break;
							case 1 : brush=new GDI2Brush(); break;
							case 2 : brush=new GDI2Brush(buffer4,new Color(buffer2,buffer3,blue)); break;
							default : brush=new GDI2Object();
						}
						file.addCommand(new GDI2CreateObject(brush));
						break; } // CreateBrush
					case 804 : { if(list) file.addList("Polygon");
						buffer1=in.readWord(); // Number of Points
						Polygon polygon=new Polygon();
						// Java evaluates arguments left to right, so the first readShortInt of
						// each pair is x and the second y.
						for (int i=0; i<buffer1; i++) polygon.addPoint(in.readShortInt(), in.readShortInt());
						file.addCommand(new GDI2Polygon(polygon));
						break; } // Polygon
					case 805 : { if(list) file.addList("Polyline");
						buffer1=in.readWord(); // Number of Points
						Polygon polyline=new Polygon();
						for (int i=0; i<buffer1; i++) polyline.addPoint(in.readShortInt(), in.readShortInt());
						file.addCommand(new GDI2Polyline(polyline));
						break; } // Polyline
					// Four shorts are read and passed in reverse order, matching the
					// last-argument-first layout; the clip, ellipse and rectangle records below do
					// the same.
					case 1040 : { if (list) file.addList("ScaleWindowExt"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2ScaleWindowExt(buffer4,buffer3,buffer2,buffer1)); break; } // ScaleWindowExt;
					case 1042 : { if (list) file.addList("ScaleViewportExt"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2ScaleViewportExt(buffer4,buffer3,buffer2,buffer1)); break; } // ScaleViewportExt
					case 1045 : { if (list) file.addList("ExcludeClipRect"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2ExcludeClipRect(buffer4,buffer3,buffer2,buffer1)); break; } // ExcludeClipRect
					case 1046 : { if (list) file.addList("IntersectClipRect"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2IntersectClipRect(buffer4,buffer3,buffer2,buffer1)); break; } // IntersectClipRect
					case 1048 : { if(list) file.addList("Ellipse"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2Ellipse(buffer4,buffer3,buffer2,buffer1)); break; } // Ellipse
					case 1049 : { if(errors) file.addError("FLOODFILL not supported"); if(list) file.addList("FLOODFILL not supported"); break; } // FloodFill
					case 1051 : { if(list) file.addList("Rectangle"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt(); file.addCommand(new GDI2Rectangle(buffer4,buffer3,buffer2,buffer1)); break; } // Rectangle
					case 1055 : { if(list) file.addList("SetPixel");
						// The colour comes first in this record, followed by a filler byte, then y
						// and x.
						buffer2=in.readByte();
						buffer3=in.readByte();
						buffer4=in.readByte();
						in.readByte();
						int y=in.readShortInt();
						int x=in.readShortInt();
						file.addCommand(new GDI2SetPixel(x,y,new Color(buffer2,buffer3,buffer4)));
						break; } // SetPixel
					case 1078 : { if(errors) file.addError("ANIMATEPALETTE not supported"); if(list) file.addList("ANIMATEPALETTE not supported"); break; } // AnimatePalette
					case 1313 : { if (list) file.addList("TextOut");
						buffer1=in.readWord(); // Length of the string
						// The array is sized to the string length; zero bytes are never written,
						// so they stay zero.
						byte text[]=new byte[buffer1];
						for(int i=0;i<buffer1;i++) {
							byte b=(byte)in.readByte();
							if(b!=0) text[i]=b;
						}
						// Strings are padded to a whole word, so an odd length such as 5 has one
						// pad byte to skip before the coordinates.
						if(buffer1%2!=0) in.readByte();
						buffer3=in.readShortInt(); // Coordinates of the Text
						buffer4=in.readShortInt();
						file.addCommand(new GDI2TextOut(buffer4, buffer3, text));
						break; }
					case 1336 : { if(list) file.addList("PolyPolygon");
						// The record holds the polygon count, then one point count per polygon,
						// then all points in order; the counts are read first so each polygon
						// takes exactly its own points.
						buffer1=in.readWord(); // Number of Polygons
						int points[]=new int[buffer1];
						for(int i=0;i<buffer1;i++) points[i]=in.readWord();
						Polygon polygons[] = new Polygon[buffer1];
						for (int i=0;i<buffer1;i++) {
							int max=points[i];
							Polygon poly=new Polygon();
							for (int j=0; j<max;j++) poly.addPoint(in.readShortInt(), in.readShortInt());
							polygons[i]=poly;
						}
						file.addCommand(new GDI2PolyPolygon(polygons));
						break; } // PolyPolygon
					case 1564 : { if(list) file.addList("RoundRect");
						// Six shorts are read and passed to GDI2RoundRect in the reverse of their
						// read order.
						buffer1=in.readShortInt();
						buffer2=in.readShortInt();
						buffer3=in.readShortInt();
						buffer4=in.readShortInt();
						int rwidth=in.readShortInt();
						int rheight=in.readShortInt();
						file.addCommand(new GDI2RoundRect(rheight, rwidth, buffer4, buffer3, buffer2, buffer1));
						break; } // RoundRect
					case 1565 : { if (list) file.addList("PatBlt");
						// The 32-bit raster operation precedes the four coordinates, which are
						// passed reversed.
						int rasterop=in.readInt(); // Rasterop Code
						buffer1=in.readShortInt();
						buffer2=in.readShortInt();
						buffer3=in.readShortInt();
						buffer4=in.readShortInt();
						file.addCommand(new GDI2PatBlt(buffer4, buffer3, buffer2, buffer1, rasterop)); // PatBlt
						break; }
					case 1574 : { // Microsoft specific extensions
						if(list) file.addList("Escape");
						buffer1=in.readWord(); // Read unused Escape Code
						// Escape payloads are not parsed; if more than 1000 bytes remain, progress
						// is reported before the skip loop discards them, so a large payload does
						// not leave progress stalled.
						if((in.length)>1000) file.hasLoaded(bytesloaded, loadsize); // force Update
						break; }
					case 1583 : { if(errors) file.addError("DRAWTEXT not supported"); if(list) file.addList("DRAWTEXT not supported"); break; } // DrawText
					case 1791 : { if(errors) file.addError("CREATEREGION not supported"); if(list) file.addList("CREATEREGION not supported"); file.addCommand(new GDI2CreateObject(new GDI2Object())); break; } // CreateRegion
					// Four box coordinates and two points are read and passed in the reverse of
					// their read order; Arc and Chord below follow the same layout.
					case 2074 : { if(list) file.addList("Pie"); buffer1=in.readShortInt(); buffer2=in.readShortInt(); buffer3=in.readShortInt(); buffer4=in.readShortInt();
						int start_y=in.readShortInt();
						int start_x=in.readShortInt();
						int end_y=in.readShortInt();
						int end_x=in.readShortInt();
						file.addCommand(new GDI2Pie(end_x, end_y, start_x, start_y, buffer4, buffer3, buffer2, buffer1)); // Pie
						break; }
					case 2071 : { // Arc
						if (list) file.addList("Arc");
						buffer1=in.readShortInt();
						buffer2=in.readShortInt();
						buffer3=in.readShortInt();
						buffer4=in.readShortInt();
						int start_y=in.readShortInt();
						int start_x=in.readShortInt();
						int end_y=in.readShortInt();
						int end_x=in.readShortInt();
						file.addCommand(new GDI2Arc(end_x, end_y, start_x, start_y, buffer4, buffer3, buffer2, buffer1)); // Arc
						break; }
					case 2096 : { // Chord
						if (list) file.addList("Chord (not correctly supported)");
						buffer1=in.readShortInt();
						buffer2=in.readShortInt();
						buffer3=in.readShortInt();
						buffer4=in.readShortInt();
						int start_y=in.readShortInt();
						int start_x=in.readShortInt();
						int end_y=in.readShortInt();
						int end_x=in.readShortInt();
						file.addCommand(new GDI2Chord(end_x, end_y, start_x, start_y, buffer4, buffer3, buffer2, buffer1)); // Chord
						break; }
					case 2338 : { if (errors) file.addError("BITBLT not supported"); if(list) file.addList("BITBLT not supported"); break; } // BitBlt
					case 2368 : { if (list) file.addList("BitBlt3");
						int rasterop=in.readInt();
						int y_src=in.readShortInt(); // Upper left corner in source
						int x_src=in.readShortInt();
						int height=in.readShortInt(); // Height and Width
						int width=in.readShortInt();
						int y=in.readShortInt(); // Upper left position in destination
						int x=in.readShortInt();
						// At least 40 bytes must remain, the size of a bitmap info header; a
						// shorter record adds no command and its bytes are discarded by the skip
						// loop.
						if(in.length>=40) {
							GDI2Bitmap dibbiasmap= new GDI2Bitmap(in,this);
							// This BitBlt form has no separate source size, so the GDI2StretchBlt
							// constructor without source width and height is used.
							if(dibbiasmap.isLoaded()) file.addCommand(new GDI2StretchBlt(x_src, y_src, x, y, width, height, rasterop, dibbiasmap)); // BitBlt2
							else if(errors) file.addError("Bitmap format not supported");
						}
					break; } // BitBlt2
					case 2610 : { if(list) file.addList("ExtTextOut");
						buffer1=in.readShortInt(); // Y coordinate
						buffer2=in.readShortInt(); // X coordinate
						buffer3=in.readWord(); // Length of the string
						// A non-zero options word means a rectangle of four shorts follows before
						// the text.
						int options=in.readWord();
						int dx[]=null;
						int opaq_left=0,opaq_right=0,opaq_top=0,opaq_bottom=0;
						if(options!=0) {
							opaq_left=in.readShortInt();
							opaq_top=in.readShortInt();
							opaq_right=in.readShortInt();
							opaq_bottom=in.readShortInt();
						}
						byte text[]=new byte[buffer3];
						for (int i=0;i<buffer3;i++) {
							byte b=(byte)in.readByte();
							if(b!=0) text[i]=b;
						}
						// Any record bytes left after the string are not read here and are
						// discarded by the skip loop.
						file.addCommand(new GDI2ExtTextOut(buffer2, buffer1, text, options, opaq_top, opaq_left,
													 opaq_right, opaq_bottom));
						break; }  // ExtTextOut
					case 2851 : { if(errors) file.addError("STRETCHBLT not supported"); if(list) file.addList("STRETCHBLT not supported"); break; } // StretchBlt
					case 2881 : { if(list) file.addList("StretchBlt3");
						int rasterop=in.readInt();
						int src_height=in.readShortInt(); // Height and Width in Source
						int src_width=in.readShortInt();
						int y_src=in.readShortInt(); // Upper left corner in source
						int x_src=in.readShortInt();
						int height=in.readShortInt(); // Height and Width in Destination
						int width=in.readShortInt();
						int y=in.readShortInt(); // Upper left position in destination
						int x=in.readShortInt();
						if(in.length>=40) {
							GDI2Bitmap dibbiasmap= new GDI2Bitmap(in,this);
							if(dibbiasmap.isLoaded()) file.addCommand(new GDI2StretchBlt(x_src, y_src, src_width, src_height, x, y, width, height, rasterop, dibbiasmap));
							else if(errors) file.addError("Bitmap format not supported");
						}
					break; } // StretchBlt3
					case 3379 : { if(errors) file.addError("SETBITSTODEVICE not supported"); if(list) file.addList("SETBITSTODEVICE not supported"); break; } // SetDibitsToDevice
					case 3907 : { if(list) file.addList("StretchDIBits");
						int rasterop=in.readInt();
						int usage=in.readWord(); // Dibpixel operation
						int src_height=in.readShortInt(); // Height and Width in Source
						int src_width=in.readShortInt();
						int y_src=in.readShortInt(); // Upper left corner in source
						int x_src=in.readShortInt();
						int height=in.readShortInt(); // Height and Width in Destination
						int width=in.readShortInt();
						int y=in.readShortInt(); // Upper left position in destination
						int x=in.readShortInt();
						if(in.length>=40) {
							GDI2Bitmap dibbiasmap= new GDI2Bitmap(in,this);
							// The command is added only if the bitmap loaded and usage is 0;
							// anything else is reported as unsupported.
							if(dibbiasmap.isLoaded() && usage==0) file.addCommand(new GDI2StretchBlt(x_src, y_src, src_width, src_height, x, y, width, height, rasterop, dibbiasmap));
							else if(errors) file.addError("Bitmap format not supported");
						}
					break; } // StretchDIBits
					// Unknown codes add no command; their parameters are discarded by the skip
					// loop like any other unread bytes.
					default :  { if(errors) file.addError("Unknown Code:"+code); if(list) file.addList("Unknown Code:"+code); break; }
				}
				// The countdown is post-decremented, so an update fires every updatefrequency+1
				// records: with 1 it goes 1, 0, then fires on the second record. notify must run
				// while holding file's monitor, hence the synchronized block.
				if(updatecount--<=0) { synchronized (file) { file.notify();	file.hasLoaded(bytesloaded,loadsize); } updatecount=updatefrequency; } // update every nth function call
				// Discards whatever the case left unread so the next read starts on a record
				// boundary; when skip returns 0, a single readByte is used instead so the loop
				// still advances.
				while((in.length>0)&&(!in.eof)&&(!finished)) { long skipped=in.skip(in.length); if (skipped>0) in.length-=skipped; else in.readByte(); }
			}
		}

		catch (IOException|RuntimeException e) { failed=true; }
		// Runs whether or not parsing failed, so any thread waiting on file is woken and sees
		// loading ended.
		file.setLoading(false); synchronized (file) { file.notify(); }
		if (info) file.addInfo("End of parsing"); return !failed;
	}

	/**
	 * Returns false only on an IOException; a stream without the placeable signature is still
	 * accepted and reset to its start.
	 */
	protected boolean readHeader() {
		int buffer1,buffer2;
		Dimension size = new Dimension();
		try {
			// The mark lets the stream be reset to its first byte if the signature does not match,
			// so readBody reads the standard header from the beginning.
			in.mark(128);
			// The four-byte signature marks a placeable file; && stops at the first byte that does
			// not match.
			if(in.read()==0xD7 && in.read()==0xCD && in.read()==0xC6 && in.read()==0x9A) {
				isplaceablewmf=true;
				// The word after the signature is read and discarded.
				buffer1=in.readWord();
				buffer1=in.readShortInt();
				if(info) file.addInfo("Left: "+buffer1);
				int x=buffer1; // Upper Left coordinates
				buffer2=in.readShortInt();
				if(info) file.addInfo("Top: "+buffer2);
				int y=buffer2; // Upper Left coordinates
				buffer1=in.readWord();
				// Right and bottom are stored as absolute coordinates, so subtracting left and top
				// gives the size: left 10 and right 110 give width 100.
				buffer1-=x;
				if(info) file.addInfo("Width: "+buffer1);
				size.width=buffer1; // Width
				buffer2=in.readWord();
				buffer2-=y;
				if(info) file.addInfo("Height: "+buffer2);
				size.height=buffer2; // Height
				int dpi=in.readWord();
				if(info) file.addInfo("Scale: "+dpi+" dpi");
				// The reserved field and the checksum that follow the dpi word are read and
				// discarded.
				buffer1=in.readInt(); // Checksum
				buffer1=in.readWord();
				// The placeable bounds and dpi set the picture size here, which is why
				// SetWindowExt later leaves it alone.
				file.setWMFSize(new Rectangle(x,y,size.width,size.height),dpi);
			}
			else {
				in.reset();
				if(info) file.addInfo("Not a placeable WMF-Format");
			}
			return true;
		}
		catch(IOException e) { return false; }
	}

	/**
	 * Runs on the loader thread created by start.
	 */
	public void run() {
		loadWMF();
	}

	/**
	 * Called from the constructor; each loader starts one thread, which parses the whole stream
	 * and then ends.
	 */
	protected void start() {
		loadthread=new Thread(this);
		loadthread.start();
	}
}
