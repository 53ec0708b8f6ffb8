package reports.preview.ui;

import com.peasx.desktop.print.preview.ui.ReportFrame;
import com.peasx.desktop.print.preview.util.ReportFill;

import java.util.Map;

/**
 * Preview of a document made from parameters: the default format of formatKey (e.g. "cost_card",
 * "transport_pass") filled with params and with the layout's own query over the current year's
 * database.
 */
public class Print_Param extends ReportFrame {

    public Print_Param(String formatKey, Map params) {
        super(formatKey.replace('_', ' ').toUpperCase());
        view(() -> ReportFill.fill(ReportFill.formatPath(formatKey), params, true));
    }

}
