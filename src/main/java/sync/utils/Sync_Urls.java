/*
 * Constant URLs for the sync server and its save endpoint.
 */
package sync.utils;

public interface Sync_Urls {
    String SYNC_SERVER = "http://sync-host.example:8080/beverage/v01";
    /**
     * Built from SYNC_SERVER, so changing the base moves this too.
     */
    String SEND_DATA_TO_SERVER = SYNC_SERVER + "/req/save";

}
