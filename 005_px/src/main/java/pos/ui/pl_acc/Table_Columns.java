package pos.ui.pl_acc;

/**
 * Columns of the T-form profit and loss table: the left side (debit) holds names in column 1 and
 * amounts in column 3, the right side (credit) names in column 5 and amounts in column 7.
 */
public interface Table_Columns {

    int L_NAME = 1;
    int L_AMT = 3;
    int R_NAME = 5;
    int R_AMT = 7;

}
