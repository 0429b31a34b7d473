package PelmeVan.Gdi;

import java.awt.Graphics2D;

/**
 * Basis der GDI-Objekte (Stift, Pinsel, Schrift). Ein reines GDI2Object ist ein
 * Platzhalter für nicht unterstützte Objekte: seine Auswahl ändert nichts.
 */

public class GDI2Object {

  /**
   * Macht das Objekt im Zustand zum aktuellen Objekt seiner Art.
   */

  public void selectObject(Graphics2D g, GDI2State state) {
  }

  /**
   * Passt das Objekt an den Zustand an (z.B. die Skalierung).
   */

  protected void checkGDI2State(GDI2State state) {
  }
}
