/*
 * Generic subtype of b over T that declares no members of its own.
 */
package kotlin.c;

public interface a_2<T> extends b {
}
