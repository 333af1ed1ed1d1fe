package cz.talsator.clones.ui.debugtasks;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.b1;

import kotlin.n0.c.a;
import kotlin.n0.d.d0;
import kotlin.n0.d.o_2;

public final class ScopedViewModelLambda extends o_2 implements a {
   final ComponentActivity activity;
   final n.e.c.n.a qualifier;
   final a state;
   final a owner;
   final a parameters;

   public ScopedViewModelLambda(ComponentActivity activity, n.e.c.n.a qualifier, a state, a owner, a parameters) {
      super(0);
      this.activity = activity;
      this.qualifier = qualifier;
      this.state = state;
      this.owner = owner;
      this.parameters = parameters;
   }

   @Override
   public final b1 e() {
      // Requests a DebugMenuViewModel for this activity; any null qualifier, state or parameters
      // are passed on as they are.
      return n.e.b.a.f.a.a.a(activity, qualifier, state, owner, d0.b(DebugMenuViewModel.class), parameters);
   }
}
