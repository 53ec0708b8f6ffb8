package pos.ui.sale;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import pos.hack.sale.Sale__Yearly__Graph;

import px.beverage.pos.sale.ui.Sale_Report_Window;

/**
 * Bar chart of the item total and the grand total of sales in each of the last twelve months.
 */
public class Sale_Yearly_Graph extends Sale_Report_Window {

    public Sale_Yearly_Graph() {
        super("SALE | YEARLY GRAPH", 1100, 560);
        initComponents();
        new Sale__Yearly__Graph(P_Graph).Render();
    }

    private void initComponents() {
        P_Graph = new JPanel();

        getContentPane().add(P_Graph, BorderLayout.CENTER);

        P_Graph.setLayout(new BorderLayout());

        pack();
    }

    private JPanel P_Graph;
}
