package printDb;

/**
 * The print format chosen for a document kind: the name of its layout in info/print/ without the
 * ".jasper" extension; "" when none is set.
 */
public class PrintSetup {

    private String fileName = "";

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

}
