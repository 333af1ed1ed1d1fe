package cz.talsator.annie2;

final class ClickActionLambda extends kotlin.n0.d.o_2 implements kotlin.n0.c.a {
    final AccessFragment this$0;

    ClickActionLambda(AccessFragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    public final void invoke() {
        // Starts the Facebook login on the fragment's LoginViewModel, passing the fragment itself.
        AccessFragment.access$getLoginViewModel$p(this.this$0).loginWithFacebook(this.this$0);
    }

    @Override
    public Object e() {
        invoke();
        return kotlin.Unit.INSTANCE;
    }
}
