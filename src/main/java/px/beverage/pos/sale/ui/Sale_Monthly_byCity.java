package px.beverage.pos.sale.ui;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JTable;

import px.beverage.pos.sale.util.Utils__Sale_MonthlyByCity;

/**
 * Cases and bottles sold per item group in each month of the financial year, to parties in the
 * company's own city or outside it, as the location box says.
 */
public class Sale_Monthly_byCity extends Sale_Report_Window {

    public Sale_Monthly_byCity() {
        super("SALE | MONTHLY SUMMARY | LOCATIONWISE", 1000, 560);
        initComponents();
        byCity = new Utils__Sale_MonthlyByCity(this);
        byCity.setupTable(Table);
        byCity.setCBox(CB_Year, CB_Location);
        byCity.addShortCuts();
        byCity.populateTable();
        // Added after setCBox filled the boxes, so only the user's choice reloads.
        CB_Location.addActionListener(e -> byCity.populateTable());
    }

    private void initComponents() {
        CB_Year = titled(new JComboBox(), "FINANCIAL YEAR");
        CB_Year.setPreferredSize(new Dimension(160, 48));
        CB_Location = titled(new JComboBox(), "LOCATION");
        CB_Location.setPreferredSize(new Dimension(260, 48));
        top(CB_Year, CB_Location, button("Excel", () -> byCity.exportToXL()));

        Table = table(
            "SL NO", "MONTH-YEAR", "IMFL", "FMFL", "BEER", "WINE", "CS"
        );

        pack();
    }

    Utils__Sale_MonthlyByCity byCity;

    private JTable Table;
    private JComboBox CB_Year;
    private JComboBox CB_Location;
}
