package kotlin.c;

/**
 * Has no members. a_2 extends it.
 */
public interface b {
}
