/*
 * Creates VIEW_USERS, exposing every USERS column where IS_ACTIVE is 'Y'.
 */
package px.beverage.schema.veiws;

public interface V_Users {
    
    public static final String VIEW_USERS = 
            "CREATE VIEW VIEW_USERS AS " +
                " SELECT * FROM USERS WHERE IS_ACTIVE = 'Y' ";
    
}
