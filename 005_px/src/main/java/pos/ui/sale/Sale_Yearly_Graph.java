package pos.ui.sale;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;

import pos.hack.sale.Sale__Yearly__Graph;

/**
 * Bar chart of the item total and the grand total of sales in each of the last twelve months.
 */
public class Sale_Yearly_Graph extends JInternalFrame {

    public Sale_Yearly_Graph() {
        initComponents();
        new Sale__Yearly__Graph(P_Graph).Render();
    }

    private void initComponents() {
        P_Graph = new JPanel();

        setTitle("SALE | YEARLY GRAPH");
        setClosable(true);
        setMaximizable(true);
        setResizable(true);
        setPreferredSize(new Dimension(1100, 560));
        getContentPane().setLayout(new BorderLayout());

        getContentPane().add(P_Graph, BorderLayout.CENTER);

        P_Graph.setLayout(new BorderLayout());

        pack();
    }

    private JPanel P_Graph;
}
