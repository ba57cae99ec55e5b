/*
 * Lets subclasses produce primitive ints while callers use Iterator<Integer>; hasNext is left to
 * subclasses.
 */
package kotlin.collections;

import java.util.Iterator;

/**
 * An iterator over ints. Subclasses give each value from b(), and next() boxes it.
 */
public abstract class k implements Iterator<Integer> {

   public abstract int b();

   public final Integer next() {
      return b();
   }
}
