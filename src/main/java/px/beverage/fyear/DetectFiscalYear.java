/*
 * Works out the current April-to-March fiscal year label from the system clock and checks whether
 * a data directory exists for the configured fiscal year. getFiscalYear formats today as MM-yyyy
 * and splits the result on the dash to get month and year numbers. DatabaseExist does not call
 * getFiscalYear; it reads Application.FISCAL_YEAR, DATA_LOCATION and HOST instead.
 */
package px.beverage.fyear;

import conf.Application;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DetectFiscalYear {
    SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
   
    
    /**
     * Fiscal years run April to March. February 2024 gives "2023-24"; April 2024 gives "2024-25".
     */
    public String getFiscalYear(){
        String fy;
        long curtime = System.currentTimeMillis();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(curtime);
        
        String curDat = sdf.format(cal.getTime());
        String[] monthYear = curDat.split("-");
        String mm = monthYear[0];
        String yy = monthYear[1];

        // Integer.valueOf parses a zero-padded month such as "02" as 2, so the comparison with 4
        // works on plain numbers.
        int month = Integer.valueOf(mm);
        int year = Integer.valueOf(yy);
        int prevYear;
        
        prevYear = year - 1;
        
          String y1;
          
        // Fiscal year starts in April
        if(month<4){
            // The suffix is the start year's last two digits plus one: prevYear 2023 gives "23",
            // then 24, so "2023-24".
            y1 =  "" + prevYear;
            String Y = y1.substring(2);
            int YY = Integer.parseInt(Y);
            YY = YY + 1;
        fy = y1 + "-" + YY;
        }else{
            String x = "" + year;
            String Y = x.substring(2);
            int YY = Integer.parseInt(Y);
            YY = YY +1;
            fy = x + "-" + YY;
            
        }
        return fy;
    }

    /**
     * Only a localhost host is checked for a year directory under DATA_LOCATION. Any other host is
     * always reported as having the database.
     */
    public boolean DatabaseExist(){
        boolean found = false;
        String databaseName = Application.FISCAL_YEAR;
        File f = new File(Application.DATA_LOCATION + "/" + databaseName);
        System.out.println("HOST: " + Application.HOST);
        System.out.println("DATABASE NAME: " + databaseName);
        // HOST must be non-null, since equals is called on it.
        if(Application.HOST.equals("localhost")){
            if(f.isDirectory() && f.exists()) {
                return true;
            }
            return false;
        }
        found = true;
        return found;
    }
    
    
}
