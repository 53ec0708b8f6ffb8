package uistyle.fileChooser;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Chooser for the folder an export is written to; it lists and returns folders only.
 */
public class DirectoryChooser extends JFileChooser {

    public DirectoryChooser(File start) {
        super(start);
        setDialogTitle("Select folder");
        setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    }
}
