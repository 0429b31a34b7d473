/*
 * Extends the color chooser with a TextPreviewLabel as its preview panel, and adds a showDialog
 * that runs a ColorChooserDialog around this chooser and returns the color read from it.
 */
package PelmeVan.jp;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JColorChooser;

public class TextColorChooser extends JColorChooser {
	//コンストラクタ
	public TextColorChooser(Color init, Color c, boolean opaque) {
		super(init);
		// The opaque flag swaps the order in which the initial color and c reach the preview
		// label.
		if (opaque) {
			setPreviewPanel(new TextPreviewLabel(init, c, opaque));
		} else {
			setPreviewPanel(new TextPreviewLabel(c, init, opaque));
		}
		// The UI is refreshed so that it uses the preview panel just set.
		updateUI();
	}
	//関数
	public Color showDialog(Component component, String title) {
		ColorChooserDialog dialog = 
		new ColorChooserDialog(component, title, this);
		dialog.show();
		Color color = dialog.getColor();
		// The color is read before dispose, and is returned as the dialog reports it.
		dialog.dispose();
		return color;
	}
}
