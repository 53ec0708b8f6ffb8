/*
 * Collects a type, subject and message in a small form and posts them to the sync server's ticket
 * URL. The post also carries the company ID, company name, fiscal year and user name from
 * Application, and a creation time. It runs on a separate thread while the Send button is
 * disabled. The reply is handled back on the Swing event thread, where a reply starting with
 * "Error: " is shown as a failure and anything else clears the form.
 */
package app.crm.tickets;

import app.http.connect.Http_Post;

import conf.Application;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import sync.utils.Sync_Urls;

/**
 * Sends a suggestion, complaint or support ticket to the vendor's sync server, with the company,
 * year and user it comes from.
 */
public class Tickets extends JInternalFrame {

    /**
     * Built once from Sync_Urls.SYNC_SERVER when the class loads.
     */
    public static final String SEND_TICKET = Sync_Urls.SYNC_SERVER + "/ticket/save";

    public Tickets() {
        initComponents();
    }

    private void send(ActionEvent evt) {
        // The subject may be empty; only the message is required.
        String subject = TF_Subject.getText().trim();
        String message = TA_Message.getText().trim();
        if (message.isEmpty()) {
            JOptionPane.showMessageDialog(this, "Please write your suggestion, complaint or ticket.");
            TA_Message.requestFocus();
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("COMPANY_ID", Application.COMPANY_ID);
        data.put("COMPANY_NAME", Application.COMPANY_NAME);
        data.put("FISCAL_YEAR", Application.FISCAL_YEAR);
        data.put("USERNAME", Application.USERNAME);
        // The combo holds Strings, so TICKET_TYPE is one of the three labels set in
        // initComponents.
        data.put("TICKET_TYPE", CB_Type.getSelectedItem());
        data.put("SUBJECT", subject);
        data.put("MESSAGE", message);
        // The local clock as milliseconds from System.currentTimeMillis.
        data.put("CREATE_ON", System.currentTimeMillis());

        // Disabling Send stops a second click from posting the same ticket while this one is in
        // flight; it is enabled again whatever the reply.
        Btn_Send.setEnabled(false);
        // The HTTP call runs off the event thread so the window stays responsive while waiting for
        // the server.
        new Thread(() -> {
            String response = new Http_Post().setData(data).setUrl(SEND_TICKET).getResponse();
            // Swing components may only be changed on the event thread, hence invokeLater for the
            // button, fields and dialogs.
            EventQueue.invokeLater(() -> {
                Btn_Send.setEnabled(true);
                // Failure is recognised only by the "Error: " prefix of the reply; on failure the
                // subject and message are kept so the user can send again.
                if (response.startsWith("Error: ")) {
                    JOptionPane.showMessageDialog(this, "The ticket could not be sent. " + response);
                    return;
                }
                TF_Subject.setText("");
                TA_Message.setText("");
                // The type named here is read from the combo when the reply arrives.
                JOptionPane.showMessageDialog(this, "Your " + String.valueOf(CB_Type.getSelectedItem()).toLowerCase() + " was sent.");
            });
        }, "ticket").start();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        CB_Type = new JComboBox<>();
        TF_Subject = new JTextField();
        jScrollPane1 = new JScrollPane();
        TA_Message = new JTextArea();
        Btn_Send = new JButton();

        setClosable(true);
        setTitle("Suggestion | Complaint | Tickets");

        jLabel1.setFont(new Font("Tahoma", 0, 18)); // NOI18N
        jLabel1.setForeground(new Color(0, 102, 102));
        jLabel1.setText("SUGGESTION | COMPLAINT | TICKET");

        jLabel2.setText("Type");
        jLabel3.setText("Subject");
        jLabel4.setText("Message");

        // Their text is what the server receives as TICKET_TYPE and what the confirmation
        // lowercases, e.g. "Complaint" gives "Your complaint was sent.".
        CB_Type.setModel(new DefaultComboBoxModel<>(new String[]{"Suggestion", "Complaint", "Ticket"}));
        TF_Subject.setFont(new Font("Tahoma", 0, 14)); // NOI18N

        TA_Message.setFont(new Font("Tahoma", 0, 14)); // NOI18N
        // Word wrapping keeps long messages inside the 400-pixel-wide scroll pane instead of
        // scrolling sideways.
        TA_Message.setLineWrap(true);
        TA_Message.setWrapStyleWord(true);
        TA_Message.setRows(8);
        jScrollPane1.setViewportView(TA_Message);

        Btn_Send.setText("Send");
        Btn_Send.addActionListener(evt -> send(evt));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Labels form one column and the inputs a second, 10 pixels to their right, inside
        // 20-pixel margins; Send is right-aligned under the inputs.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4))
                        .addGap(10)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(CB_Type, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                            .addComponent(TF_Subject, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 400, GroupLayout.PREFERRED_SIZE)
                            .addComponent(Btn_Send, GroupLayout.Alignment.TRAILING))))
                .addGap(20))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20)
                .addComponent(jLabel1)
                .addGap(20)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(CB_Type, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(TF_Subject, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                .addGap(20)
                .addComponent(Btn_Send)
                .addGap(20))
        );

        pack();
    }

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JComboBox<String> CB_Type;
    private JTextField TF_Subject;
    private JScrollPane jScrollPane1;
    private JTextArea TA_Message;
    private JButton Btn_Send;

}
