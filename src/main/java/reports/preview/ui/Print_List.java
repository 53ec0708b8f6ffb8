package reports.preview.ui;

import com.peasx.desktop.print.preview.ui.ReportFrame;
import com.peasx.desktop.print.preview.util.ReportFill;

import java.util.ArrayList;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Preview of a list report: the default format of fileType filled with params and one record per
 * bean (fields named after the bean properties, e.g. itemName).
 */
public class Print_List extends ReportFrame {

    public Print_List(String title, String fileType, Map params, ArrayList<?> beans) {
        super(title);
        view(() -> ReportFill.fill(ReportFill.formatPath(fileType), params, new JRBeanCollectionDataSource(beans)));
    }

}
