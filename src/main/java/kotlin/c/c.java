/*
 * Generic interface over R that declares no members of its own.
 */
package kotlin.c;

public interface c<R> {
}
