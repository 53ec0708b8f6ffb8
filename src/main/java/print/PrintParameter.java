package print;

import com.peasx.desktop.print.preview.ui.PrintSilent;

import java.util.Map;

/**
 * Prints a layout filled from its parameters and its own query, without a dialog.
 */
public class PrintParameter {

    public void printSilent(String jasperPath, Map params) {
        new PrintSilent().print(jasperPath, params, true);
    }

}
