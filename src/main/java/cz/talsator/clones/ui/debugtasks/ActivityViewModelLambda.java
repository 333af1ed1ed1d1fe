package cz.talsator.clones.ui.debugtasks;

import androidx.activity.ComponentActivity;

import kotlin.n0.c.a;
import kotlin.n0.d.o_2;

import n.e.b.a.b;

public final class ActivityViewModelLambda extends o_2<b> implements a<b> {
   final ComponentActivity activity;

   public ActivityViewModelLambda(ComponentActivity activity) {
      // The 0 is handed unchanged to the superclass constructor.
      super(0);
      this.activity = activity;
   }

   @Override
   public final b e() {
      n.e.b.a.a owner = b.c;
      ComponentActivity activity = this.activity;
      // The same activity fills both arguments of owner.a.
      return owner.a(activity, activity);
   }
}
