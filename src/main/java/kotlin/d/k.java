package kotlin.d;

/**
 * Has no members. d extends it.
 */
public class k {
}
