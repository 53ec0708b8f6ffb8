/*
 * Declares TransportPass, a class with no members.
 */
package pos.entr.print;

public class TransportPass {
}
