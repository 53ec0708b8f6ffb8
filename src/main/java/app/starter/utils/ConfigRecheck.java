package app.starter.utils;

/**
 * Implemented by the start-up check; the first-run windows call recheck() once they have supplied
 * what was missing, so the checks run again from the beginning.
 */
public interface ConfigRecheck {

    void recheck();

}
