/*
 * Writes a small .xls sheet with Apache POI, imports it through Orders > Import from Excel, and
 * checks that the sheet's rows become a proforma and then a sale. Two items are created and given
 * codes first. The sheet is picked in the window's file chooser, and the test waits for the import
 * table to fill. An item the inventory lacks keeps To Proforma from saving until its row is
 * removed. After that, To Proforma and To Sale each open a newly saved voucher window, which
 * opened() finds; qnty() and the item stock then tell the proforma, which leaves stock alone, from
 * the sale, which lowers it.
 */
package pos.entr.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;

import support.Db;
import support.Gui;
import support.Items;
import support.Program;
import support.Vouchers;

/**
 * Orders > Import from Excel.
 */
public class XLS_ImportTest {

    static final String X = "IMPORT WHISKY", Y = "IMPORT RUM";

    /** Two items of 12 bottles a case; a sheet asks 2 cases 3 bottles of X and 1 case of Y. */
    @Test
    public void sheetBecomesProformaAndSale() throws Exception {
        Program.started();
        String cat = Items.category();
        long x = Items.create(X, cat, 750, 1200, 240);
        long y = Items.create(Y, cat, 375, 600, 240);
        Items.code(x, "XX");
        Items.code(y, "XY");
        // The temporary sheet is deleted at the end of the test, once both vouchers have been
        // checked.
        File xls = File.createTempFile("import", ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            Sheet s = wb.createSheet();
            // The columns follow the layout the import reads: serial, code, item, a gap, cases,
            // bottles, packing, a gap, MRP. The first row is a header.
            Object[][] rows = {
                {"SL", "CODE", "ITEM", "", "CASES", "BOTTLES", "PACKING", "", "MRP"},
                {1, "", X, "", 2, 3, 750, "", 120},
                // the bottles cell left empty
                {2, "", Y, "", 1, "", 375, "", 60},
                // an item the inventory does not have
                {3, "", "IMPORT NO SUCH ITEM", "", 1, 0, 180, "", 10}};
            for (int r = 0; r < rows.length; r++) {
                Row row = s.createRow(r);
                for (int c = 0; c < rows[r].length; c++) {
                    // Integers become numeric cells and other non-empty strings become text cells.
                    // An empty string creates no cell at all, so Y's bottles cell is missing
                    // rather than blank.
                    if (rows[r][c] instanceof Integer) {
                        row.createCell(c).setCellValue((Integer) rows[r][c]);
                    } else if (!"".equals(rows[r][c])) {
                        row.createCell(c).setCellValue((String) rows[r][c]);
                    }
                }
            }
            wb.write(out);
        }

        JInternalFrame win = Vouchers.open("Orders", "Import from Excel");
        Gui.click(win, "Browse");
        JDialog dialog = Gui.await(JDialog.class, d -> Gui.find(d, JFileChooser.class, f -> true) != null);
        JFileChooser chooser = Gui.find(dialog, JFileChooser.class, f -> true);
        Gui.onEdtWait(() -> {
            chooser.setSelectedFile(xls);
            chooser.approveSelection();
        });
        JTable table = Gui.find(win.getContentPane(), JTable.class, t -> true);
        // Polls for up to 100 × 100 ms, about 10 s, because the import fills the table after the
        // chooser closes.
        for (int i = 0; i < 100 && table.getRowCount() < 3; i++) {
            Gui.pause(100);
        }
        // An empty task on the event thread lets the table's pending updates finish before its row
        // count and cells are read.
        Gui.onEdtWait(() -> { });
        assertEquals(3, table.getRowCount());
        assertEquals(String.valueOf(x), table.getValueAt(0, 0));
        // X's 2 cases and 3 bottles come back as one text in column 5.
        assertEquals("2 CS 3 BTL", table.getValueAt(0, 5));
        assertEquals(String.valueOf(y), table.getValueAt(1, 0));
        // The missing bottles cell is read as 0 bottles.
        assertEquals("1 CS 0 BTL", table.getValueAt(1, 5));
        // The unknown item finds no id, so its id column stays empty.
        assertEquals("", table.getValueAt(2, 0));
        // The window's message label is found by its "not found" text, and the same label is read
        // again after the click below.
        JLabel message = Gui.find(win, JLabel.class, l -> l.getText().contains("not found"));
        assertTrue(message != null);

        // no voucher while an item is not found
        int vouchers = Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER");
        // The click must change only the message; the voucher count is compared with the count
        // taken just before it.
        Gui.click(win, "To Proforma");
        Gui.onEdtWait(() -> { });
        assertTrue(message.getText().startsWith("Remove the items not found"));
        assertEquals(vouchers, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER"));

        // the unknown item is taken out (Delete on its row) before the sheet is turned into vouchers
        Gui.onEdtWait(() -> {
            table.setRowSelectionInterval(2, 2);
            // The Delete binding is looked up in the table's focused input map first and then in
            // its ancestor map. Its action is run directly, so the table does not need keyboard
            // focus.
            Object key = table.getInputMap(javax.swing.JComponent.WHEN_FOCUSED)
                    .get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0));
            if (key == null) {
                key = table.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                        .get(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DELETE, 0));
            }
            table.getActionMap().get(key).actionPerformed(new java.awt.event.ActionEvent(table, 0, ""));
        });
        assertEquals(2, table.getRowCount());

        // Stock is read before the proforma so that both vouchers can be compared against the same
        // starting values.
        int x0 = Items.stock(x), y0 = Items.stock(y);
        JInternalFrame proforma = opened(win, "To Proforma", ProformaInvoice.class);
        long pid = Vouchers.savedId(proforma);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_GROUP = 'PROFORMA'", pid));
        // At 12 bottles a case, 2 cases and 3 bottles make 2 × 12 + 3 = 27 bottles, and Y's 1 case
        // makes 12.
        assertEquals(27, qnty(pid, x));
        assertEquals(12, qnty(pid, y));
        assertEquals(2, Gui.find(proforma.getContentPane(), JTable.class, t -> true).getRowCount());
        // A proforma reserves nothing in the stock figures, so both items keep their starting
        // stock.
        assertEquals(x0, Items.stock(x));
        assertEquals(y0, Items.stock(y));
        Gui.onEdtWait(proforma::dispose);

        JInternalFrame sale = opened(win, "To Sale", Sales.class);
        long sid = Vouchers.savedId(sale);
        assertEquals(1, Db.count("SELECT COUNT(*) FROM INV_VOUCHER_MASTER WHERE ID = ? AND VCH_GROUP = 'SALE'", sid));
        assertEquals(27, qnty(sid, x));
        assertEquals(12, qnty(sid, y));
        // The sale takes out the same 27 and 12 bottles.
        assertEquals(x0 - 27, Items.stock(x));
        assertEquals(y0 - 12, Items.stock(y));
        Gui.onEdtWait(sale::dispose);
        Gui.onEdtWait(win::dispose);
        xls.delete();
    }

    /** Clicks the button and returns the window of the type it opens (not one opened before). */
    static JInternalFrame opened(JInternalFrame win, String button, Class<? extends JInternalFrame> type) {
        java.util.List<JInternalFrame> before = java.util.Arrays.asList(win.getDesktopPane().getAllFrames());
        Gui.click(win, button);
        // Polls the desktop up to 600 times at 100 ms, about a minute, before failing.
        for (int i = 0; i < 600; i++) {
            for (JInternalFrame f : win.getDesktopPane().getAllFrames()) {
                // Frames listed before the click are skipped, so a window of the same type that
                // was already open is not returned.
                if (type.isInstance(f) && f.isVisible() && !before.contains(f)) {
                    return f;
                }
            }
            Gui.pause(100);
        }
        throw new AssertionError("no " + type.getSimpleName() + " opened");
    }

    static int qnty(long masterId, long item) {
        // Sums billed quantity over the voucher's active lines for one item, so split lines of
        // that item add up.
        return (int) Db.number("SELECT SUM(QNTY_BILLED) FROM INV_VOUCHER WHERE MASTER_ID = ? AND ITEM_ID = ? AND IS_ACTIVE = 'YES'",
                masterId, item);
    }
}
