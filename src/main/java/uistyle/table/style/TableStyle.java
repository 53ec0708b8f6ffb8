package uistyle.table.style;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Look and small chores of the tables in the report and entry windows. Building one changes
 * nothing, so a new one may be made for each call. The tables use a DefaultTableModel.
 *
 * The readers take a view row and a model column index and read the cell's text: an empty or
 * missing cell reads as 0 (or "" for getString).
 */
public class TableStyle {

    public static final int CELL_ALIGN_RIGHT = SwingConstants.RIGHT;
    public static final int CELL_ALIGN_CENTER = SwingConstants.CENTER;

    static final Color HEADER_BACKGROUND = new Color(0, 102, 102);
    static final Font HEADER_FONT = new Font("Tahoma", Font.BOLD, 14);

    protected JTable table;

    public TableStyle(JTable table) {
        this.table = table;
    }

    public void cellAlign(int column, int align) {
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(align);
        table.getColumnModel().getColumn(column).setCellRenderer(renderer);
    }

    /**
     * Header in the program's colours: white bold text on dark teal, centred, not movable.
     */
    public void changeHeader() {
        JTableHeader header = table.getTableHeader();
        header.setReorderingAllowed(false);
        header.setDefaultRenderer(new DefaultTableCellRenderer() {
            @Override
            public Component getTableCellRendererComponent(JTable table, Object value,
                    boolean isSelected, boolean hasFocus, int row, int column) {
                super.getTableCellRendererComponent(table, value, false, false, row, column);
                setHorizontalAlignment(SwingConstants.CENTER);
                setBackground(HEADER_BACKGROUND);
                setForeground(Color.WHITE);
                setFont(HEADER_FONT);
                setBorder(BorderFactory.createCompoundBorder(
                        BorderFactory.createMatteBorder(0, 0, 0, 1, Color.WHITE),
                        BorderFactory.createEmptyBorder(4, 4, 4, 4)));
                return this;
            }
        });
        header.repaint();
    }

    /**
     * Fits each shown column to its header and cells, now and again whenever the rows change
     * (it is called while the table is still empty). Columns of fixed width keep it, and the
     * table still spreads the columns over its width.
     */
    public void autoResize() {
        fitColumns();
        boolean[] queued = {false};
        table.getModel().addTableModelListener(e -> {
            if (!queued[0]) {
                queued[0] = true;
                SwingUtilities.invokeLater(() -> {
                    queued[0] = false;
                    fitColumns();
                });
            }
        });
    }

    private void fitColumns() {
        for (int c = 0; c < table.getColumnCount(); c++) {
            TableColumn column = table.getColumnModel().getColumn(c);
            if (column.getMaxWidth() == 0 || column.getMinWidth() == column.getMaxWidth()) {
                continue;
            }
            TableCellRenderer headRenderer = column.getHeaderRenderer() != null
                    ? column.getHeaderRenderer() : table.getTableHeader().getDefaultRenderer();
            int width = headRenderer.getTableCellRendererComponent(table, column.getHeaderValue(),
                    false, false, -1, c).getPreferredSize().width;
            for (int r = 0; r < table.getRowCount(); r++) {
                Component cell = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            column.setPreferredWidth(width + table.getIntercellSpacing().width + 8);
        }
    }

    public void ClearRows() {
        ((DefaultTableModel) table.getModel()).setRowCount(0);
    }

    public void clearRows() {
        ClearRows();
    }

    /**
     * Fixes the column at the given width.
     */
    public void setColumnWidth(int column, int width) {
        TableColumn col = table.getColumnModel().getColumn(column);
        col.setMinWidth(width);
        col.setMaxWidth(width);
        col.setPreferredWidth(width);
    }

    /**
     * Sorts the rows ascending on the column, in the model itself, so view row i stays model row
     * i. Cells that are all numbers compare as numbers, others as text.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void shortColumn(int column) {
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        Vector<Vector> rows = model.getDataVector();
        rows.sort((a, b) -> compare(a.get(column), b.get(column)));
        model.fireTableDataChanged();
    }

    private int compare(Object a, Object b) {
        String x = a == null ? "" : a.toString().trim();
        String y = b == null ? "" : b.toString().trim();
        try {
            return new BigDecimal(x).compareTo(new BigDecimal(y));
        } catch (NumberFormatException ex) {
            return x.compareTo(y);
        }
    }

    /**
     * Shrinks the column to nothing. It stays in the table, so column indexes and getValueAt
     * still see it.
     */
    public void HideColumn(int column) {
        TableColumn col = table.getColumnModel().getColumn(column);
        col.setMinWidth(0);
        col.setMaxWidth(0);
        col.setPreferredWidth(0);
        col.setWidth(0);
        col.setResizable(false);
    }

    public long getLong(int row, int column) {
        String text = getString(row, column).trim();
        return text.isEmpty() ? 0 : Long.parseLong(text);
    }

    public int getInt(int row, int column) {
        String text = getString(row, column).trim();
        return text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    public double getDouble(int row, int column) {
        String text = getString(row, column).trim();
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    public BigDecimal getBigDecimal(int row, int column) {
        String text = getString(row, column).trim();
        return text.isEmpty() ? BigDecimal.ZERO : new BigDecimal(text);
    }

    public String getString(int row, int column) {
        Object value = table.getModel().getValueAt(table.convertRowIndexToModel(row), column);
        return value == null ? "" : value.toString();
    }
}
