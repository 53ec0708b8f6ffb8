/*
 * Runs the Derby network server inside this process when Application.HOST is localhost, using the
 * port Kanexon puts in its URLs. A failure to start is only printed to standard output.
 */
package data;

import conf.Application;

import java.io.File;
import java.io.PrintWriter;
import java.net.InetAddress;

import org.apache.derby.drda.NetworkServerControl;

/**
 * Starts the Derby network server inside the program when the database host is this machine.
 */
public class Start_Server {

    /** Derby's own setting derby.drda.portNumber picks another port; 1527 otherwise. */
    public static final int PORT = Integer.getInteger("derby.drda.portNumber", 1527);

    public static void connect() {
        if (!Application.HOST.equals("localhost")) {
            return;
        }
        try {
            // Derby reads this property when its system starts, so it must be set before start();
            // derby.log then goes under the data folder.
            System.setProperty("derby.system.home", new File(Application.DATA_LOCATION).getAbsolutePath());
            NetworkServerControl control = new NetworkServerControl(InetAddress.getByName("localhost"), PORT);
            // A server already answering on this port, for example after an earlier call, is left
            // as it is and not started twice.
            if (isRunning(control)) {
                return;
            }
            control.start(new PrintWriter(System.out, true));
            // start() can return before the server accepts connections, so this pings up to 50
            // times at 100 ms, about five seconds, then carries on either way.
            for (int i = 0; i < 50 && !isRunning(control); i++) {
                Thread.sleep(100);
            }
        } catch (Exception ex) {
            System.out.println("Error: " + ex.toString());
        }
    }

    private static boolean isRunning(NetworkServerControl control) {
        try {
            control.ping();
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

}
