/*
 * Fixed group ids as long constants, implicitly public static final.
 */
package inventory.model;

@SuppressWarnings("InterfaceMayBeAnnotatedFunctional")
public
interface InvGroups {
    long IMFL = 4;
    long FMFL = 5;
    long BEAR = 6;
    long WINE = 7;
    long COUNTRY_SPIRIT = 8;
}
