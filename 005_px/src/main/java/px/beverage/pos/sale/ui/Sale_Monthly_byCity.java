package px.beverage.pos.sale.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import px.beverage.pos.sale.util.Utils__Sale_MonthlyByCity;

/**
 * Cases and bottles sold per item group in each month of the financial year, to parties in the
 * company's own city or outside it, as the location box says.
 */
public class Sale_Monthly_byCity extends JInternalFrame {

    public Sale_Monthly_byCity() {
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
        Table = new JTable();
        CB_Year = new JComboBox();
        CB_Location = new JComboBox();
        Btn_Excel = new JButton("Excel");

        setTitle("SALE | MONTHLY SUMMARY | LOCATIONWISE");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1000, 560));
        getContentPane().setLayout(new BorderLayout());

        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 6));
        CB_Year.setBorder(BorderFactory.createTitledBorder("FINANCIAL YEAR"));
        CB_Location.setBorder(BorderFactory.createTitledBorder("LOCATION"));
        top.add(CB_Year);
        top.add(CB_Location);
        top.add(Btn_Excel);
        getContentPane().add(top, BorderLayout.NORTH);

        Table.setFont(new Font("Tahoma", 0, 14));
        Table.setRowHeight(28);
        Table.setModel(new DefaultTableModel(new Object[][]{}, new String[]{
            "SL NO", "MONTH-YEAR", "IMFL", "FMFL", "BEER", "WINE", "CS"
        }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        getContentPane().add(new JScrollPane(Table), BorderLayout.CENTER);

        CB_Year.setPreferredSize(new Dimension(160, 48));
        CB_Location.setPreferredSize(new Dimension(260, 48));
        Btn_Excel.addActionListener(e -> byCity.exportToXL());

        pack();
    }

    Utils__Sale_MonthlyByCity byCity;

    private JTable Table;
    private JComboBox CB_Year;
    private JComboBox CB_Location;
    private JButton Btn_Excel;
}
