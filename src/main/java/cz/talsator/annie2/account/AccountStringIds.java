package cz.talsator.annie2.account;

public abstract class AccountStringIds {
   /**
    * Compile-time constants are inlined into callers, so changing them requires recompiling all
    * users.
    */
   public static final int stringRes1 = 2131820550;
   public static final int stringRes2 = 2131820551;
   public static final int stringRes3 = 2131820554;
   public static final int stringRes4 = 2131820556;
}
