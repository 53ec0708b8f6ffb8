/*
 * The list is filled once, when the window is built. initComponents makes the widgets, loadYears
 * fills the list from the folders and Application.FISCAL_YEAR and selects that year, and
 * setActions wires Enter and double click to select. select passes the year to the listener and
 * then disposes the window. A folder created after the window is built only appears in a new
 * selector.
 */
package uistyle.glass.ui;

import conf.Application;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import uistyle.glass.util.OnFYSelect;

/**
 * Small window listing the fiscal years this company has a database for (the "yyyy-yy" folders
 * under Application.DATA_LOCATION), newest first, with the working year selected. Enter or a
 * double click hands the chosen year to the listener and closes the window.
 */
public class FYSelectr extends JInternalFrame {

    OnFYSelect listener;

    public FYSelectr(OnFYSelect listener) {
        this.listener = listener;
        initComponents();
        loadYears();
        setActions();
    }

    private void loadYears() {
        List<String> years = new ArrayList<>();
        // listFiles returns null if the location is not a readable folder, and the list is then
        // left empty.
        File[] folders = new File(Application.DATA_LOCATION).listFiles();
        if (folders != null) {
            for (File f : folders) {
                // Takes only folders named four digits, a dash and two digits, such as "2024-25";
                // "2024-2025" and plain files are skipped.
                if (f.isDirectory() && f.getName().matches("\\d{4}-\\d{2}")) {
                    years.add(f.getName());
                }
            }
        }
        // The working year is listed even without its own folder, so it can still be selected. The
        // contains check keeps it from appearing twice, and a blank year is never added.
        if (!Application.FISCAL_YEAR.isEmpty() && !years.contains(Application.FISCAL_YEAR)) {
            years.add(Application.FISCAL_YEAR);
        }
        // Every entry has the same fixed-width form, so reverse text order is newest year first,
        // for example "2024-25" before "2023-24".
        Collections.sort(years, Collections.reverseOrder());
        L_Years.setListData(years.toArray(new String[0]));
        // Passing true scrolls the selected year into view. If the year is not in the list,
        // nothing is selected.
        L_Years.setSelectedValue(Application.FISCAL_YEAR, true);
    }

    private void setActions() {
        // WHEN_FOCUSED makes Enter select only while the list itself has the focus.
        L_Years.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "SELECT");
        L_Years.getActionMap().put("SELECT", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                select();
            }
        });
        L_Years.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a click count of exactly 2 selects; a third fast click gives 3 and does
                // nothing.
                if (e.getClickCount() == 2) {
                    select();
                }
            }
        });
    }

    private void select() {
        String year = L_Years.getSelectedValue();
        // The value is null when nothing is selected, for example in an empty list; the window
        // then stays open.
        if (year == null) {
            return;
        }
        // The listener runs before dispose, while the window still exists.
        listener.setFY(year);
        dispose();
    }

    private void initComponents() {
        L_Title = new JLabel("Select Fiscal Year");
        L_Years = new JList<>();

        setClosable(true);
        setTitle("Fiscal Year");

        L_Title.setFont(new Font("Tahoma", Font.BOLD, 16));
        L_Title.setForeground(new Color(0, 102, 102));
        L_Title.setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 10));
        getContentPane().add(L_Title, BorderLayout.NORTH);

        L_Years.setFont(new Font("Tahoma", Font.PLAIN, 16));
        L_Years.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        L_Years.setFixedCellHeight(28);
        JScrollPane scroll = new JScrollPane(L_Years);
        scroll.setPreferredSize(new Dimension(260, 220));
        getContentPane().add(scroll, BorderLayout.CENTER);

        pack();
    }

    private JLabel L_Title;
    private JList<String> L_Years;
}
