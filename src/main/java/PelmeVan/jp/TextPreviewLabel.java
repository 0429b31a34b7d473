package PelmeVan.jp;

import java.awt.Color;

import javax.swing.JLabel;

// Preview of a colour chooser: sample text in its text and background colour.
public class TextPreviewLabel
    extends JLabel {
  // true: the selection is the text colour, false: the background
  private boolean textSelected;

  public TextPreviewLabel(Color text, Color background, boolean textSelected) {
    super("Sample Text", CENTER);
    this.textSelected = textSelected;
    super.setForeground(text);
    setBackground(background);
    setOpaque(true);
  }

  // the chooser hands the selected colour here
  public void setForeground(Color color) {
    if (textSelected) {
      super.setForeground(color);
    }
    else {
      // also reached from JLabel's constructor before the fields are set;
      // the constructor then sets both colours itself
      setBackground(color);
    }
  }
}
