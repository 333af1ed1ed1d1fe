package cz.talsator.clones.ui.debugtasks;

import kotlin.i0.x;
import kotlin.n0.c.a;
import kotlin.n0.d.o_2;

final class EmptyParametersLambda extends o_2<n.e.c.m.a> implements a<n.e.c.m.a> {
   /**
    * One shared instance is enough because the lambda holds no state.
    */
   public static final EmptyParametersLambda INSTANCE = new EmptyParametersLambda();

   @Override
   public final n.e.c.m.a e() {
      // Builds a new value from three x.h() results on every call.
      return n.e.c.m.b.b(x.h(), x.h(), x.h());
   }

   EmptyParametersLambda() {
      super(0);
   }
}
