/*
 * Picker window for the voucher types of one group. The constructor loads the types once into
 * typeList, builds the table, then fills it in list order so that each table row maps back to the
 * same list index. select passes that entry to the VchTypeResetter observer and disposes the
 * frame. Escape closes the frame without a choice.
 */
package pos.entr.parts;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import pos.db.vchtype.InvVoucherType_Loader;
import pos.entr.utils.VchTypeResetter;
import pos.model.InvVoucherType;

import uiAction.table.TableKeysAction;

import uistyle.table.style.TableStyle;

/**
 * F11 of an entry window: lists the voucher types of the window's group; Enter or a double click
 * hands the chosen type to the window and closes this one.
 */
public class Change_VchType extends JInternalFrame {

    public Change_VchType(VchTypeResetter observer, String vchGroup) {
        this.observer = observer;
        // typeList is loaded before initComponents and loadTypes, because loadTypes reads it to
        // fill the rows.
        this.typeList = InvVoucherType_Loader.getVchTypes(vchGroup);
        initComponents();
        setTitle("CHANGE VOUCHER TYPE | " + vchGroup);
        loadTypes();
    }

    private void loadTypes() {
        TableStyle ts = new TableStyle(TypeTable);
        ts.changeHeader();
        ts.ClearRows();
        DefaultTableModel model = (DefaultTableModel) TypeTable.getModel();
        for (InvVoucherType type : typeList) {
            model.addRow(new Object[]{type.getVoucherName(), type.getVchPrefix()});
        }
        // Preselects the first row so Enter works at once. With no types nothing is selected, and
        // Enter does nothing because select checks the row.
        if (TypeTable.getRowCount() > 0) {
            TypeTable.setRowSelectionInterval(0, 0);
        }
        // Enter and a double click both go through select with the current selection.
        new TableKeysAction(TypeTable).setENTER(() -> select(TypeTable.getSelectedRow()));
        TypeTable.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    select(TypeTable.getSelectedRow());
                }
            }
        });
    }

    private void select(int row) {
        // getSelectedRow returns -1 when nothing is selected; returning here avoids reading list
        // index -1.
        if (row < 0) {
            return;
        }
        // convertRowIndexToModel maps the view row to the model row, which equals the typeList
        // index because rows were added in list order.
        observer.changeVchType(typeList.get(TypeTable.convertRowIndexToModel(row)));
        dispose();
    }

    private void initComponents() {
        L_Title = new JLabel(" SELECT VOUCHER TYPE (ENTER)");
        L_Title.setFont(new Font("Tahoma", 0, 16));
        // Cells are read-only, so a double click selects a row instead of starting an edit.
        TypeTable = new JTable(new DefaultTableModel(new Object[][]{}, new String[]{"VOUCHER TYPE", "PREFIX"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        TypeTable.setRowHeight(26);
        TypeTable.setFont(new Font("Tahoma", 0, 14));
        setClosable(true);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(L_Title, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(TypeTable), BorderLayout.CENTER);
        setSize(400, 300);
        // Escape anywhere in the window closes it without calling the observer.
        getRootPane().registerKeyboardAction(e -> dispose(),
                javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    VchTypeResetter observer;
    ArrayList<InvVoucherType> typeList;
    private JLabel L_Title;
    private JTable TypeTable;
}
