/*
 * Final subclass of k that adds no fields or methods.
 */
package kotlin.d;

public final class d extends k {
}
