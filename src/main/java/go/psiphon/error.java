/*
 * Declares one contract: implementers return a String from error().
 */
package go.psiphon;

public interface error {
    public java.lang.String error();
}
