/*
 * Wraps a Kotlin one-argument function as an RxJava Func1 whose call forwards to invoke and
 * returns its result.
 */
package com.weldedor.fitxt.service;

import rx.functions.Func1;

final class FuncAdapter implements Func1 {

   private final kotlin.jvm.functions.Function1 function;


   FuncAdapter(kotlin.jvm.functions.Function1 function) {
      this.function = function;
   }

   public final Object call(Object p1) {
      return this.function.invoke(p1);
   }
}
