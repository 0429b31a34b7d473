/*
 * Converts a logical pen (style, width, colour) into a Java2D stroke and makes it the current
 * drawing pen. The stroke is not built in the constructor. Each selectObject call rebuilds it
 * through checkGDI2State, because the width is scaled by the GDI2State passed in. It then installs
 * the stroke and colour on the Graphics2D and records the pen in the state.
 */
package PelmeVan.Gdi;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;

public class GDI2Pen extends GDI2Object {
    public static final int PS_SOLID = 0;
    public static final int PS_DASH = 1;      /* -------  */
    public static final int PS_DOT = 2;       /* .......  */
    public static final int PS_DASHDOT = 3;    /* _._._._  */
    public static final int PS_DASHDOTDOT = 4; /* _.._.._  */
    public static final int PS_NULL = 5;
    public static final int PS_INSIDEFRAME = 6;
    /**
     * Defaults are overwritten by the constructor; they hold one of the PS_ constants and the
     * unscaled logical width.
     */
    int style = PS_SOLID;
    int thickness = 1;
    Color color;
    /**
     * Null until checkGDI2State runs, so it is only valid after a selectObject call.
     */
    private BasicStroke stroke;

    public GDI2Pen(int style, int thickness, Color color) {
        this.thickness = thickness;
        this.style = style;
        this.color = color;
    }

    /**
     * Rebuilt on every selection rather than cached, since the scaled width depends on the state
     * passed in.
     */
    protected void checkGDI2State(GDI2State state) {
        stroke = createBasicStroke(getStyle(), getThickness(state));
    }

    /**
     * Creates the stroke for a GDI pen style. Pens thicker than one unit are
     * drawn solid, except null and inside-frame pens.
     */
    public static BasicStroke createBasicStroke(int style, int thickness) {
        // The width tested here is already scaled, so a logical width 2 that scales to 1 keeps its
        // dashes, while logical 1 scaling to 3 becomes solid.
        if (thickness > 1 && style != PS_NULL && style != PS_INSIDEFRAME)
            style = PS_SOLID;
        switch (style) {
            case PS_SOLID:
                return new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,10.0f);

            case PS_DASH:
                float dash1[] = {10.0f, 8.0f};
                return new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,
                        10.0f, dash1, 0.0f);

            case PS_DOT:
                float dot[] = {2.0f, 4.0f};
                return new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,
                        10.0f, dot, 0.0f);

            case PS_DASHDOT:
                float dashdot[] = {10.0f, 8.0f, 2.0f, 8.0f};
                return new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,
                        10.0f, dashdot, 0.0f);

            case PS_DASHDOTDOT:
                float dashdotdot[] = {10.0f, 4.0f, 2.0f, 4.0f, 2.0f, 4.0f};
                return new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND,
                        0.0f, dashdotdot, 0.0f);

            case PS_INSIDEFRAME:
                return new BasicStroke(thickness);

            case PS_NULL:
                // A zero-length visible dash followed by a 1e20 gap, started one unit into the
                // pattern, means ordinary paths stroke nothing.
                float dashnull[] = {0.0f, 1e20f};
                return new BasicStroke(0.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER,
                        10.0f, dashnull, 1.0f);

            default:
                System.out.println("Pen creation error: "+style);
                return null;

        }
    }

    public int getStyle()
    { return style; }

    /**
     * Maps the logical width through the state, so the same pen can give different stroke widths
     * under different mappings.
     */
    public int getThickness(GDI2State state)
    { return state.getWidth(thickness); }

    /**
     * Order matters: the stroke must be built before setStroke, or the previous (possibly null)
     * stroke would be installed.
     */
    public void selectObject(Graphics2D g, GDI2State state) {
        checkGDI2State(state);
        g.setStroke(stroke);
        g.setColor(color);
        state.setCurrentPen(this);
    }
}
