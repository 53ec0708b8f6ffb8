/*
 * Builds the frame that every screen of the program lives in: a desktop pane in the centre and a
 * strip with a right-aligned logo label along the bottom. The constructor builds the components
 * first and only then calls the subclass hooks, in the order title, logo, menu items, actions. By
 * that time getDesktopPane() and getL_SoftLogo() already return live components the hooks can use.
 * The hooks run inside this constructor, so they run before the subclass's own field initialisers
 * and constructor body. They must not rely on subclass fields.
 */
package app.starter.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * The program's main window: a desktop pane on which the menus open their windows, and the
 * program's logo under it. The subclass fills in title, logo, menu bar and actions; when the
 * window opens, dbUpgrade() runs first and appStarted() after it. Ctrl+M calls openKbMenu().
 */
public abstract class MainWindow extends JFrame {

    public MainWindow() {
        initComponents();
        setWindowTitle();
        setSoftLogo();
        setMenuItems();
        addActions();

        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+M fire whichever component in the frame has focus,
        // including components inside internal frames on the desktop pane.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_M, InputEvent.CTRL_DOWN_MASK), "kbMenu");
        getRootPane().getActionMap().put("kbMenu", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openKbMenu();
            }
        });

        // windowOpened fires once, when the frame is first shown. The upgrade and start hooks
        // therefore run on the event thread with the window already visible, not during
        // construction.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                dbUpgrade();
                appStarted();
            }
        });
    }

    public abstract void addActions();

    public abstract void setWindowTitle();

    public abstract void setMenuItems();

    public abstract void setSoftLogo();

    public abstract void dbUpgrade();

    public abstract void openKbMenu();

    public abstract void appStarted();

    /**
     * Subclasses and menu actions add their internal frames to this pane.
     */
    public JDesktopPane getDesktopPane() {
        return desktopPane;
    }

    /**
     * The label starts empty; setSoftLogo() is expected to give it its text or icon through this
     * getter.
     */
    public JLabel getL_SoftLogo() {
        return L_SoftLogo;
    }

    private void initComponents() {

        desktopPane = new JDesktopPane();
        jPanel1 = new JPanel();
        L_SoftLogo = new JLabel();

        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setMinimumSize(new Dimension(800, 500));
        // The preferred size is what pack() uses. It becomes the normal size the window returns to
        // when it is restored from maximized.
        setPreferredSize(new Dimension(1200, 700));

        desktopPane.setBackground(new Color(240, 240, 240));

        // The empty border pads the logo strip by 2 px at the top and bottom and 10 px at the
        // sides.
        jPanel1.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
        jPanel1.setLayout(new BorderLayout());

        L_SoftLogo.setHorizontalAlignment(SwingConstants.RIGHT);
        jPanel1.add(L_SoftLogo, BorderLayout.EAST);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(desktopPane, BorderLayout.CENTER);
        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        pack();
        setLocationRelativeTo(null);
        // The window is maximized only after pack() and centring, so restoring it gives a centred
        // 1200x700 window.
        setExtendedState(JFrame.MAXIMIZED_BOTH);
    }

    private JDesktopPane desktopPane;
    private JPanel jPanel1;
    private JLabel L_SoftLogo;

}
