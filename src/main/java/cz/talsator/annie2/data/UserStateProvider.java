/*
 * Contract for observable state as LiveData plus a suspending clearSession call.
 */
package cz.talsator.annie2.data;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UserStateProvider {

    LiveData<kotlin.v0.e_2> getState();

    Object clearSession(Continuation<? super Unit> continuation);

}
