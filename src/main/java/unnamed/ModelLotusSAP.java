/*
 * Declares two native entry points from the LotusSAP library, which is loaded once when the class
 * is initialized. If loading fails, an information dialog with texts from ModelTestFile.resource
 * is shown, and later calls to StartLotus or StartSap would then throw UnsatisfiedLinkError.
 */
package unnamed;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ModelLotusSAP
{
    public static native int StartLotus(String clientPath);
    public static native int StartSap(String clientPath, String sysNumber, String msHost);

    /**
     * Runs on the first use of the class, so the dialog can interrupt whatever code touches it
     * first.
     */
    static
    {
       try
       {
           //try to load the library
           System.loadLibrary("LotusSAP");
       }
       catch (UnsatisfiedLinkError e)
       {
           //display error message if no library was found
           showMessage();
       }
   }

   private static void showMessage()
   {
       final String sTitle = ModelTestFile.resource.getString("HintTitle.DBT");

        final int nMessageType = JOptionPane.INFORMATION_MESSAGE;
        final int nOptionType = JOptionPane.DEFAULT_OPTION;

        final String sMessage = ModelTestFile.resource.
                                getString("MessageLotusSapDll.DBI");

        final Object[] sOptions = {"OK"};
        final JOptionPane op =  new JOptionPane(sMessage,
                                        nMessageType,
                                        nOptionType,
                                        null,
                                        sOptions);

        // The dialog built by createDialog is modal, so show blocks until OK is pressed.
        final JDialog dlg = op.createDialog(null, sTitle);
        dlg.show();
   }
}
