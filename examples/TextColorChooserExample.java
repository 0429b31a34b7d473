// Example: calls the text colour chooser the way another program would.
// Prints the colour chosen with OK, or null after Cancel.
import java.awt.Color;

import PelmeVan.jp.TextColorChooser;

public class TextColorChooserExample {
	public static void main(String[] args) {
		// With true, the preview shows the chosen colour as the text and the second colour as the
		// background.
		TextColorChooser chooser = new TextColorChooser(Color.black, Color.white, true);
		System.out.println(chooser.showDialog(null, "Text colour"));
		// The dialog's event thread would otherwise keep the JVM running after the dialog closes.
		System.exit(0);
	}
}
