package kotlin.b;

import kotlin.collections.k;

public final class b extends k {
   // d is the step, a the next value, b the last value, c whether a value is left
   private final int d;
   private int a;
   private final int b;
   private boolean c;

   /**
    * Last must be first plus whole steps, or iteration never ends.
    */
   public b(int first, int last, int step) {
      this.d = step;
      this.a = first;
      this.b = last;
      boolean hasElements;
      if (this.d > 0) {
         if (this.a <= this.b) {
            hasElements = true;
         } else {
            hasElements = false;
         }
      } else if (this.a >= this.b) {
         hasElements = true;
      } else {
         hasElements = false;
      }

      this.c = hasElements;
   }

   /**
    * Last is returned without stepping again, so a never passes it. For example, 1, 7 with step 3
    * gives 1, 4, 7.
    */
   public int b() {
      int value = this.a;
      if (value == this.b) {
         this.c = false;
      } else {
         this.a += this.d;
      }

      return value;
   }

   public boolean hasNext() {
      return this.c;
   }
}
